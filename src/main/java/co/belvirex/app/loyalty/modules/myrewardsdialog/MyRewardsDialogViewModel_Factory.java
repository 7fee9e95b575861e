package co.belvirex.app.loyalty.modules.myrewardsdialog;

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyRewardsDialogViewModel_Factory implements Factory<MyRewardsDialogViewModel> {
  private final Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  public MyRewardsDialogViewModel_Factory(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider) {
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public MyRewardsDialogViewModel get() {
    return newInstance(loyaltyRepositoryProvider.get(), resourceRepositoryProvider.get());
  }

  public static MyRewardsDialogViewModel_Factory create(Provider<LoyaltyRepositoryInterface> loyaltyRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider) {
    return new MyRewardsDialogViewModel_Factory(loyaltyRepositoryProvider, resourceRepositoryProvider);
  }

  public static MyRewardsDialogViewModel newInstance(LoyaltyRepositoryInterface loyaltyRepository, ResourceRepositoryInterface resourceRepository) {
    return new MyRewardsDialogViewModel(loyaltyRepository, resourceRepository);
  }
}
