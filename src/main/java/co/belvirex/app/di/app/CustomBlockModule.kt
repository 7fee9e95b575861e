/*
 * Binds CustomBlockActionListener to a new AppCustomBlockActionListener; being unscoped, each
 * request constructs its own listener.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.customblock.AppCustomBlockActionListener
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import dagger.Module
import dagger.Provides

@Module
interface CustomBlockModule {

    companion object {
        @Provides
        fun providesCustomBlockActionListener(): CustomBlockActionListener = AppCustomBlockActionListener()
    }
}
