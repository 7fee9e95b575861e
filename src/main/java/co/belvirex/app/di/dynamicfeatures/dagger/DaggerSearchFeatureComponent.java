/*
 * Assembles the search feature component around an Application. The search feature is produced
 * from a provider that yields this component itself and is cached, so it is built on first request
 * and returned unchanged afterwards. getContext() derives a fresh Context from the stored
 * Application each time it is called.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchFeatureComponent {
  private DaggerSearchFeatureComponent() {
  }

  public static SearchFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class SearchFeatureComponentImpl implements SearchFeatureComponent {
    private final Application application;

    /**
     * Set before the constructor body runs, so it is already non-null when initialize() passes it
     * to InstanceFactory.
     */
    private final SearchFeatureComponentImpl searchFeatureComponentImpl = this;

    private Provider<SearchFeatureComponent> searchFeatureComponentProvider;

    private Provider<SearchFeatureInterface> searchFeatureProvider;

    private SearchFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      this.searchFeatureComponentProvider = InstanceFactory.create(searchFeatureComponentImpl);
      // The DoubleCheck wrapper means the feature factory runs at most once per component.
      this.searchFeatureProvider = DoubleCheck.provider(SearchFeatureModule_SearchFeatureProviderFactory.create(searchFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      // Asks the module for a Context on each call; nothing is stored.
      return SearchFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public SearchFeatureInterface searchFeature() {
      return searchFeatureProvider.get();
    }
  }

  private static final class Builder implements SearchFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // Null is rejected here with a NullPointerException.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public SearchFeatureComponent build() {
      // Without a prior application() call this throws IllegalStateException.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new SearchFeatureComponentImpl(application);
    }
  }
}
