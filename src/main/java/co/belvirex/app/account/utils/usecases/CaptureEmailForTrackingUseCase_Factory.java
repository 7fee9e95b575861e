/*
 * Builds CaptureEmailForTrackingUseCase from providers of the Sailthru integration and the logger.
 * get fetches both at call time and constructs a new use case each time, while newInstance takes
 * values already in hand.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptureEmailForTrackingUseCase_Factory implements Factory<CaptureEmailForTrackingUseCase> {
  /**
   * Comes from the binding qualified as Sailthru and may be null. In that case the use case does
   * nothing when invoked.
   */
  private final Provider<SailthruIntegration> sailthruIntegrationProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public CaptureEmailForTrackingUseCase_Factory(Provider<SailthruIntegration> sailthruIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.sailthruIntegrationProvider = sailthruIntegrationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CaptureEmailForTrackingUseCase get() {
    return newInstance(sailthruIntegrationProvider.get(), loggerProvider.get());
  }

  public static CaptureEmailForTrackingUseCase_Factory create(Provider<SailthruIntegration> sailthruIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new CaptureEmailForTrackingUseCase_Factory(sailthruIntegrationProvider, loggerProvider);
  }

  public static CaptureEmailForTrackingUseCase newInstance(SailthruIntegration sailthruIntegration, LogHelperInterface logger) {
    return new CaptureEmailForTrackingUseCase(sailthruIntegration, logger);
  }
}
