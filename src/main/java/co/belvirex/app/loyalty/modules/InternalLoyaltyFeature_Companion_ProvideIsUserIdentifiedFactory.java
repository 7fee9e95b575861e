/*
 * Lets Dagger produce the identified-user flow: get pulls the user repository and loyalty scope
 * from their providers, hands them to the module's provideIsUserIdentified and rejects a null
 * result. The factory keeps no instance, so every get starts another eager stateIn collection in
 * the scope. A single shared flow depends on the component caching the first result.
 */
package co.belvirex.app.loyalty.modules;

import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepositoryInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.flow.Flow;

public final class InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory implements Factory<Flow<Boolean>> {
  private final Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryInterfaceProvider;

  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory(Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.belvirexUserRepositoryInterfaceProvider = belvirexUserRepositoryInterfaceProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public Flow<Boolean> get() {
    return provideIsUserIdentified(belvirexUserRepositoryInterfaceProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  /**
   * Static creation path used when wiring the graph; it does the same as the constructor.
   */
  public static InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory create(Provider<BelvirexUserRepositoryInterface> belvirexUserRepositoryInterfaceProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new InternalLoyaltyFeature_Companion_ProvideIsUserIdentifiedFactory(belvirexUserRepositoryInterfaceProvider, loyaltyCoroutineScopeProvider);
  }

  public static Flow<Boolean> provideIsUserIdentified(BelvirexUserRepositoryInterface belvirexUserRepositoryInterface, LoyaltyCoroutineScope loyaltyCoroutineScope) {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(InternalLoyaltyFeature.Companion.provideIsUserIdentified(belvirexUserRepositoryInterface, loyaltyCoroutineScope));
  }
}
