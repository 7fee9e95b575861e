/*
 * Builds WebBridgeMultiPageViewModel for the injection framework. The four providers are kept from
 * construction. Every get() asks each provider for a current value and passes the values to
 * newInstance, so two get() calls give two distinct view models. create and the constructor are
 * interchangeable ways to make the factory; newInstance builds a view model from values already in
 * hand.
 */
package co.belvirex.webbridgepages.ui;

import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebBridgeMultiPageViewModel_Factory implements Factory<WebBridgeMultiPageViewModel> {
  /**
   * The providers are held in the constructor's order: pages repository, configuration, themes,
   * feature flags.
   */
  private final Provider<PagesRepositoryInterface> pagesRepositoryProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<ThemesRepositoryInterface> themesRepositoryProvider;

  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  public WebBridgeMultiPageViewModel_Factory(
      Provider<PagesRepositoryInterface> pagesRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    this.pagesRepositoryProvider = pagesRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.themesRepositoryProvider = themesRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public WebBridgeMultiPageViewModel get() {
    // Arguments are positional, so this order must match the view model constructor's parameter
    // order exactly.
    return newInstance(pagesRepositoryProvider.get(), belvirexConfigurationProvider.get(), themesRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  public static WebBridgeMultiPageViewModel_Factory create(
      Provider<PagesRepositoryInterface> pagesRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ThemesRepositoryInterface> themesRepositoryProvider,
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    return new WebBridgeMultiPageViewModel_Factory(pagesRepositoryProvider, belvirexConfigurationProvider, themesRepositoryProvider, featureFlagRepositoryProvider);
  }

  public static WebBridgeMultiPageViewModel newInstance(PagesRepositoryInterface pagesRepository,
      BelvirexConfigurationInterface belvirexConfiguration,
      ThemesRepositoryInterface themesRepository,
      FeatureFlagRepositoryInterface featureFlagRepository) {
    // The only place here that calls the view model's constructor; a change to its parameters must
    // be mirrored in this method, in create and in the factory's constructor.
    return new WebBridgeMultiPageViewModel(pagesRepository, belvirexConfiguration, themesRepository, featureFlagRepository);
  }
}
