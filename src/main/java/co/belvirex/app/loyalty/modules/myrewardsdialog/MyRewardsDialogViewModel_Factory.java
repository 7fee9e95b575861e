/*
 * Dagger factory for MyRewardsDialogViewModel. get() reads the loyalty repository, the resource
 * repository and LoyaltyCoroutineScope from their providers, then passes them to newInstance,
 * which calls the constructor. Each call builds a new view model. Whether the repository and the
 * scope are shared depends on how the component binds them, not on this class. The static create
 * and newInstance let a component build the factory or the view model without going through get().
 */
package co.belvirex.app.loyalty.modules.myrewardsdialog;

import co.belvirex.app.loyalty.modules.LoyaltyCoroutineScope;
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyRewardsDialogViewModel_Factory implements Factory<MyRewardsDialogViewModel> {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  /**
   * The scope in which selected rewards are claimed and applied.
   */
  private final Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider;

  public MyRewardsDialogViewModel_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.loyaltyCoroutineScopeProvider = loyaltyCoroutineScopeProvider;
  }

  @Override
  public MyRewardsDialogViewModel get() {
    // Argument order must match the constructor: loyalty repository, resource repository, then the
    // scope.
    return newInstance(loyaltyRepositoryProvider.get(), resourceRepositoryProvider.get(), loyaltyCoroutineScopeProvider.get());
  }

  public static MyRewardsDialogViewModel_Factory create(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<LoyaltyCoroutineScope> loyaltyCoroutineScopeProvider) {
    return new MyRewardsDialogViewModel_Factory(loyaltyRepositoryProvider, resourceRepositoryProvider, loyaltyCoroutineScopeProvider);
  }

  public static MyRewardsDialogViewModel newInstance(LoyaltyRepositoryInterface loyaltyRepository, ResourceRepositoryInterface resourceRepository,
      LoyaltyCoroutineScope loyaltyCoroutineScope) {
    return new MyRewardsDialogViewModel(loyaltyRepository, resourceRepository, loyaltyCoroutineScope);
  }
}
