/*
 * Wires the loyalty module's internal Dagger graph, which takes no inputs; create() and
 * builder().build() each produce an independent graph. initialize() links providers from the
 * app-wide modules through a shared coroutine scope, user, cart and checkout event flows, a cached
 * loyalty repository, two view models keyed by class, a ViewModelFactory, and finally a factory
 * for LoyaltyFeatureImpl. inject() is the only outside entry: it hands that last factory to an
 * EntryPoint. DoubleCheck-wrapped providers keep one instance per graph, and the rest build anew
 * on each get().
 */
package co.belvirex.app.loyalty.modules;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.di.app.CoroutineModule_Companion_IoCoroutineContextFactory;
import co.belvirex.app.di.app.CoroutineModule_Companion_IoCoroutineDispatcherFactory;
import co.belvirex.app.di.app.IntegrationModule_Companion_ProvidesIntegrationHelperFactory;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.PersistenceModule_Companion_ProvidesPreferencesHelperFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesCartRepositoryFactory;
import co.belvirex.app.di.app.RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.SerializationModule_Companion_ProvidesGsonFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesBelvirexUserRepositoryFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel;
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsViewModel_Factory;
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel;
import co.belvirex.app.loyalty.modules.myrewardsdialog.MyRewardsDialogViewModel_Factory;
import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository;
import co.belvirex.app.loyalty.utils.repositories.LoyaltyRepository_Factory;
import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class DaggerLoyaltyInternalGraphComponent {
  private DaggerLoyaltyInternalGraphComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); each call gives a separate graph with its own scope and repository.
   */
  public static LoyaltyInternalGraphComponent create() {
    return new Builder().build();
  }

  private static final class LoyaltyInternalGraphComponentImpl implements LoyaltyInternalGraphComponent {
    private final LoyaltyInternalGraphComponentImpl loyaltyInternalGraphComponentImpl = this;

    /**
     * One scope per graph, shared by the four cached event and product flows and by the rewards
     * dialog view model.
     */
    private Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

    private Provider<Flow<Unit>> provideAccountCreatedEventProvider;

    private Provider<Flow<Unit>> provideLoggedOutEventProvider;

    private Provider<Flow<Boolean>> provideIsUserIdentifiedProvider;

    private Provider<Flow<List<CartItem>>> providesProductsFLowProvider;

    private Provider<Flow<CheckoutLoadingState>> providesCheckoutStateFlowProvider;

    private Provider<Flow<Checkout>> providesCheckoutCompletedEventProvider;

    /**
     * Unscoped, so each get() asks the integration module again; both the data source provider and
     * the repository draw from it.
     */
    private Provider<BaseLoyaltyIntegration> providesLoyaltyIntegrationProvider;

    private Provider<LoyaltyDataSourceInterface> providesLoyaltyDataSourceProvider;

    private Provider<LoyaltyRepository> loyaltyRepositoryProvider;

    private Provider<MyRewardsViewModel> myRewardsViewModelProvider;

    private Provider<MyRewardsDialogViewModel> myRewardsDialogViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private LoyaltyFeatureImpl_Factory loyaltyFeatureImplProvider;

    private Provider<LoyaltyFeatureImpl.LoyaltyFeatureImplFactory> loyaltyFeatureImplFactoryProvider;

    private LoyaltyInternalGraphComponentImpl() {

      initialize();

    }

    /**
     * Assignment order follows dependencies, because each create() copies the field's current
     * value and a field assigned later would be passed as null. The integration comes before the
     * data source, the scope before the flows, all of them before the repository, and then in turn
     * the view models, the map, the ViewModelFactory and the feature factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Resolved first because the data source below and the repository both take this provider.
      this.providesLoyaltyIntegrationProvider = InternalLoyaltyFeature_Companion_ProvidesLoyaltyIntegrationFactory.create(IntegrationModule_Companion_ProvidesIntegrationHelperFactory.create());
      this.providesLoyaltyDataSourceProvider = InternalLoyaltyFeature_Companion_ProvidesLoyaltyDataSourceFactory.create(providesLoyaltyIntegrationProvider);
      // The scope is built once, from the IO coroutine context.
      this.loyaltyCoroutineScopeProvider = DoubleCheck.provider(LoyaltyCoroutineScope_Factory.create(CoroutineModule_Companion_IoCoroutineContextFactory.create()));
      // This and the next three flows are each cached, so every consumer in this graph gets the
      // same flow object, built once with the shared scope.
      this.provideAccountCreatedEventProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.provideLoggedOutEventProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory.create(UserModule_Companion_ProvidesUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.provideIsUserIdentifiedProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory.create(UserModule_Companion_ProvidesBelvirexUserRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      this.providesProductsFLowProvider = DoubleCheck.provider(InternalLoyaltyFeature_Companion_ProvidesProductsFLowFactory.create(RepositoryModule_Companion_ProvidesCartRepositoryFactory.create(), loyaltyCoroutineScopeProvider));
      // The two checkout flows are not cached, so each get() calls its provides method again; in
      // this graph only the repository's factory reads them.
      this.providesCheckoutStateFlowProvider = InternalLoyaltyFeature_Companion_ProvidesCheckoutStateFlowFactory.create(RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.create());
      this.providesCheckoutCompletedEventProvider = InternalLoyaltyFeature_Companion_ProvidesCheckoutCompletedEventFactory.create(RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.create());
      // Sixteen inputs, mixing per-call module factories with the cached flows above; DoubleCheck
      // makes the repository a single instance shared by both view models and the feature
      // implementation.
      this.loyaltyRepositoryProvider = DoubleCheck.provider(LoyaltyRepository_Factory.create(RepositoryModule_Companion_ProvidesCartRepositoryFactory.create(), RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.create(), providesLoyaltyIntegrationProvider, providesLoyaltyDataSourceProvider, SerializationModule_Companion_ProvidesGsonFactory.create(), UserModule_Companion_ProvidesBelvirexUserRepositoryFactory.create(), UserModule_Companion_ProvidesUserRepositoryFactory.create(), PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), CoroutineModule_Companion_IoCoroutineDispatcherFactory.create(), provideAccountCreatedEventProvider, provideLoggedOutEventProvider, provideIsUserIdentifiedProvider, providesProductsFLowProvider, providesCheckoutStateFlowProvider, providesCheckoutCompletedEventProvider, LoggingModule_Companion_ProvidesLogHelperFactory.create()));
      // The raw (Provider) casts drop generic types so the providers fit the factory parameters;
      // these unchecked conversions are what @SuppressWarnings covers. The view models are
      // unscoped, so each get() makes a new one around the same repository.
      this.myRewardsViewModelProvider = MyRewardsViewModel_Factory.create((Provider) loyaltyRepositoryProvider, UserModule_Companion_ProvidesUserRepositoryFactory.create());
      this.myRewardsDialogViewModelProvider = MyRewardsDialogViewModel_Factory.create((Provider) loyaltyRepositoryProvider, ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), loyaltyCoroutineScopeProvider);
      // Capacity 2 matches the two put() calls; a ViewModel class not listed has no entry in this
      // map.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MyRewardsViewModel.class, (Provider) myRewardsViewModelProvider).put(MyRewardsDialogViewModel.class, (Provider) myRewardsDialogViewModelProvider).build();
      // Unscoped: each get() builds a new ViewModelFactory over the same map.
      this.viewModelFactoryProvider = ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider);
      this.loyaltyFeatureImplProvider = LoyaltyFeatureImpl_Factory.create((Provider) loyaltyRepositoryProvider, (Provider) viewModelFactoryProvider);
      // Wraps the feature-impl factory; the raw cast lets its result be stored as a Provider of
      // LoyaltyFeatureImplFactory.
      this.loyaltyFeatureImplFactoryProvider = (Provider) LoyaltyFeatureImpl_LoyaltyFeatureImplFactory_Impl.create(loyaltyFeatureImplProvider);
    }

    /**
     * Delegates to injectEntryPoint(); within this graph, the entry point's factory is set only by
     * this call.
     */
    @Override
    public void inject(LoyaltyFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    private LoyaltyFeatureImpl.EntryPoint injectEntryPoint(LoyaltyFeatureImpl.EntryPoint instance) {
      // Takes a factory from the provider at injection time, so entry points injected from one
      // graph all rely on the same cached repository.
      LoyaltyFeatureImpl_EntryPoint_MembersInjector.injectAccountFeatureImplFactory(instance, loyaltyFeatureImplFactoryProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * There are no settings to supply, so each build() simply makes a fresh graph.
     */
    public LoyaltyInternalGraphComponent build() {
      return new LoyaltyInternalGraphComponentImpl();
    }
  }
}
