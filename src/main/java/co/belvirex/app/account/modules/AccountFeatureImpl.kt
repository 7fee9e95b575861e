/*
 * Exposes the account feature's view model factory to the rest of the app. Provider.get injects
 * its one shared EntryPoint from the account graph. It then asks the injected assisted factory for
 * a new AccountFeatureImpl, which carries the graph's ViewModelFactory.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.di.app.ViewModelFactory
import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * The account feature as the rest of the app sees it: the factory of its view models.
 */
@DoNotRename
class AccountFeatureImpl @AssistedInject constructor(
    private val viewModelFactory: ViewModelFactory
) {

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    @DoNotRename
    companion object Provider {
        private val entryPoint = EntryPoint()

        fun get(): AccountFeatureImpl {
            // Injection must come first, since reading the lateinit factory before it is set
            // throws. Injecting again on each call picks up the current graph.
            internalGraph().inject(entryPoint)
            return entryPoint.accountFeatureImplFactory.create()
        }
    }

    @AssistedFactory
    interface AccountFeatureImplFactory {
        fun create(): AccountFeatureImpl
    }

    class EntryPoint {
        @Inject
        lateinit var accountFeatureImplFactory: AccountFeatureImplFactory
    }
}
