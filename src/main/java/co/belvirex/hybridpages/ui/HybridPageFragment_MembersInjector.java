/*
 * Injects the view model factory into a fragment that already exists. injectMembers takes one
 * factory from the provider and hands it to the static injectViewModelFactory, which only assigns
 * the field. The fragment must be injected before it first reads viewModelFactory, because until
 * then the field is null.
 */
package co.belvirex.hybridpages.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's viewModelFactory field directly, so the field must stay non-private and keep
 * this name.
 */
public final class HybridPageFragment_MembersInjector implements MembersInjector<HybridPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public HybridPageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HybridPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HybridPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HybridPageFragment instance) {
    // The provider is asked on every call, so two fragments get the same factory only if its
    // binding hands out a shared one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HybridPageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
