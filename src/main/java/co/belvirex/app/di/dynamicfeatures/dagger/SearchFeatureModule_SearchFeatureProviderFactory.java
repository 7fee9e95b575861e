/*
 * Supplies SearchFeatureInterface: get() takes the search component from its provider and hands it
 * to the module, which builds the feature from a provider class loaded by name. The call repeats
 * on every get(), so a single instance for this @Singleton binding comes from the component
 * caching the factory.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFeatureModule_SearchFeatureProviderFactory implements Factory<SearchFeatureInterface> {
  private final Provider<SearchFeatureComponent> searchFeatureComponentProvider;

  public SearchFeatureModule_SearchFeatureProviderFactory(
      Provider<SearchFeatureComponent> searchFeatureComponentProvider) {
    this.searchFeatureComponentProvider = searchFeatureComponentProvider;
  }

  @Override
  public SearchFeatureInterface get() {
    return searchFeatureProvider(searchFeatureComponentProvider.get());
  }

  public static SearchFeatureModule_SearchFeatureProviderFactory create(
      Provider<SearchFeatureComponent> searchFeatureComponentProvider) {
    return new SearchFeatureModule_SearchFeatureProviderFactory(searchFeatureComponentProvider);
  }

  public static SearchFeatureInterface searchFeatureProvider(
      SearchFeatureComponent searchFeatureComponent) {
    // A failed lookup or cast in the module surfaces here unchanged.
    return Preconditions.checkNotNullFromProvides(SearchFeatureModule.INSTANCE.searchFeatureProvider(searchFeatureComponent));
  }
}
