/*
 * Sets WebBridgeMultiPageFragment's viewModelFactory field. injectMembers pulls one factory from
 * the held Provider on each call and hands it to the static setter, which can also be called
 * directly with a ready value.
 */
package co.belvirex.webbridgepages.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WebBridgeMultiPageFragment_MembersInjector implements MembersInjector<WebBridgeMultiPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WebBridgeMultiPageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WebBridgeMultiPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WebBridgeMultiPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WebBridgeMultiPageFragment instance) {
    // Provider.get() runs on every injection, so each injected fragment gets whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WebBridgeMultiPageFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
