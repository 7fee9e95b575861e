/*
 * Offers Dispatchers.IO under the qualifier "IO", once as a CoroutineDispatcher and once as a
 * CoroutineContext.
 */
package co.belvirex.app.di.app

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
interface CoroutineModule {

    companion object {
        @Provides
        @Named("IO")
        fun ioCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

        /**
         * Shares the name "IO" with the dispatcher binding. Dagger keys bindings by type as well
         * as qualifier, so the two do not clash and both return the same Dispatchers.IO.
         */
        @Provides
        @Named("IO")
        fun ioCoroutineContext(): CoroutineContext = Dispatchers.IO
    }
}
