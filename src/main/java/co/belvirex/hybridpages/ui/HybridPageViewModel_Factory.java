/*
 * Builds HybridPageViewModel instances for dependency injection from one provider per
 * collaborator. get() asks every provider once and passes the results to newInstance, which is the
 * only place here that calls the view model's constructor. create() is the constructor in static
 * form. newInstance can also be used on its own with objects that are already built. Whether two
 * view models share a collaborator depends on how each provider is bound, not on this class.
 */
package co.belvirex.hybridpages.ui;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.AddToCartUseCaseInterface;
import co.belvirex.hybridpages.di.HybridPageCacheInterface;
import co.belvirex.hybridpages.repositories.PagesRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HybridPageViewModel; each get() builds a new view model from freshly provided
 * collaborators.
 */
public final class HybridPageViewModel_Factory implements Factory<HybridPageViewModel> {
  /**
   * The wildcard accepts a provider of any PagesRepositoryInterface implementation; get() passes
   * its result on as the interface type.
   */
  private final Provider<? extends PagesRepositoryInterface> pageRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<HybridPageCacheInterface> hybridPageBlocksCacheProvider;

  private final Provider<ProductsDataSourceInterface> productsDataSourceProvider;

  /**
   * The logger is passed through untouched; this class logs nothing and catches nothing that a
   * provider throws.
   */
  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<AddToCartUseCaseInterface> addToCartUseCaseProvider;

  /**
   * Both discount use cases are taken as concrete classes, unlike the interface-typed
   * collaborators, so a substitute must be that class or a subclass of it.
   */
  private final Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider;

  private final Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Only stores the providers; none is called until get(), so building this factory creates no
   * collaborator.
   */
  public HybridPageViewModel_Factory(Provider<? extends PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<HybridPageCacheInterface> hybridPageBlocksCacheProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartUseCaseInterface> addToCartUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.hybridPageBlocksCacheProvider = hybridPageBlocksCacheProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.loggerProvider = loggerProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.addToCartUseCaseProvider = addToCartUseCaseProvider;
    this.applyDiscountUseCaseProvider = applyDiscountUseCaseProvider;
    this.removeDiscountsUseCaseProvider = removeDiscountsUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HybridPageViewModel get() {
    // The eleven provider calls run left to right, from the pages repository to the user
    // repository. If one throws, no view model is built and the providers after it are never
    // asked. To add a collaborator, change the field, both parameter lists and this call together,
    // keeping the same position in each.
    return newInstance(pageRepositoryProvider.get(), resourceRepositoryProvider.get(), analyticsHelperProvider.get(), hybridPageBlocksCacheProvider.get(), productsDataSourceProvider.get(), loggerProvider.get(), belvirexConfigurationProvider.get(), addToCartUseCaseProvider.get(), applyDiscountUseCaseProvider.get(), removeDiscountsUseCaseProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called here either.
   */
  public static HybridPageViewModel_Factory create(Provider<? extends PagesRepositoryInterface> pageRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<HybridPageCacheInterface> hybridPageBlocksCacheProvider,
      Provider<ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<AddToCartUseCaseInterface> addToCartUseCaseProvider,
      Provider<ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new HybridPageViewModel_Factory(pageRepositoryProvider, resourceRepositoryProvider, analyticsHelperProvider, hybridPageBlocksCacheProvider, productsDataSourceProvider, loggerProvider, belvirexConfigurationProvider, addToCartUseCaseProvider, applyDiscountUseCaseProvider, removeDiscountsUseCaseProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model from ready objects without going through providers, for example with
   * test doubles. The argument order is the view model constructor's own.
   */
  public static HybridPageViewModel newInstance(PagesRepositoryInterface pageRepository,
      ResourceRepositoryInterface resourceRepository,
      AnalyticsInterface analyticsHelper,
      HybridPageCacheInterface hybridPageBlocksCache,
      ProductsDataSourceInterface productsDataSource,
      LogHelperInterface logger,
      BelvirexConfigurationInterface belvirexConfiguration,
      AddToCartUseCaseInterface addToCartUseCase,
      ApplyDiscountUseCase applyDiscountUseCase,
      RemoveDiscountsUseCase removeDiscountsUseCase,
      UserRepositoryInterface userRepository) {
    return new HybridPageViewModel(pageRepository, resourceRepository, analyticsHelper, hybridPageBlocksCache, productsDataSource, logger, belvirexConfiguration, addToCartUseCase, applyDiscountUseCase, removeDiscountsUseCase, userRepository);
  }
}
