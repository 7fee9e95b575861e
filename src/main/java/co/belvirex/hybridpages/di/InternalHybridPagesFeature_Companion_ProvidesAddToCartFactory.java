/*
 * Dagger factory for the add-to-cart use case. It delegates to the companion's providesAddToCart
 * and throws through checkNotNullFromProvides if the result is null. The factory keeps no state,
 * so every create call returns the one instance held in InstanceHolder, which is made on first
 * use.
 */
package co.belvirex.hybridpages.di;

import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalHybridPagesFeature_Companion_ProvidesAddToCartFactory implements Factory<AddToCartUseCaseInterface> {
  @Override
  public AddToCartUseCaseInterface get() {
    return providesAddToCart();
  }

  public static InternalHybridPagesFeature_Companion_ProvidesAddToCartFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddToCartUseCaseInterface providesAddToCart() {
    return Preconditions.checkNotNullFromProvides(InternalHybridPagesFeature.Companion.providesAddToCart());
  }

  private static final class InstanceHolder {
    private static final InternalHybridPagesFeature_Companion_ProvidesAddToCartFactory INSTANCE = new InternalHybridPagesFeature_Companion_ProvidesAddToCartFactory();
  }
}
