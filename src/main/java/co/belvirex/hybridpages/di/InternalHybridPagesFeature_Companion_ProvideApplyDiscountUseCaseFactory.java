/*
 * The component gets ApplyDiscountUseCase through this provider. Both get() and the static method
 * delegate to the module companion and reject a null result.
 */
package co.belvirex.hybridpages.di;

import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider with no inputs; each get() asks the companion for a new instance.
 */
public final class InternalHybridPagesFeature_Companion_ProvideApplyDiscountUseCaseFactory implements Factory<ApplyDiscountUseCase> {
  @Override
  public ApplyDiscountUseCase get() {
    return provideApplyDiscountUseCase();
  }

  /**
   * The holder class creates the single factory when create is first called, without locking.
   */
  public static InternalHybridPagesFeature_Companion_ProvideApplyDiscountUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyDiscountUseCase provideApplyDiscountUseCase() {
    // checkNotNullFromProvides throws NullPointerException if the companion returns null.
    return Preconditions.checkNotNullFromProvides(InternalHybridPagesFeature.Companion.provideApplyDiscountUseCase());
  }

  private static final class InstanceHolder {
    private static final InternalHybridPagesFeature_Companion_ProvideApplyDiscountUseCaseFactory INSTANCE = new InternalHybridPagesFeature_Companion_ProvideApplyDiscountUseCaseFactory();
  }
}
