/*
 * Dagger component for the hybrid pages feature, wiring app-level module factories into the page
 * view model, the feature implementation and the fragment. The constructor runs initialize once,
 * which builds the provider chain in dependency order: service, data source, repository, view
 * model, a one-entry view model map, view model factory, then the assisted feature factory. The
 * two inject methods then fill members from that chain: entry points get the feature factory and
 * fragments get a view model factory. The builder takes no arguments, so builder().build() and
 * create produce the same kind of component.
 */
package co.belvirex.hybridpages.di;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.NetworkModule_Companion_ProvidesRetrofitHelperFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.hybridpages.apiservices.PagesService;
import co.belvirex.hybridpages.datasources.PagesDataSource;
import co.belvirex.hybridpages.datasources.PagesDataSource_Factory;
import co.belvirex.hybridpages.repositories.PagesRepository;
import co.belvirex.hybridpages.repositories.PagesRepository_Factory;
import co.belvirex.hybridpages.ui.HybridPageFragment;
import co.belvirex.hybridpages.ui.HybridPageFragment_MembersInjector;
import co.belvirex.hybridpages.ui.HybridPageViewModel;
import co.belvirex.hybridpages.ui.HybridPageViewModel_Factory;

import dagger.internal.MapProviderFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerHybridPagesInternalGraphComponent {
  private DaggerHybridPagesInternalGraphComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static HybridPagesInternalGraphComponent create() {
    return new Builder().build();
  }

  private static final class HybridPagesInternalGraphComponentImpl implements HybridPagesInternalGraphComponent {
    private final HybridPagesInternalGraphComponentImpl hybridPagesInternalGraphComponentImpl = this;

    private Provider<PagesService> providesPagesServiceProvider;

    private Provider<PagesDataSource> pagesDataSourceProvider;

    private Provider<PagesRepository> pagesRepositoryProvider;

    private Provider<HybridPageViewModel> hybridPageViewModelProvider;

    /**
     * Map provider with the single view model entry, consumed only by viewModelFactoryProvider.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Held as the concrete factory rather than a Provider, because its get takes the feature
     * Dependencies argument that callers of the assisted factory supply.
     */
    private HybridPagesFeatureImpl_Factory hybridPagesFeatureImplProvider;

    private Provider<HybridPagesFeatureImpl.HybridPagesFeatureImplFactory> hybridPagesFeatureImplFactoryProvider;

    private HybridPagesInternalGraphComponentImpl() {

      initialize();

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Built anew on each call, mapping HybridPageViewModel to the shared view model provider.
      // The raw Provider cast lets the specific provider sit in a map of Provider<ViewModel>.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(HybridPageViewModel.class, (Provider) hybridPageViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      // Each fragment injection gets a new ViewModelFactory over a fresh map, rather than going
      // through viewModelFactoryProvider.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters: each line reads fields assigned above it, so moving a line earlier would hand
     * a null provider to a factory.
     */
    private void initialize() {
      this.providesPagesServiceProvider = InternalHybridPagesFeature_Companion_ProvidesPagesServiceFactory.create(NetworkModule_Companion_ProvidesRetrofitHelperFactory.create());
      this.pagesDataSourceProvider = PagesDataSource_Factory.create(RepositoryModule_Companion_ProvidesAppSwitchRepositoryFactory.create(), providesPagesServiceProvider);
      this.pagesRepositoryProvider = PagesRepository_Factory.create(pagesDataSourceProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // No provider set up here is wrapped in DoubleCheck. Unless the underlying factories cache,
      // each get on this provider builds a new view model along with its repository and data
      // source.
      this.hybridPageViewModelProvider = HybridPageViewModel_Factory.create(pagesRepositoryProvider, ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory.create(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), LoggingModule_Companion_ProvidesLogHelperFactory.create(), BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), InternalHybridPagesFeature_Companion_ProvidesAddToCartFactory.create(), InternalHybridPagesFeature_Companion_ProvideApplyDiscountUseCaseFactory.create(), InternalHybridPagesFeature_Companion_ProvideRemoveDiscountsUseCaseFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create());
      // The capacity of 1 matches the single entry put into the map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(HybridPageViewModel.class, ((Provider) hybridPageViewModelProvider)).build();
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      this.hybridPagesFeatureImplProvider = HybridPagesFeatureImpl_Factory.create((Provider) viewModelFactoryProvider, InternalHybridPagesFeature_Companion_ProvidesHybridPageCacheFactory.create(), pagesRepositoryProvider);
      // Wraps the concrete feature factory so callers can pass Dependencies when they create the
      // feature.
      this.hybridPagesFeatureImplFactoryProvider = HybridPagesFeatureImpl_HybridPagesFeatureImplFactory_Impl.create(hybridPagesFeatureImplProvider);
    }

    @Override
    public void inject(HybridPagesFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(HybridPageFragment fragment) {
      injectHybridPageFragment(fragment);
    }

    private HybridPagesFeatureImpl.EntryPoint injectEntryPoint(
        HybridPagesFeatureImpl.EntryPoint instance) {
      // Each injection calls get on the factory provider, so separate entry points may receive
      // separate factory objects.
      HybridPagesFeatureImpl_EntryPoint_MembersInjector.injectFactory(instance, hybridPagesFeatureImplFactoryProvider.get());
      return instance;
    }

    private HybridPageFragment injectHybridPageFragment(HybridPageFragment instance) {
      HybridPageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * Each build constructs a fresh component, which rebuilds the whole provider graph.
     */
    public HybridPagesInternalGraphComponent build() {
      return new HybridPagesInternalGraphComponentImpl();
    }
  }
}
