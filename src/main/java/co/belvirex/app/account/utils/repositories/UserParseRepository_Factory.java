/*
 * Produces UserParseRepository objects from five providers covering preferences, a user data
 * source, app switching, analytics and logging. The static create stores the providers in a new
 * factory. get then resolves all five on each call and forwards them positionally to newInstance,
 * which invokes the repository constructor. The factory caches nothing, so whether repeated get
 * calls share one repository depends on how the factory is bound.
 */
package co.belvirex.app.account.utils.repositories;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserParseRepository_Factory implements Factory<UserParseRepository> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserParseDataSourceInterface> userParseDataSourceProvider;

  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  /**
   * Keeps the five providers unresolved; nothing is fetched until get is called.
   */
  public UserParseRepository_Factory(Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userParseDataSourceProvider = userParseDataSourceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserParseRepository get() {
    // Each get call fetches every dependency again from its provider and constructs a new
    // repository. Any sharing of a single repository must come from whatever wraps this factory.
    return newInstance(preferencesHelperProvider.get(), userParseDataSourceProvider.get(), appSwitchRepositoryProvider.get(), analyticsHelperProvider.get(), loggerProvider.get());
  }

  public static UserParseRepository_Factory create(
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new UserParseRepository_Factory(preferencesHelperProvider, userParseDataSourceProvider, appSwitchRepositoryProvider, analyticsHelperProvider, loggerProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build a repository without providers; the
   * argument order matches the constructor call below.
   */
  public static UserParseRepository newInstance(PreferencesHelperInterface preferencesHelper,
      UserParseDataSourceInterface userParseDataSource,
      AppSwitchRepositoryInterface appSwitchRepository, AnalyticsInterface analyticsHelper,
      LogHelperInterface logger) {
    return new UserParseRepository(preferencesHelper, userParseDataSource, appSwitchRepository, analyticsHelper, logger);
  }
}
