/*
 * Singleton Dagger component over InternalLoyaltyFeature that fills LoyaltyFeatureImpl.EntryPoint.
 */
package co.belvirex.app.loyalty.modules

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [InternalLoyaltyFeature::class])
interface LoyaltyInternalGraphComponent {
    fun inject(entryPoint: LoyaltyFeatureImpl.EntryPoint)
}
