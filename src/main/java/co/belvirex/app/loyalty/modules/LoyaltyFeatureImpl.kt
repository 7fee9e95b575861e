/*
 * Entry into the loyalty feature. Provider.get builds the loyalty Dagger graph, injects an
 * EntryPoint to obtain the assisted factory, and then creates a LoyaltyFeatureImpl with the
 * caller's dependencies. The resulting instance serves the loyalty repository and the rewards
 * dialog. The loyalty screens reach its view model factory through the companion.
 */
package co.belvirex.app.loyalty.modules

import androidx.fragment.app.DialogFragment
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.ViewModelFactory
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogFragment
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * The loyalty feature as the app sees it, built by the loyalty graph.
 */
class LoyaltyFeatureImpl @AssistedInject constructor(
    @Assisted private val dependencies: LoyaltyFeatureInterface.Dependencies,
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    val viewModelFactory: ViewModelFactory,
) : LoyaltyFeatureInterface {

    override fun getLoyaltyRepository(): LoyaltyRepositoryInterface = loyaltyRepository

    /**
     * Returns a new dialog fragment on every call.
     */
    override fun getMyRewardsDialogFragment(): DialogFragment = MyRewardsDialogFragment()

    @AssistedFactory
    interface LoyaltyFeatureImplFactory {
        fun create(dependencies: LoyaltyFeatureInterface.Dependencies): LoyaltyFeatureImpl
    }

    class EntryPoint {
        @Inject
        lateinit var accountFeatureImplFactory: LoyaltyFeatureImplFactory
    }

    object Provider : LoyaltyFeatureInterface.Provider {
        override fun get(dependencies: LoyaltyFeatureInterface.Dependencies): LoyaltyFeatureInterface {
            val entryPoint = EntryPoint()
            // A new component is created on each call, so each call gets a separate graph with its
            // own singletons.
            DaggerLoyaltyInternalGraphComponent.create().inject(entryPoint)
            return entryPoint.accountFeatureImplFactory.create(dependencies)
        }
    }

    /**
     * The cast throws ClassCastException if the application's loyaltyFeature is a different
     * implementation.
     */
    companion object {
        /**
         * The view model factory of the app's loyalty graph, for the loyalty screens.
         */
        val viewModelFactory: ViewModelFactory
            get() = (BelvirexBaseApplication.instance.loyaltyFeature as LoyaltyFeatureImpl).viewModelFactory
    }
}
