package co.belvirex.app.account.modules.userauthentication

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.account.modules.AccountFeatureImpl

/**
 * Gives the sign-in screens the account feature's view model factory.
 */
internal val viewModelFactoryProducer: () -> ViewModelProvider.Factory = {
    AccountFeatureImpl.get().viewModelFactory()
}
