/*
 * Supplies BelvirexMobileVersionsService by taking a RetrofitHelper and a logger from their
 * providers and passing both to the VersionsModule companion. Unlike the factories that need no
 * inputs, this one holds those providers, so create() builds a new factory on every call rather
 * than sharing one.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory implements Factory<BelvirexMobileVersionsService> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory(
      Provider<RetrofitHelper> retrofitHelperProvider, Provider<LogHelperInterface> loggerProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BelvirexMobileVersionsService get() {
    // Both providers are asked afresh on every get(), so an unscoped helper or logger gives new
    // instances for each service built.
    return providesBelvirexMobileVersionsService(retrofitHelperProvider.get(), loggerProvider.get());
  }

  public static VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory create(
      Provider<RetrofitHelper> retrofitHelperProvider, Provider<LogHelperInterface> loggerProvider) {
    return new VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory(retrofitHelperProvider, loggerProvider);
  }

  public static BelvirexMobileVersionsService providesBelvirexMobileVersionsService(
      RetrofitHelper retrofitHelper, LogHelperInterface logger) {
    // An exception from building the client propagates out of get() after the module logs it. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(VersionsModule.Companion.providesBelvirexMobileVersionsService(retrofitHelper, logger));
  }
}
