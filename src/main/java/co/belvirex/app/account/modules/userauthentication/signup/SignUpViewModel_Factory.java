/*
 * Builds SignUpViewModel instances for Dagger from eight providers, one for each constructor
 * argument. create wraps the providers in a factory, get resolves each of them and hands the
 * values to newInstance, and newInstance is the only place that calls the view model constructor.
 * A caller that already holds ready values can therefore skip the providers. The factory keeps no
 * state besides its final provider references, and each get call builds a new view model.
 */
package co.belvirex.app.account.modules.userauthentication.signup;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  /**
   * Supplies the CoroutineScope that the view model receives as authScope; whether every view
   * model shares one scope depends on that binding, not on this factory.
   */
  private final Provider<CoroutineScope> authScopeProvider;

  private final Provider<VersionsRepositoryInterface> versionsRepositoryProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<SailthruIntegration> sailthruMarketingIntegrationProvider;

  /**
   * Only stores the providers; no dependency is fetched or built until get runs.
   */
  public SignUpViewModel_Factory(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<SailthruIntegration> sailthruMarketingIntegrationProvider) {
    this.createAccountAndAuthenticateUseCaseProvider = createAccountAndAuthenticateUseCaseProvider;
    this.validationHelperProvider = validationHelperProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.authScopeProvider = authScopeProvider;
    this.versionsRepositoryProvider = versionsRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.sailthruMarketingIntegrationProvider = sailthruMarketingIntegrationProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Resolves the providers left to right in constructor order and passes the results
    // positionally. If any provider throws, the remaining ones are never asked and no view model
    // is created.
    return newInstance(createAccountAndAuthenticateUseCaseProvider.get(), validationHelperProvider.get(), resourceRepositoryProvider.get(), authScopeProvider.get(), versionsRepositoryProvider.get(), preferencesHelperProvider.get(), belvirexConfigurationProvider.get(), sailthruMarketingIntegrationProvider.get());
  }

  /**
   * Static entry point that gives the same result as the constructor; it returns a new factory on
   * each call and keeps nothing between calls.
   */
  public static SignUpViewModel_Factory create(
      Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider,
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<SailthruIntegration> sailthruMarketingIntegrationProvider) {
    return new SignUpViewModel_Factory(createAccountAndAuthenticateUseCaseProvider, validationHelperProvider, resourceRepositoryProvider, authScopeProvider, versionsRepositoryProvider, preferencesHelperProvider, belvirexConfigurationProvider, sailthruMarketingIntegrationProvider);
  }

  /**
   * Builds the view model from values that are already resolved, with no providers involved. get
   * also goes through here, so construction stays in one place, and the argument order must match
   * the SignUpViewModel constructor.
   */
  public static SignUpViewModel newInstance(
      CreateAccountAndAuthenticateUseCase createAccountAndAuthenticateUseCase,
      ValidationHelperInterface validationHelper, ResourceRepositoryInterface resourceRepository,
      CoroutineScope authScope, VersionsRepositoryInterface versionsRepository,
      PreferencesHelperInterface preferencesHelper,
      BelvirexConfigurationInterface belvirexConfiguration, SailthruIntegration sailthruMarketingIntegration) {
    return new SignUpViewModel(createAccountAndAuthenticateUseCase, validationHelper, resourceRepository, authScope, versionsRepository, preferencesHelper, belvirexConfiguration, sailthruMarketingIntegration);
  }
}
