/*
 * Builds LoyaltyRepository instances from sixteen injected providers. The constructor only stores
 * the providers, and nothing is resolved until get(). get() pulls one value from each provider in
 * parameter order and passes them to newInstance, the single place that calls the repository
 * constructor. create is a static shortcut to the constructor, and newInstance can also be called
 * directly with ready values. Gson is the one dependency handed over lazily instead of being
 * resolved up front.
 */
package co.belvirex.app.loyalty.utils.repositories;

import co.belvirex.app.loyalty.utils.datasources.LoyaltyDataSourceInterface;
import co.belvirex.app.models.cart.CartItem;
import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.models.settings.integrations.loyalty.BaseLoyaltyIntegration;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;
import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;
import co.belvirex.app.utils.sealeds.CheckoutLoadingState;
import co.belvirex.utilities.LogHelperInterface;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class LoyaltyRepository_Factory implements Factory<LoyaltyRepository> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider;

  private final Provider<LoyaltyDataSourceInterface> dataSourceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider;

  private final Provider<UserRepositoryInterface> userRepoProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  /**
   * The dispatcher is supplied from outside rather than fixed, so the repository's background work
   * runs on whatever dispatcher this provider yields.
   */
  private final Provider<CoroutineDispatcher> ioDispatchProvider;

  /**
   * This provider and loggedOutEventProvider have the same type, Flow<Unit>, so the compiler
   * cannot catch the two being swapped. Their position in every argument list in this class must
   * match the repository constructor's order.
   */
  private final Provider<Flow<Unit>> accountCreatedEventProvider;

  private final Provider<Flow<Unit>> loggedOutEventProvider;

  private final Provider<Flow<Boolean>> isUserIdentifiedProvider;

  /**
   * These three flows are handed to the repository as streams. The factory never collects or
   * subscribes to them.
   */
  private final Provider<Flow<List<CartItem>>> productsProvider;

  private final Provider<Flow<CheckoutLoadingState>> checkoutStateProvider;

  private final Provider<Flow<Checkout>> checkoutCompletedEventProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory triggers no
   * dependency construction until get() runs.
   */
  public LoyaltyRepository_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider,
      Provider<LoyaltyDataSourceInterface> dataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider,
      Provider<UserRepositoryInterface> userRepoProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineDispatcher> ioDispatchProvider,
      Provider<Flow<Unit>> accountCreatedEventProvider,
      Provider<Flow<Unit>> loggedOutEventProvider,
      Provider<Flow<Boolean>> isUserIdentifiedProvider, Provider<Flow<List<CartItem>>> productsProvider,
      Provider<Flow<CheckoutLoadingState>> checkoutStateProvider,
      Provider<Flow<Checkout>> checkoutCompletedEventProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.loyaltyIntegrationProvider = loyaltyIntegrationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.belvirexUserRepoProvider = belvirexUserRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.ioDispatchProvider = ioDispatchProvider;
    this.accountCreatedEventProvider = accountCreatedEventProvider;
    this.loggedOutEventProvider = loggedOutEventProvider;
    this.isUserIdentifiedProvider = isUserIdentifiedProvider;
    this.productsProvider = productsProvider;
    this.checkoutStateProvider = checkoutStateProvider;
    this.checkoutCompletedEventProvider = checkoutCompletedEventProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoyaltyRepository get() {
    // Every provider except Gson is resolved right away, once per call, in parameter order.
    // DoubleCheck.lazy wraps the Gson provider in a Lazy that calls it only on the first get() and
    // returns the cached object afterwards, so building a repository never creates a Gson by
    // itself. A new Lazy is made on every call, so two repositories from this factory share a Gson
    // only if the provider itself returns a shared one.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), loyaltyIntegrationProvider.get(), dataSourceProvider.get(), DoubleCheck.lazy(gsonProvider), belvirexUserRepoProvider.get(), userRepoProvider.get(), preferencesHelperProvider.get(), ioDispatchProvider.get(), accountCreatedEventProvider.get(), loggedOutEventProvider.get(), isUserIdentifiedProvider.get(), productsProvider.get(), checkoutStateProvider.get(), checkoutCompletedEventProvider.get(), loggerProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and adds nothing beyond creating
   * the factory.
   */
  public static LoyaltyRepository_Factory create(
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<BaseLoyaltyIntegration> loyaltyIntegrationProvider,
      Provider<LoyaltyDataSourceInterface> dataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BelvirexUserRepositoryInterface> belvirexUserRepoProvider,
      Provider<UserRepositoryInterface> userRepoProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<CoroutineDispatcher> ioDispatchProvider,
      Provider<Flow<Unit>> accountCreatedEventProvider,
      Provider<Flow<Unit>> loggedOutEventProvider,
      Provider<Flow<Boolean>> isUserIdentifiedProvider, Provider<Flow<List<CartItem>>> productsProvider,
      Provider<Flow<CheckoutLoadingState>> checkoutStateProvider,
      Provider<Flow<Checkout>> checkoutCompletedEventProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new LoyaltyRepository_Factory(cartRepositoryProvider, checkoutRepositoryProvider, loyaltyIntegrationProvider, dataSourceProvider, gsonProvider, belvirexUserRepoProvider, userRepoProvider, preferencesHelperProvider, ioDispatchProvider, accountCreatedEventProvider, loggedOutEventProvider, isUserIdentifiedProvider, productsProvider, checkoutStateProvider, checkoutCompletedEventProvider, loggerProvider);
  }

  /**
   * Gson arrives as Lazy<Gson>, matching what get() passes. A caller using this method directly
   * must wrap its own Gson in a Lazy.
   */
  public static LoyaltyRepository newInstance(CartRepositoryInterface cartRepository,
      CheckoutRepositoryInterface checkoutRepository, BaseLoyaltyIntegration loyaltyIntegration,
      LoyaltyDataSourceInterface dataSource, Lazy<Gson> gson,
      BelvirexUserRepositoryInterface belvirexUserRepo, UserRepositoryInterface userRepo,
      PreferencesHelperInterface preferencesHelper, CoroutineDispatcher ioDispatch,
      Flow<Unit> accountCreatedEvent, Flow<Unit> loggedOutEvent,
      Flow<Boolean> isUserIdentified, Flow<List<CartItem>> products,
      Flow<CheckoutLoadingState> checkoutState, Flow<Checkout> checkoutCompletedEvent,
      LogHelperInterface logger) {
    // Arguments are forwarded by position. Reordering the two Flow<Unit> events here would still
    // compile but would silently swap them inside the repository.
    return new LoyaltyRepository(cartRepository, checkoutRepository, loyaltyIntegration, dataSource, gson, belvirexUserRepo, userRepo, preferencesHelper, ioDispatch, accountCreatedEvent, loggedOutEvent, isUserIdentified, products, checkoutState, checkoutCompletedEvent, logger);
  }
}
