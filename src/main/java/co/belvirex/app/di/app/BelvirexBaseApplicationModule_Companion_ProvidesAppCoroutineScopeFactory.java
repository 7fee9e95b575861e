/*
 * Supplies the CoroutineScope qualified "Application" from a Provider of BelvirexBaseApplication.
 * Each get resolves the application through the provider, reads its applicationScope via the
 * module, and rejects a null result with a NullPointerException. The factory keeps only the
 * provider, so the scope it returns is whatever the application holds when get is called.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.BelvirexBaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory implements Factory<CoroutineScope> {
  /**
   * Queried again on every get; the application is never stored here.
   */
  private final Provider<BelvirexBaseApplication> applicationProvider;

  public BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(
      Provider<BelvirexBaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoroutineScope get() {
    // No caching: two get calls read applicationScope twice.
    return providesAppCoroutineScope(applicationProvider.get());
  }

  public static BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory create(
      Provider<BelvirexBaseApplication> applicationProvider) {
    return new BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory(applicationProvider);
  }

  public static CoroutineScope providesAppCoroutineScope(BelvirexBaseApplication application) {
    return Preconditions.checkNotNullFromProvides(BelvirexBaseApplicationModule.Companion.providesAppCoroutineScope(application));
  }
}
