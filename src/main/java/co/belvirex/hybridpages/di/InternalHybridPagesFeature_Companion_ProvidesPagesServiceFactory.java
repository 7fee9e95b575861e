/*
 * Dagger factory that turns a RetrofitHelper into the PagesService by calling the companion's
 * providesPagesService. The helper is pulled from its provider on each get. A null return from the
 * companion throws at once through checkNotNullFromProvides instead of reaching callers.
 */
package co.belvirex.hybridpages.di;

import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.hybridpages.apiservices.PagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InternalHybridPagesFeature_Companion_ProvidesPagesServiceFactory implements Factory<PagesService> {
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public InternalHybridPagesFeature_Companion_ProvidesPagesServiceFactory(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public PagesService get() {
    // Nothing is cached here: each get fetches a helper and calls the companion again.
    // PagesDataSource_Factory wraps this provider in DoubleCheck.lazy to keep one service per data
    // source.
    return providesPagesService(retrofitHelperProvider.get());
  }

  public static InternalHybridPagesFeature_Companion_ProvidesPagesServiceFactory create(
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new InternalHybridPagesFeature_Companion_ProvidesPagesServiceFactory(retrofitHelperProvider);
  }

  public static PagesService providesPagesService(RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNullFromProvides(InternalHybridPagesFeature.Companion.providesPagesService(retrofitHelper));
  }
}
