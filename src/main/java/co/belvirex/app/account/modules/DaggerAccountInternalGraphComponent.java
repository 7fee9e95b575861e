/*
 * Assembles the account feature's dependency graph. A builder collects the application and an
 * optional hybrid page cache, and build() checks the application before creating the component.
 * The component's initialize method then wires providers from module factories into use cases and
 * two view models. Those view models are registered by class in a map of providers, and that map
 * backs a ViewModelFactory. SignUpFragment receives one ViewModelFactory directly, and the feature
 * entry point receives one through AccountFeatureImpl's assisted factory. Only the auth coroutine
 * scope is cached per component; every other binding here goes through an uncached factory.
 */
package co.belvirex.app.account.modules;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpFragment;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpFragment_MembersInjector;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel_Factory;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.account.utils.repositories.UserParseRepository;
import co.belvirex.app.account.utils.repositories.UserParseRepository_Factory;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.CaptureEmailForTrackingUseCase;
import co.belvirex.app.account.utils.usecases.CaptureEmailForTrackingUseCase_Factory;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesIntegrationHelperFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesSailthruFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesSailthruMarketingFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.NetworkModule_Companion_ProvidesRetrofitHelperFactory;
import co.belvirex.app.di.app.PersistenceModule_Companion_ProvidesPreferencesHelperFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesCartRepositoryFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesWishListRepositoryFactory;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.models.sailthru.SailthruIntegration;
import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService;
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource;
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource_Factory;
import co.belvirex.app.utils.repositories.versions.VersionsRepository;
import co.belvirex.app.utils.repositories.versions.VersionsRepository_Factory;
import co.belvirex.hybridpages.di.HybridPageCacheInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerAccountInternalGraphComponent {
  private DaggerAccountInternalGraphComponent() {
  }

  /**
   * Returns a new Builder on each call, so separately built components never share builder state.
   */
  public static AccountInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keeps the two inputs until build(); each setter returns the builder so calls can be chained in
   * any order before build().
   */
  private static final class Builder implements AccountInternalGraphComponent.Builder {
    private BelvirexBaseApplication belvirexBaseApplication;

    private HybridPageCacheInterface hybridPageCache;

    @Override
    public Builder hybridPageCache(HybridPageCacheInterface hybridPageCache) {
      // Unlike the application setter, this one does no null check: a null cache, or one that is
      // never set, is passed to the component as null.
      this.hybridPageCache = hybridPageCache; return this;
    }

    @Override
    public Builder belvirexBaseApplication(BelvirexBaseApplication application) {
      // A null application is rejected here with an exception, so the failure points at this
      // setter rather than at a later use.
      this.belvirexBaseApplication = Preconditions.checkNotNull(application); return this;
    }

    @Override
    public AccountInternalGraphComponent build() {
      // Throws if belvirexBaseApplication was never set, so a component is never built without its
      // required application binding.
      Preconditions.checkBuilderRequirement(belvirexBaseApplication, BelvirexBaseApplication.class);
      // The cache is passed first and the application second, matching the order of the
      // implementation's constructor parameters.
      return new AccountInternalGraphComponentImpl(hybridPageCache, belvirexBaseApplication);
    }
  }

  /**
   * Holds one provider field per binding. All of them are assigned once in initialize and
   * afterwards only read by the inject methods and viewModelFactory().
   */
  private static final class AccountInternalGraphComponentImpl implements AccountInternalGraphComponent {
    private final AccountInternalGraphComponentImpl accountInternalGraphComponentImpl = this;

    private Provider<BelvirexBaseApplication> belvirexBaseApplicationProvider;

    private Provider<CoroutineScope> providesAppCoroutineScopeProvider;

    private Provider<UserParseRepository> userParseRepositoryProvider;

    private Provider<HybridPageCacheInterface> hybridPageCacheProvider;

    private Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

    private Provider<MultipassService> providesMultipassServiceProvider;

    private Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

    private Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

    private Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

    /**
     * Holds the cached auth scope provider (see initialize), so both view models receive the same
     * CoroutineScope.
     */
    private Provider<CoroutineScope> providesAuthScopeProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

    private Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

    private Provider<CaptureEmailForTrackingUseCase> captureEmailForTrackingUseCaseProvider;

    private Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

    private Provider<BelvirexMobileVersionsService> providesBelvirexMobileVersionsServiceProvider;

    private Provider<VersionsDataSource> versionsDataSourceProvider;

    private Provider<VersionsRepository> versionsRepositoryProvider;

    private Provider<SailthruIntegration> providesSailthruMarketingProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Creates a new ViewModelFactory over a freshly built map on every call. Each injected
     * SignUpFragment therefore gets its own factory object, although the providers inside the map
     * are this component's shared fields.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

    /**
     * Assigned as a side effect inside the last statement of initialize rather than in a statement
     * of its own.
     */
    private AccountFeatureImpl_Factory accountFeatureImplProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The constructor only delegates to initialize, so no provider field is usable until
     * initialize returns.
     */
    private AccountInternalGraphComponentImpl(HybridPageCacheInterface hybridPageCache,
        BelvirexBaseApplication belvirexBaseApplicationParam) {

      initialize(hybridPageCache, belvirexBaseApplicationParam);

    }

    /**
     * The suppression covers the raw Provider casts below, which pass typed providers into
     * parameters and map slots declared with other generic types.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HybridPageCacheInterface hybridPageCache,
        final BelvirexBaseApplication belvirexBaseApplicationParam) {
      // Each statement reads only fields assigned above it. Moving a line earlier would hand a
      // null provider to a factory, and that failure would show only when the factory's get()
      // runs.
      this.belvirexBaseApplicationProvider = InstanceFactory.create(belvirexBaseApplicationParam);
      // The app coroutine scope is derived from the application provider; it is not cached here,
      // but it feeds only the cached auth scope below.
      this.providesAppCoroutineScopeProvider = BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory.create(belvirexBaseApplicationProvider);
      this.userParseRepositoryProvider = UserParseRepository_Factory.create(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory.create(), RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // createNullable accepts the null that the unchecked builder setter allows, so
      // OnAuthenticationUseCase can be handed a null cache.
      this.hybridPageCacheProvider = InstanceFactory.createNullable(hybridPageCache);
      // The raw cast passes the UserParseRepository provider into a parameter declared with a
      // different provider type.
      this.onAuthenticationUseCaseProvider = OnAuthenticationUseCase_Factory.create((Provider) userParseRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), RepositoryModule_Companion_ProvidesCartRepositoryFactory.create(), RepositoryModule_Companion_ProvidesWishListRepositoryFactory.create(), hybridPageCacheProvider);
      this.providesMultipassServiceProvider = InternalAccountFeature_Companion_ProvidesMultipassServiceFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory.create(), NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.multipassMerchantIDPAuthenticateUserUseCaseProvider = MultipassMerchantIDPAuthenticateUserUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), providesMultipassServiceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.shopifyAuthenticateUserUseCaseProvider = ShopifyAuthenticateUserUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create());
      // Combines the on-authentication step with the Multipass integration, the Multipass
      // authenticator and the Shopify authenticator, each supplied by its own provider.
      this.authenticateUserUseCaseProvider = AuthenticateUserUseCase_Factory.create(onAuthenticationUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory.create(), multipassMerchantIDPAuthenticateUserUseCaseProvider, shopifyAuthenticateUserUseCaseProvider);
      // DoubleCheck makes the first get() build the auth scope from the app scope; every later
      // call returns that same scope. As a result, all AccountViewModel and SignUpViewModel
      // instances from this component share one scope.
      this.providesAuthScopeProvider = DoubleCheck.provider(InternalAccountFeature_Companion_ProvidesAuthScopeFactory.create(providesAppCoroutineScopeProvider));
      // Four dependencies come directly from module factories; the auth use case and the cached
      // scope come from the fields set above.
      this.accountViewModelProvider = AccountViewModel_Factory.create(InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), authenticateUserUseCaseProvider, providesAuthScopeProvider);
      // Reuses the Shopify authenticate provider from above instead of creating a second one.
      this.shopifyCreateUserAndAuthenticateUseCaseProvider = ShopifyCreateUserAndAuthenticateUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), shopifyAuthenticateUserUseCaseProvider);
      this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), providesMultipassServiceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.captureEmailForTrackingUseCaseProvider = CaptureEmailForTrackingUseCase_Factory.create(IntegrationModule_Companion_ProvidesSailthruFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The sign-up use case combines on-authentication, both create-and-authenticate variants,
      // the Multipass integration and email capture for tracking.
      this.createAccountAndAuthenticateUseCaseProvider = CreateAccountAndAuthenticateUseCase_Factory.create(onAuthenticationUseCaseProvider, shopifyCreateUserAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIntegrationFactory.create(), multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider, captureEmailForTrackingUseCaseProvider);
      // This and the next two statements form a chain (service, then data source, then
      // repository), each stored in a field that feeds the next statement.
      this.providesBelvirexMobileVersionsServiceProvider = VersionsModule_Companion_ProvidesBelvirexMobileVersionsServiceFactory.create(NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.versionsDataSourceProvider = VersionsDataSource_Factory.create(LoggingModule_Companion_ProvidesLogHelperFactory.create(), providesBelvirexMobileVersionsServiceProvider);
      this.versionsRepositoryProvider = VersionsRepository_Factory.create((Provider) versionsDataSourceProvider, RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.create());
      this.providesSailthruMarketingProvider = IntegrationModule_Companion_ProvidesSailthruMarketingFactory.create(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      // SignUpViewModel shares the cached auth scope with AccountViewModel; the versions
      // repository provider is passed through a raw cast.
      this.signUpViewModelProvider = SignUpViewModel_Factory.create(createAccountAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), providesAuthScopeProvider, (Provider) versionsRepositoryProvider, PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), providesSailthruMarketingProvider);
      // Holds two entries keyed by view model class, and builder(2) is sized for exactly these.
      // Adding a view model requires a put here and a matching put in
      // mapOfClassOfAndProviderOfViewModel.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).build();
      // Reading from the inside out: the map provider feeds ViewModelFactory_Factory, that feeds
      // AccountFeatureImpl_Factory, and that feeds the assisted-factory wrapper. The two nested
      // assignments store the intermediate factories in their fields.
      this.accountFeatureImplFactoryProvider = AccountFeatureImpl_AccountFeatureImplFactory_Impl.create(accountFeatureImplProvider = AccountFeatureImpl_Factory.create(viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider)));
    }

    @Override
    public void inject(AccountFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(SignUpFragment fragment) {
      injectSignUpFragment(fragment);
    }

    private AccountFeatureImpl.EntryPoint injectEntryPoint(AccountFeatureImpl.EntryPoint instance) {
      // The factory is requested at injection time, so each injected entry point gets whatever the
      // assisted-factory provider returns on that call.
      AccountFeatureImpl_EntryPoint_MembersInjector.injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
      return instance;
    }

    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      // Each fragment injection builds a new ViewModelFactory through viewModelFactory().
      SignUpFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Rebuilds, as a plain map on every call, the same two class-to-provider entries registered
      // in initialize; both lists must be kept in step.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).build();
    }
  }
}
