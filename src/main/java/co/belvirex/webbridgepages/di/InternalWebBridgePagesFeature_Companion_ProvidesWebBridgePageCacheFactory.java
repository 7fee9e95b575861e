/*
 * Supplies a WebBridgePageCacheInterface from InternalWebBridgePagesFeature.Companion with no
 * route argument, turning a null result into a NullPointerException.
 */
package co.belvirex.webbridgepages.di;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory implements Factory<WebBridgePageCacheInterface> {
  @Override
  public WebBridgePageCacheInterface get() {
    // Every get() calls the companion method again; this factory caches nothing.
    return providesWebBridgePageCache();
  }

  public static InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebBridgePageCacheInterface providesWebBridgePageCache() {
    return Preconditions.checkNotNullFromProvides(InternalWebBridgePagesFeature.Companion.providesWebBridgePageCache());
  }

  private static final class InstanceHolder {
    /**
     * Created when the JVM first loads this holder, on the first create() call, and then reused.
     */
    private static final InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory INSTANCE = new InternalWebBridgePagesFeature_Companion_ProvidesWebBridgePageCacheFactory();
  }
}
