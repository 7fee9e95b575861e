/*
 * Creates the logged-out event flow from a user repository and the loyalty coroutine scope. Each
 * get() fetches both dependencies fresh from their providers and calls the static
 * provideLoggedOutEvent(). That method delegates to the module companion and turns a null return
 * into a NullPointerException. In the loyalty internal graph this factory sits inside DoubleCheck,
 * so one flow serves the whole graph.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory implements Factory<Flow<Unit>> {
  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory(Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Unit> get() {
    // Without a caching wrapper, every call here would build a new flow.
    return provideLoggedOutEvent(userRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory create(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideLoggedOutEventFactory(userRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  /**
   * Static entry for callers that already hold both arguments.
   */
  public static Flow<Unit> provideLoggedOutEvent(UserRepositoryInterface userRepositoryInterface,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideLoggedOutEvent(userRepositoryInterface, loyaltyCoroutineScope));
  }
}
