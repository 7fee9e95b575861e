/*
 * Implements the assisted LoyaltyFeatureImplFactory by passing each create call's Dependencies on
 * to LoyaltyFeatureImpl_Factory.get.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl implements LoyaltyFeatureImpl.LoyaltyFeatureImplFactory {
  private final LoyaltyFeatureImpl_Factory delegateFactory;

  LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl(LoyaltyFeatureImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoyaltyFeatureImpl create(LoyaltyFeatureInterface.Dependencies dependencies) {
    // Each call builds a new LoyaltyFeatureImpl.
    return delegateFactory.get(dependencies);
  }

  public static Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> create(
      LoyaltyFeatureImpl_Factory delegateFactory) {
    // InstanceFactory wraps this single object, so every get() on the returned provider answers
    // the same factory.
    return InstanceFactory.create(new LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl(delegateFactory));
  }
}
