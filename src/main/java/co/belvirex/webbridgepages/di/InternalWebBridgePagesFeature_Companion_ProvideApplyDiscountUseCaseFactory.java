/*
 * Supplies ApplyDiscountUseCase from InternalWebBridgePagesFeature.Companion, turning a null
 * result into a NullPointerException.
 */
package co.belvirex.webbridgepages.di;

import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory implements Factory<ApplyDiscountUseCase> {
  @Override
  public ApplyDiscountUseCase get() {
    // Every get() calls the companion method again, so whether the use case is reused depends on
    // that method alone.
    return provideApplyDiscountUseCase();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyDiscountUseCase provideApplyDiscountUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.provideApplyDiscountUseCase());
  }

  /**
   * The single factory is created when the JVM first loads this holder, on the first create()
   * call, and is reused after that.
   */
  private static final class InstanceHolder {
    private static final InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory();
  }
}
