/*
 * Produces the account-created event flow from a user repository and the loyalty coroutine scope.
 * get() resolves both providers on each call and passes them to the static
 * provideAccountCreatedEvent(). That method forwards to the module companion and rejects a null
 * flow with a NullPointerException. The loyalty internal graph wraps this factory in DoubleCheck,
 * so there the flow is built only once per graph.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.user.UserRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory implements Factory<Flow<Unit>> {
  private final Provider<UserRepositoryInterface> userRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory(Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.userRepositoryInterfaceProvider = userRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Unit> get() {
    // Java evaluates arguments left to right, so the user repository is requested before the
    // scope.
    return provideAccountCreatedEvent(userRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory create(
      Provider<UserRepositoryInterface> userRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideAccountCreatedEventFactory(userRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  /**
   * Can be called directly when both inputs are already at hand, skipping the providers.
   */
  public static Flow<Unit> provideAccountCreatedEvent(UserRepositoryInterface userRepositoryInterface,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideAccountCreatedEvent(userRepositoryInterface, loyaltyCoroutineScope));
  }
}
