/*
 * A Dagger factory for SetSellingPlanOnCartItemUseCase. It holds one provider for the subscription
 * products repository and one for the logger; get reads both and builds a new use case through
 * newInstance.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetSellingPlanOnCartItemUseCase_Factory implements Factory<SetSellingPlanOnCartItemUseCase> {
  private final Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public SetSellingPlanOnCartItemUseCase_Factory(Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.subscriptionProductsRepositoryProvider = subscriptionProductsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SetSellingPlanOnCartItemUseCase get() {
    // Both providers are read on every call, so each get returns a separate use case instance.
    return newInstance(subscriptionProductsRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Only stores the providers; nothing is read until get is called.
   */
  public static SetSellingPlanOnCartItemUseCase_Factory create(Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new SetSellingPlanOnCartItemUseCase_Factory(subscriptionProductsRepositoryProvider, loggerProvider);
  }

  /**
   * Calls the constructor with values the caller already holds, without going through the
   * providers.
   */
  public static SetSellingPlanOnCartItemUseCase newInstance(SubscriptionProductsRepositoryInterface subscriptionProductsRepository, LogHelperInterface logger) {
    return new SetSellingPlanOnCartItemUseCase(subscriptionProductsRepository, logger);
  }
}
