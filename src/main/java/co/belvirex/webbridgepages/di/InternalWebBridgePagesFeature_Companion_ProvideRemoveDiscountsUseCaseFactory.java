/*
 * Supplies RemoveDiscountsUseCase from InternalWebBridgePagesFeature.Companion, turning a null
 * result into a NullPointerException.
 */
package co.belvirex.webbridgepages.di;

import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory implements Factory<RemoveDiscountsUseCase> {
  @Override
  public RemoveDiscountsUseCase get() {
    // Every get() calls the companion method again, so any reuse of one use case depends on that
    // method, not on this factory.
    return provideRemoveDiscountsUseCase();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveDiscountsUseCase provideRemoveDiscountsUseCase() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.provideRemoveDiscountsUseCase());
  }

  /**
   * The single factory is created when the JVM first loads this holder, on the first create()
   * call, and is reused after that.
   */
  private static final class InstanceHolder {
    private static final InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory();
  }
}
