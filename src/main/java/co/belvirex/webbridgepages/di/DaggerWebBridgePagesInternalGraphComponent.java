/*
 * Builds a dependency-injection graph with Dagger for the web bridge page screens and the feature
 * entry point. A builder collects three parent components, and the component implementation turns
 * them into a chain of javax.inject providers. Those providers are built once, in dependency
 * order, from two kinds of pieces: small adapters that forward each request to a parent component,
 * and factory classes for the view models, cart and discount use cases, and the page cache. The
 * two view model providers are keyed by class behind a ViewModelFactory, which the inject methods
 * hand to fragments. The entry point receives a factory built on the same graph.
 */
package co.belvirex.webbridgepages.di;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.FeatureFlagModule_Companion_ProvidesFeatureFlagFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.ThemesComponent;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.di.dynamicfeatures.dagger.LoyaltyFeatureComponent;
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper_Factory;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase_Factory;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase;
import co.belvirex.app.utils.usecases.customblock.AddToCartFromCustomBlockUseCase_Factory;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase;
import co.belvirex.app.utils.usecases.customblock.RemoveCustomBlockCartItemsUseCase_Factory;
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase_Factory;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;
import co.belvirex.webbridgepages.cache.WebBridgePageCache;
import co.belvirex.webbridgepages.cache.WebBridgePageCache_Companion_Factory_Impl;
import co.belvirex.webbridgepages.cache.WebBridgePageCache_Factory;
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageFragment;
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageFragment_MembersInjector;
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageViewModel;
import co.belvirex.webbridgepages.ui.WebBridgeMultiPageViewModel_Factory;
import co.belvirex.webbridgepages.ui.WebBridgePageFragment;
import co.belvirex.webbridgepages.ui.WebBridgePageFragment_MembersInjector;
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel;
import co.belvirex.webbridgepages.ui.WebBridgePageViewModel_Factory;

import com.google.common.collect.ImmutableMap;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Raw and unchecked casts below are needed to fit typed view model and use case providers into
 * Provider<ViewModel> and similar parameter types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWebBridgePagesInternalGraphComponent {
  // Not instantiable; the only way in is builder().
  private DaggerWebBridgePagesInternalGraphComponent() {
  }

  // Callers must set all three parent components before build(), or build() throws.
  public static WebBridgePagesInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Holds the parent components until build(); calling a setter twice keeps the last value.
  private static final class Builder implements WebBridgePagesInternalGraphComponent.Builder {
    private RepositoryComponent repositoryComponent;

    private ThemesComponent themesComponent;

    private LoyaltyFeatureComponent loyaltyFeatureComponent;

    /**
     * checkNotNull makes a null argument fail here with a NullPointerException rather than later
     * during injection.
     */
    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public Builder themesComponent(ThemesComponent themesComponent) {
      this.themesComponent = Preconditions.checkNotNull(themesComponent);
      return this;
    }

    @Override
    public Builder loyaltyFeatureComponent(LoyaltyFeatureComponent loyaltyFeatureComponent) {
      this.loyaltyFeatureComponent = Preconditions.checkNotNull(loyaltyFeatureComponent);
      return this;
    }

    /**
     * A setter that was never called leaves its field null, and checkBuilderRequirement then
     * throws IllegalStateException naming that component's class.
     */
    @Override
    public WebBridgePagesInternalGraphComponent build() {
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(themesComponent, ThemesComponent.class);
      Preconditions.checkBuilderRequirement(loyaltyFeatureComponent, LoyaltyFeatureComponent.class);
      return new WebBridgePagesInternalGraphComponentImpl(repositoryComponent, themesComponent, loyaltyFeatureComponent);
    }
  }

  // All provider fields are filled once by initialize() in the constructor and are not reassigned
  // afterwards.
  private static final class WebBridgePagesInternalGraphComponentImpl implements WebBridgePagesInternalGraphComponent {
    private final WebBridgePagesInternalGraphComponentImpl webBridgePagesInternalGraphComponentImpl = this;

    private Provider<PagesRepositoryInterface> getPagesRepositoryProvider;

    private Provider<ThemesRepositoryInterface> getThemesRepositoryProvider;

    private Provider<WebBridgeMultiPageViewModel> webBridgeMultiPageViewModelProvider;

    private Provider<WebBridgePageViewModel> webBridgePageViewModelProvider;

    /**
     * Holds the same two entries as mapOfClassOfAndProviderOfViewModel(), but as a provider, so
     * the ViewModelFactory made for the feature entry point can be built lazily.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Built from factoryProvider, which wraps the page cache factory, so requests for this
     * provider end in a WebBridgePageCache.
     */
    private Provider<WebBridgePageCacheInterface.Factory> getSortRepositoryFactoryProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

    private Provider<SubscriptionProductsRepositoryInterface> getSubscriptionProductsRepositoryProvider;

    private Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

    private Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

    private Provider<AddToCartFromCustomBlockUseCase> addToCartFromCustomBlockUseCaseProvider;

    private Provider<RemoveCustomBlockCartItemsUseCase> removeCustomBlockCartItemsUseCaseProvider;

    private Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider;

    private Provider<AppConfigRepositoryInterface> getAppConfigRepositoryProvider;

    private Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider;

    private Provider<ThemeV2Colors> getThemeV2ColorsProvider;

    private WebBridgePageCache_Factory webBridgePageCacheProvider;

    private Provider<WebBridgePageCache.Companion.Factory> factoryProvider;

    private Provider<WebBridgePagesFeatureImpl.WebBridgePagesFeatureImplFactory> webBridgePagesFeatureImplFactoryProvider;

    private WebBridgePagesFeatureImpl_Factory webBridgePagesFeatureImplProvider;

    /**
     * Kept as a field, unlike the other two parent components, because injectWebBridgePageFragment
     * asks it for the loyalty feature directly at injection time.
     */
    private final LoyaltyFeatureComponent loyaltyFeatureComponent;

    private WebBridgePagesInternalGraphComponentImpl(RepositoryComponent repositoryComponentParam,
        ThemesComponent themesComponentParam, LoyaltyFeatureComponent loyaltyFeatureComponentParam) {
      this.loyaltyFeatureComponent = loyaltyFeatureComponentParam;
      // The loyalty component is stored before initialize runs, so both the field and the loyalty
      // provider point at the same parent component.
      initialize(repositoryComponentParam, themesComponentParam, loyaltyFeatureComponentParam);

    }

    /**
     * Builds a new two-entry ImmutableMap on each call, mapping each view model class to its
     * provider, so fragments can look up providers by class.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(WebBridgeMultiPageViewModel.class, (Provider) webBridgeMultiPageViewModelProvider, WebBridgePageViewModel.class, (Provider) webBridgePageViewModelProvider);
    }

    /**
     * Each call wraps a fresh map in a new ViewModelFactory, so each injected fragment gets its
     * own factory instance backed by shared providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters: each factory captures the provider references it is given, so a provider must
     * be assigned before any later line passes it on. For example, both view model providers must
     * exist before the map at the end of this method is built, or the map would hold nulls.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RepositoryComponent repositoryComponentParam,
        final ThemesComponent themesComponentParam,
        final LoyaltyFeatureComponent loyaltyFeatureComponentParam) {
      this.getPagesRepositoryProvider = new GetPagesRepositoryProvider(repositoryComponentParam);
      this.getThemesRepositoryProvider = new GetThemesRepositoryProvider(repositoryComponentParam);
      // The multi-page view model needs only the pages and themes repositories plus two
      // module-level providers for configuration and feature flags.
      this.webBridgeMultiPageViewModelProvider = WebBridgeMultiPageViewModel_Factory.create(getPagesRepositoryProvider, BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), getThemesRepositoryProvider, FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.create());
      this.webBridgePageCacheProvider = WebBridgePageCache_Factory.create();
      // Chains two steps: the raw cache factory is wrapped in the cache companion's Factory
      // implementation, which is then passed to getSortRepositoryFactoryProvider below.
      this.factoryProvider = WebBridgePageCache_Companion_Factory_Impl.create(webBridgePageCacheProvider);
      this.getSortRepositoryFactoryProvider = InternalWebBridgePagesFeature_Companion_GetSortRepositoryFactoryFactory.create(factoryProvider);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      // Cart and checkout repositories come from the repository component and analytics from a
      // module; removeCustomBlockCartItemsUseCaseProvider reuses the same two repository
      // providers.
      this.addItemsToCartUseCaseProvider = AddItemsToCartUseCase_Factory.create(getCartRepositoryProvider, getCheckoutRepositoryProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create());
      this.getSubscriptionProductsRepositoryProvider = new GetSubscriptionProductsRepositoryProvider(repositoryComponentParam);
      this.setSellingPlanOnCartItemUseCaseProvider = SetSellingPlanOnCartItemUseCase_Factory.create(getSubscriptionProductsRepositoryProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The helper is shared by both custom block use cases below, so it must be created before
      // them.
      this.customBlockCartItemsHelperProvider = CustomBlockCartItemsHelper_Factory.create(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.create(), setSellingPlanOnCartItemUseCaseProvider);
      // Adding from a custom block combines the generic add-to-cart use case with the helper,
      // which draws on variant data and the selling-plan use case.
      this.addToCartFromCustomBlockUseCaseProvider = AddToCartFromCustomBlockUseCase_Factory.create(addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
      this.removeCustomBlockCartItemsUseCaseProvider = RemoveCustomBlockCartItemsUseCase_Factory.create(getCartRepositoryProvider, customBlockCartItemsHelperProvider, AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCheckoutRepositoryProvider);
      this.urlFieldSubstitutionUseCaseProvider = UrlFieldSubstitutionUseCase_Factory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create());
      this.getAppConfigRepositoryProvider = new GetAppConfigRepositoryProvider(repositoryComponentParam);
      // These adapters resolve the loyalty feature and theme colours from their parent components
      // only when get() is called.
      this.loyaltyFeatureProvider = new LoyaltyFeatureProvider(loyaltyFeatureComponentParam);
      this.getThemeV2ColorsProvider = new GetThemeV2ColorsProvider(themesComponentParam);
      // The page view model has the widest set of inputs: repositories, cart and discount use
      // cases, URL field substitution, loyalty, theme colours and store data. Argument order must
      // match WebBridgePageViewModel_Factory.create exactly, because several inputs come from
      // no-argument module factories.
      this.webBridgePageViewModelProvider = WebBridgePageViewModel_Factory.create(getPagesRepositoryProvider, ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getSortRepositoryFactoryProvider, ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), (Provider) addToCartFromCustomBlockUseCaseProvider, (Provider) removeCustomBlockCartItemsUseCaseProvider, InternalWebBridgePagesFeature_Companion_ProvideApplyDiscountUseCaseFactory.create(), InternalWebBridgePagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), urlFieldSubstitutionUseCaseProvider, FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.create(), getAppConfigRepositoryProvider, getThemesRepositoryProvider, loyaltyFeatureProvider, getThemeV2ColorsProvider, ShopifyModule_Companion_ProvidesShopifyStoreRepositoryFactory.create());
      // Capacity 2 matches the two put calls; adding a view model type here also needs a matching
      // entry in mapOfClassOfAndProviderOfViewModel().
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(WebBridgeMultiPageViewModel.class, (Provider) webBridgeMultiPageViewModelProvider).put(WebBridgePageViewModel.class, (Provider) webBridgePageViewModelProvider).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      // The feature implementation gets the lazily built ViewModelFactory and a page cache from
      // the feature's own module.
      this.webBridgePagesFeatureImplProvider = WebBridgePagesFeatureImpl_Factory.create(viewModelFactoryProvider, InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory.create());
      // Wraps the implementation factory so the entry point can create WebBridgePagesFeatureImpl
      // instances on demand, instead of receiving a single one.
      this.webBridgePagesFeatureImplFactoryProvider = WebBridgePagesFeatureImpl_WebBridgePagesFeatureImplFactory_Impl.create(webBridgePagesFeatureImplProvider);
    }

    /**
     * Entry point injection sets only its factory field.
     */
    @Override
    public void inject(WebBridgePagesFeatureImpl.EntryPoint webBridgePageFragment) {
      injectEntryPoint(webBridgePageFragment);
    }

    /**
     * Page fragments receive both a view model factory and the loyalty feature.
     */
    @Override
    public void inject(WebBridgePageFragment webBridgePageFragment) {
      injectWebBridgePageFragment(webBridgePageFragment);
    }

    @Override
    public void inject(WebBridgePageViewModel webBridgePageViewModel) {
    }

    /**
     * Multi-page fragments receive only a view model factory.
     */
    @Override
    public void inject(WebBridgeMultiPageFragment webBridgeMultiPageFragment) {
      injectWebBridgeMultiPageFragment(webBridgeMultiPageFragment);
    }

    private WebBridgePagesFeatureImpl.EntryPoint injectEntryPoint(
        WebBridgePagesFeatureImpl.EntryPoint instance) {
      // get() runs here, at injection time, so the factory is resolved when the entry point is
      // injected, not when the component is built.
      WebBridgePagesFeatureImpl_EntryPoint_MembersInjector.injectFactory(instance, webBridgePagesFeatureImplFactoryProvider.get());
      return instance;
    }

    private WebBridgePageFragment injectWebBridgePageFragment(WebBridgePageFragment instance) {
      // Uses the direct viewModelFactory() path rather than viewModelFactoryProvider, so each
      // fragment gets a newly built ViewModelFactory.
      WebBridgePageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // Asks the parent component on each injection; if it returns null, checkNotNullFromComponent
      // throws NullPointerException instead of injecting null.
      WebBridgePageFragment_MembersInjector.injectLoyaltyFeature(instance, Preconditions.checkNotNullFromComponent(loyaltyFeatureComponent.loyaltyFeature()));
      return instance;
    }

    /**
     * Unlike the single-page fragment, no loyalty feature is injected here.
     */
    private WebBridgeMultiPageFragment injectWebBridgeMultiPageFragment(
        WebBridgeMultiPageFragment instance) {
      WebBridgeMultiPageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Like the adapters below, keeps no instance of its own and forwards each get() to the
     * repository component.
     */
    private static final class GetPagesRepositoryProvider implements Provider<PagesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetPagesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public PagesRepositoryInterface get() {
        // A null from the parent component fails here with NullPointerException, so consumers
        // never receive a null repository.
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getPagesRepository());
      }
    }

    /**
     * Serves both view model factories, so both view models obtain the themes repository through
     * this one adapter.
     */
    private static final class GetThemesRepositoryProvider implements Provider<ThemesRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetThemesRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public ThemesRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getThemesRepository());
      }
    }

    /**
     * Shared by the add-to-cart and remove-custom-block use cases.
     */
    private static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCheckoutRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CheckoutRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository());
      }
    }

    /**
     * Shared by the add-to-cart and remove-custom-block use cases, alongside the checkout
     * repository adapter.
     */
    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

    /**
     * Only the selling-plan use case depends on this repository.
     */
    private static final class GetSubscriptionProductsRepositoryProvider implements Provider<SubscriptionProductsRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetSubscriptionProductsRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public SubscriptionProductsRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getSubscriptionProductsRepository());
      }
    }

    /**
     * Only the page view model depends on this repository.
     */
    private static final class GetAppConfigRepositoryProvider implements Provider<AppConfigRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppConfigRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppConfigRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppConfigRepository());
      }
    }

    /**
     * Used by the page view model; fragment injection calls the same component method directly
     * instead of going through this provider.
     */
    private static final class LoyaltyFeatureProvider implements Provider<LoyaltyFeatureInterface> {
      private final LoyaltyFeatureComponent loyaltyFeatureComponent;

      LoyaltyFeatureProvider(LoyaltyFeatureComponent loyaltyFeatureComponent) {
        this.loyaltyFeatureComponent = loyaltyFeatureComponent;
      }

      @Override
      public LoyaltyFeatureInterface get() {
        return Preconditions.checkNotNullFromComponent(loyaltyFeatureComponent.loyaltyFeature());
      }
    }

    /**
     * The only adapter that reads from the themes component rather than the repository component.
     */
    private static final class GetThemeV2ColorsProvider implements Provider<ThemeV2Colors> {
      private final ThemesComponent themesComponent;

      GetThemeV2ColorsProvider(ThemesComponent themesComponent) {
        this.themesComponent = themesComponent;
      }

      @Override
      public ThemeV2Colors get() {
        // A null colour set fails here with NullPointerException at the time the page view model
        // requests it.
        return Preconditions.checkNotNullFromComponent(themesComponent.getThemeV2Colors());
      }
    }
  }
}
