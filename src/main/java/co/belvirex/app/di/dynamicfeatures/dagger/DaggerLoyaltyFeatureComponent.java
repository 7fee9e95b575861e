/*
 * Builds the loyalty feature component from an Application. The loyalty feature is built from a
 * provider that returns this component itself, so it is created on the first loyaltyFeature() call
 * and then reused. getContext() does not cache: it resolves a Context from the stored Application
 * each time.
 */
package co.belvirex.app.di.dynamicfeatures.dagger;

import android.app.Application;
import android.content.Context;

import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoyaltyFeatureComponent {
  private DaggerLoyaltyFeatureComponent() {
  }

  public static LoyaltyFeatureComponent.Builder builder() {
    return new Builder();
  }

  private static final class LoyaltyFeatureComponentImpl implements LoyaltyFeatureComponent {
    private final Application application;

    /**
     * Field initializers run before the constructor body, so this holds the component by the time
     * initialize() wraps it.
     */
    private final LoyaltyFeatureComponentImpl loyaltyFeatureComponentImpl = this;

    private Provider<LoyaltyFeatureComponent> loyaltyFeatureComponentProvider;

    private Provider<LoyaltyFeatureInterface> loyaltyFeatureProvider;

    private LoyaltyFeatureComponentImpl(Application applicationParam) {
      this.application = applicationParam;
      initialize(applicationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Application applicationParam) {
      // InstanceFactory hands back this very component on every get().
      this.loyaltyFeatureComponentProvider = InstanceFactory.create(loyaltyFeatureComponentImpl);
      // DoubleCheck keeps the first feature built, so a second loyaltyFeature() on this component
      // returns the same instance.
      this.loyaltyFeatureProvider = DoubleCheck.provider(LoyaltyFeatureModule_LoyaltyFeatureProviderFactory.create(loyaltyFeatureComponentProvider));
    }

    @Override
    public Context getContext() {
      // Not cached: a Context is resolved from the stored Application on every call.
      return LoyaltyFeatureModule_AppContextProviderFactory.appContextProvider(application);
    }

    @Override
    public LoyaltyFeatureInterface loyaltyFeature() {
      return loyaltyFeatureProvider.get();
    }
  }

  private static final class Builder implements LoyaltyFeatureComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public LoyaltyFeatureComponent build() {
      // Fails with IllegalStateException if application() was skipped; each successful build()
      // makes an independent component.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new LoyaltyFeatureComponentImpl(application);
    }
  }
}
