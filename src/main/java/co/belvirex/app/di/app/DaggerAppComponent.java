/*
 * Builds the app-wide Dagger graph from one Application. The Builder demands the Application, and
 * the constructor stores it and runs initialize() before build() returns. initialize() links the
 * Application, a Context, a preferences DataStore and the pending-discounts repository into a
 * provider chain. Each AppComponent accessor resolves through that chain, through a static module
 * provides call made at call time, or through a static INSTANCE field. The only state that
 * outlives a call is the repository cached inside that chain.
 */
package co.belvirex.app.di.app;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface;
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository_Factory;
import co.belvirex.app.utils.repositories.themes.AppConfigRepositoryInterface;
import co.belvirex.app.utils.usecases.checkout.ConvertCartLineToCartItemUseCase;
import co.belvirex.app.utils.usecases.checkout.ConvertCartLineToCartItemUseCase_Factory;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Root graph built from a single Application; only the pending-discounts repository is cached,
 * every other accessor builds its value on each call (the repositories are objects, so the same).
 */
public final class DaggerAppComponent {
  /**
   * No instances are made; the graph is only reached through builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * A new Builder is returned on each call, and each build() on it yields a separate graph holding
   * its own cached repository.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class AppComponentImpl implements AppComponent {
    /**
     * Used by context(), which calls the provides method directly instead of going through the
     * provider chain.
     */
    private final Application application;

    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> applicationProvider;

    private Provider<Context> providesContextProvider;

    private Provider<DataStore<Preferences>> providesPendingDiscountsDataStoreProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the repository and every later get() on
     * this component returns that same object.
     */
    private Provider<PendingDiscountsRepository> pendingDiscountsRepositoryProvider;

    private AppComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    /**
     * Resolves a Context from the stored Application on each call; namedDataStoreOfPreferences()
     * is its only caller.
     */
    private Context context() {
      return ApplicationContextModule_Companion_ProvidesContextFactory.providesContext(application);
    }

    /**
     * Reaches the DataStore by its own direct provides call on every invocation, separate from the
     * provider feeding the cached repository; whether both routes yield one instance rests on the
     * provides method.
     */
    private DataStore<Preferences> namedDataStoreOfPreferences() {
      return DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.providesPendingDiscountsDataStore(context());
    }

    /**
     * Order matters: each create() copies the current value of the field it is given, so assigning
     * a provider before the one it depends on would pass null into it. The chain is Application,
     * then Context, then DataStore, then the cached repository.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      // InstanceFactory rejects a null Application, though the Builder has already checked it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesContextProvider = ApplicationContextModule_Companion_ProvidesContextFactory.create(applicationProvider);
      this.providesPendingDiscountsDataStoreProvider = DataStoreModule_Companion_ProvidesPendingDiscountsDataStoreFactory.create(providesContextProvider);
      this.pendingDiscountsRepositoryProvider = DoubleCheck.provider(PendingDiscountsRepository_Factory.create(providesPendingDiscountsDataStoreProvider));
    }

    @Override
    public PendingDiscountsRepositoryInterface getPendingDiscountsRepository() {
      // Reads the same DoubleCheck provider as pendingDiscountsRepository(), so calling both
      // returns one object.
      return pendingDiscountsRepositoryProvider.get();
    }

    @Override
    public PendingDiscountsRepositoryInterface pendingDiscountsRepository() {
      return pendingDiscountsRepositoryProvider.get();
    }

    @Override
    public AppConfigRepositoryInterface getAppConfigRepository() {
      return RepositoryModule_Companion_ProvidesAppConfigRepositoryFactory.providesAppConfigRepository();
    }

    @Override
    public CartRepositoryInterface getCartRepository() {
      return RepositoryModule_Companion_ProvidesCartRepositoryFactory.providesCartRepository();
    }

    @Override
    public CheckoutRepositoryInterface getCheckoutRepository() {
      return RepositoryModule_Companion_ProvidesCheckoutRepositoryFactory.providesCheckoutRepository();
    }

    @Override
    public co.belvirex.commondomain.interfaces.CustomBlockActionListener getCustomBlockActionListener() {
      return CustomBlockModule_Companion_ProvidesCustomBlockActionListenerFactory.providesCustomBlockActionListener();
    }

    @Override
    public co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface getPagesRepository() {
      // Returns a static INSTANCE field, so it is the identical object on every call.
      return co.belvirex.webbridgepages.repositories.WebBridgePagesRepository.INSTANCE;
    }

    @Override
    public co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface getSubscriptionProductsRepository() {
      return co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository.INSTANCE;
    }

    @Override
    public ThemesRepositoryInterface getThemesRepository() {
      return ThemesModule_Companion_ProvidesThemesRepositoryFactory.providesThemesRepository();
    }

    @Override
    public ThemeV2Colors getThemeV2Colors() {
      return ThemesModule_Companion_ProvidesThemeV2ColorsFactory.providesThemeV2Colors();
    }

    @Override
    public CoroutineDispatcher ioDispatcher() {
      return CoroutineModule_Companion_IoCoroutineDispatcherFactory.ioCoroutineDispatcher();
    }

    @Override
    public ConvertCartLineToCartItemUseCase getConvertCartLineToCartItemUseCase() {
      // Builds a new use case on every call, each around a data source from a fresh provides call.
      return ConvertCartLineToCartItemUseCase_Factory.newInstance(ShopifyModule_Companion_ProvidesShopifyVariantsDataSourceFactory.providesShopifyVariantsDataSource());
    }

    @Override
    public Set<DataStore<Preferences>> dataStores() {
      // Passes the DataStore from namedDataStoreOfPreferences() to the module, which returns the
      // set; the DataStore lookup is repeated on every call.
      return DataStoreModule_Companion_ClearOnLoggoutFactory.clearOnLoggout(namedDataStoreOfPreferences());
    }
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument fails here at once with a NullPointerException rather than later in
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new AppComponentImpl(application);
    }
  }
}
