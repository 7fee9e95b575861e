/*
 * Builds WebBridgePageViewModel objects, each of which needs nineteen dependencies. These cover
 * pages, resources, analytics, a page cache factory, products, logging, configuration, cart and
 * discount use cases, user data, URL substitution, feature flags, app config, themes, loyalty,
 * theme colours and the store repository. The create method or the constructor captures one
 * provider per dependency without resolving any of them. Each get call then resolves all nineteen
 * providers and passes the values to newInstance, which calls the ViewModel constructor. The
 * argument order is the same in the fields, the constructor, create, get and newInstance, and
 * every argument is passed by position. So adding, removing or reordering a dependency means
 * changing all five places together with the ViewModel constructor.
 */
package co.belvirex.webbridgepages.ui;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;
import co.belvirex.commondomain.usecases.UrlFieldSubstitutionUseCase;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so Dagger can ask this object for a WebBridgePageViewModel whenever
 * one is needed, without knowing its dependencies.
 */
public final class WebBridgePageViewModel_Factory implements Factory<WebBridgePageViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is built until get is called and
   * each call can receive whatever instance the provider supplies.
   */
  private final Provider<PagesRepositoryInterface> pageRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  /**
   * The ViewModel receives a factory for page caches rather than a cache, so any cache it needs is
   * made through that factory.
   */
  private final Provider<WebBridgePageCacheInterface.Factory> webBridgePageBlocksCacheFactoryProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider;

  private final Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider;

  private final Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider;

  private final Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider;

  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  private final Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider;

  private final Provider<ThemesRepositoryInterface> themesRepositoryProvider;

  private final Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider;

  /**
   * Theme colours come from a provider like every other dependency, so a change in how that
   * provider supplies them reaches each new ViewModel without touching this class.
   */
  private final Provider<ThemeV2Colors> themeV2ColorsProvider;

  /**
   * Last of the nineteen providers; its position matches the final argument of create, get and
   * newInstance.
   */
  private final Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider;

  /**
   * Only stores the providers; no provider's get is called here, so building this factory cannot
   * fail because a dependency is unavailable.
   */
  public WebBridgePageViewModel_Factory(Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<WebBridgePageCacheInterface.Factory> webBridgePageBlocksCacheFactoryProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider,
      Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.webBridgePageBlocksCacheFactoryProvider = webBridgePageBlocksCacheFactoryProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.loggerProvider = loggerProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.addToCartFromCustomBlockUseCaseProvider = addToCartFromCustomBlockUseCaseProvider;
    this.removeCustomBlockCartItemsUseCaseProvider = removeCustomBlockCartItemsUseCaseProvider;
    this.applyDiscountUseCaseProvider = applyDiscountUseCaseProvider;
    this.removeDiscountsUseCaseProvider = removeDiscountsUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.urlFieldSubstitutionUseCaseProvider = urlFieldSubstitutionUseCaseProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.themesRepositoryProvider = themesRepositoryProvider;
    this.loyaltyFeatureProvider = loyaltyFeatureProvider;
    this.themeV2ColorsProvider = themeV2ColorsProvider;
    this.shopifyStoreRepositoryProvider = shopifyStoreRepositoryProvider;
  }

  /**
   * Returns a new ViewModel on every call; this method keeps no earlier instance.
   */
  @Override
  public WebBridgePageViewModel get() {
    // Resolves the providers left to right in the order listed, from the page repository to the
    // store repository. If any provider throws, the providers before it have already been
    // resolved, the ones after it are not, and no ViewModel is returned. Whether two calls share a
    // repository or use case instance depends on each provider's scope, not on this method.
    return newInstance(pageRepositoryProvider.get(), resourceRepositoryProvider.get(), analyticsHelperProvider.get(), webBridgePageBlocksCacheFactoryProvider.get(), productsDataSourceProvider.get(), loggerProvider.get(), belvirexConfigurationProvider.get(), addToCartFromCustomBlockUseCaseProvider.get(), removeCustomBlockCartItemsUseCaseProvider.get(), applyDiscountUseCaseProvider.get(), removeDiscountsUseCaseProvider.get(), userRepositoryProvider.get(), urlFieldSubstitutionUseCaseProvider.get(), featureFlagRepositoryProvider.get(), appConfigRepositoryProvider.get(), themesRepositoryProvider.get(), loyaltyFeatureProvider.get(), themeV2ColorsProvider.get(), shopifyStoreRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it takes the same nineteen providers in the same order
   * and likewise resolves none of them.
   */
  public static WebBridgePageViewModel_Factory create(
      Provider<PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<WebBridgePageCacheInterface.Factory> webBridgePageBlocksCacheFactoryProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<UrlFieldSubstitutionUseCase> urlFieldSubstitutionUseCaseProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider,
      Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider) {
    // Passes the providers straight through in parameter order. Because all nineteen have distinct
    // types, a swapped pair here would not compile.
    return new WebBridgePageViewModel_Factory(pageRepositoryProvider, resourceRepositoryProvider, analyticsHelperProvider, webBridgePageBlocksCacheFactoryProvider, productsDataSourceProvider, loggerProvider, belvirexConfigurationProvider, addToCartFromCustomBlockUseCaseProvider, removeCustomBlockCartItemsUseCaseProvider, applyDiscountUseCaseProvider, removeDiscountsUseCaseProvider, userRepositoryProvider, urlFieldSubstitutionUseCaseProvider, featureFlagRepositoryProvider, appConfigRepositoryProvider, themesRepositoryProvider, loyaltyFeatureProvider, themeV2ColorsProvider, shopifyStoreRepositoryProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved, so a caller holding concrete
   * dependencies can create one without wrapping them in providers. get delegates here, so this
   * method is the single place where the constructor is called.
   */
  public static WebBridgePageViewModel newInstance(PagesRepositoryInterface pageRepository,
      ResourceRepositoryInterface resourceRepository, AnalyticsInterface analyticsHelper,
      WebBridgePageCacheInterface.Factory webBridgePageBlocksCacheFactory,
      ProductsDataSourceInterface productsDataSource, LogHelperInterface logger,
      BelvirexConfigurationInterface belvirexConfiguration,
      AddToCartFromCustomBlockUseCaseInterface addToCartFromCustomBlockUseCase,
      RemoveCustomBlockCartItemsUseCaseInterface removeCustomBlockCartItemsUseCase,
      ApplyDiscountUseCase applyDiscountUseCase, RemoveDiscountsUseCase removeDiscountsUseCase,
      UserRepositoryInterface userRepository,
      UrlFieldSubstitutionUseCase urlFieldSubstitutionUseCase,
      FeatureFlagRepositoryInterface featureFlagRepository,
      AppConfigRepositoryInterface appConfigRepository,
      ThemesRepositoryInterface themesRepository, LoyaltyFeatureInterface loyaltyFeature,
      ThemeV2Colors themeV2Colors, ShopifyStoreRepositoryInterface shopifyStoreRepository) {
    // Arguments are forwarded in the order received; the ViewModel constructor's parameter list
    // must keep the same order for this call to stay correct.
    return new WebBridgePageViewModel(pageRepository, resourceRepository, analyticsHelper, webBridgePageBlocksCacheFactory, productsDataSource, logger, belvirexConfiguration, addToCartFromCustomBlockUseCase, removeCustomBlockCartItemsUseCase, applyDiscountUseCase, removeDiscountsUseCase, userRepository, urlFieldSubstitutionUseCase, featureFlagRepository, appConfigRepository, themesRepository, loyaltyFeature, themeV2Colors, shopifyStoreRepository);
  }
}
