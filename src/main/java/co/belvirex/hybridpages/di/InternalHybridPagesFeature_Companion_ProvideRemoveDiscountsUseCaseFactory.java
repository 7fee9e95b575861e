/*
 * The component gets RemoveDiscountsUseCase through this provider. Both get() and the static
 * method go to the module companion, and a null result is rejected.
 */
package co.belvirex.hybridpages.di;

import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider with no inputs; each get() asks the companion for a new instance.
 */
public final class InternalHybridPagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory implements Factory<RemoveDiscountsUseCase> {
  @Override
  public RemoveDiscountsUseCase get() {
    return provideRemoveDiscountsUseCase();
  }

  /**
   * The holder idiom creates the single factory on the first create call, with class loading
   * making it thread-safe.
   */
  public static InternalHybridPagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveDiscountsUseCase provideRemoveDiscountsUseCase() {
    // A null from the companion makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(InternalHybridPagesFeature.Companion.provideRemoveDiscountsUseCase());
  }

  private static final class InstanceHolder {
    private static final InternalHybridPagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory INSTANCE = new InternalHybridPagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory();
  }
}
