/*
 * Wires the loyalty feature's graph. It binds the loyalty repository and the two rewards view
 * models, chooses the enabled loyalty integration and a data source for it, and adapts LiveData
 * from the user, identified-user, cart and checkout repositories into flows. The Singleton flows
 * start eagerly in LoyaltyCoroutineScope, so they collect from the moment they are created and
 * every consumer shares one upstream observation. The unscoped checkout flows are rebuilt for each
 * injection. Both the integration and the data source may be null, so whatever injects them must
 * handle that.
 */
package co.belvirex.app.loyalty.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import co.belvirex.app.di.app.CoroutineModule
import co.belvirex.app.di.app.IntegrationModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.PersistenceModule
import co.belvirex.app.di.app.RepositoryModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.SerializationModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel
import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface
import co.belvirex.app.loyalty.utils.datasources.LoyaltyLionDataSource
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commonui.sealeds.UserLoadingState
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

@Module(
    includes = [
        CoroutineModule::class,
        IntegrationModule::class,
        LoggingModule::class,
        PersistenceModule::class,
        RepositoryModule::class,
        ResourcesModule::class,
        SerializationModule::class,
        UserModule::class,
    ]
)
interface InternalLoyaltyFeature {

    /**
     * Injecting LoyaltyRepositoryInterface yields LoyaltyRepository directly, with its scope taken
     * from LoyaltyRepository's own annotations.
     */
    @Binds
    fun bindsLoyaltyRepository(loyaltyRepository: LoyaltyRepository): LoyaltyRepositoryInterface

    /**
     * Adds the view model to a map keyed by its class, from which a factory can build it by class;
     * a second binding under the same key would fail the graph.
     */
    @[Binds IntoMap ViewModelKey(MyRewardsViewModel::class)]
    fun bindsMyRewardsViewModel(viewModel: MyRewardsViewModel): ViewModel

    @[Binds IntoMap ViewModelKey(MyRewardsDialogViewModel::class)]
    fun bindsMyRewardsDialogViewModel(viewModel: MyRewardsDialogViewModel): ViewModel

    /**
     * Module on the companion lets the Provides methods below sit beside the interface's abstract
     * Binds methods.
     */
    @Module
    companion object {

        /**
         * The first enabled loyalty integration of the app settings; null while none is on.
         */
        @Provides
        fun providesLoyaltyIntegration(integrationHelper: IntegrationHelper): BaseLoyaltyIntegration? =
            integrationHelper.getIntegrationsFromSettings()
                .filterIsInstance<BaseLoyaltyIntegration>()
                .firstOrNull { it.enabled == true }

        /**
         * LoyaltyLion's program; Smile and Swell have no data source in this code.
         */
        @Provides
        fun providesLoyaltyDataSource(loyaltyIntegration: BaseLoyaltyIntegration?): LoyaltyDataSourceInterface? =
            loyaltyIntegration?.takeIf { it.name == IntegrationValues.LOYALTY_LION.value }?.let(::LoyaltyLionDataSource)

        /**
         * map discards the LiveData value, leaving a bare signal. shareIn with no replay gives
         * nothing to late collectors, so an account creation that happens before a consumer starts
         * collecting is missed by that consumer.
         */
        @[Provides Singleton Named("AccountCreated")]
        fun provideAccountCreatedEvent(
            userRepositoryInterface: UserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Unit> = userRepositoryInterface.accountCreatedLiveEvent.asFlow()
            .map { }
            .shareIn(loyaltyCoroutineScope, SharingStarted.Eagerly)

        /**
         * The customer is gone once their state drops back to not loaded after being loaded.
         */
        @[Provides Singleton Named("LoggedOut")]
        /**
         * Trace: starting without a customer, then logging in and out, gives false, true, false
         * after map. distinctUntilChanged keeps that sequence, drop(1) removes the starting false,
         * and filter passes only the final false, so one event fires. Repeated Loaded values
         * collapse before drop, and because the first value is dropped, the initial state, loaded
         * or not, never counts as a logout.
         */
        fun provideLoggedOutEvent(
            userRepositoryInterface: UserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Unit> = userRepositoryInterface.userLoadingStateLiveData.asFlow()
            .map { it is UserLoadingState.Loaded }
            .distinctUntilChanged()
            .drop(1)
            .filter { isLoaded -> !isLoaded }
            .map { }
            .shareIn(loyaltyCoroutineScope, SharingStarted.Eagerly)

        /**
         * stateIn starts at false before identifiedUserId emits. As a StateFlow it passes on only
         * changes, so a new id replacing another non-null id emits nothing.
         */
        @[Provides Singleton]
        fun provideIsUserIdentified(
            belvirexUserRepositoryInterface: BelvirexUserRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<Boolean> = belvirexUserRepositoryInterface.identifiedUserId
            .map { it != null }
            .stateIn(loyaltyCoroutineScope, SharingStarted.Eagerly, false)

        /**
         * Holds the latest cart, starting as an empty list, so a collector gets the current items
         * at once; asFlow observes the LiveData on the main thread.
         */
        @[Provides Singleton]
        fun providesProductsFLow(
            cartRepositoryInterface: CartRepositoryInterface,
            loyaltyCoroutineScope: LoyaltyCoroutineScope
        ): Flow<List<CartItem>> = cartRepositoryInterface.productsLiveData.asFlow()
            .stateIn(loyaltyCoroutineScope, SharingStarted.Eagerly, emptyList())

        /**
         * The checkout as it stands each time its discount codes change.
         */
        @Provides
        fun providesCheckoutStateFlow(checkoutRepositoryInterface: CheckoutRepositoryInterface): Flow<CheckoutLoadingState> =
            checkoutRepositoryInterface.discountCodesLiveData.asFlow()
                .map { CheckoutLoadingState.Complete(checkoutRepositoryInterface.checkout) }

        /**
         * The checkout in this code completes on the store's web page, which reports no completion
         * back to the app.
         */
        @Provides
        fun providesCheckoutCompletedEvent(checkoutRepositoryInterface: CheckoutRepositoryInterface): Flow<Checkout> =
            emptyFlow()
    }
}
