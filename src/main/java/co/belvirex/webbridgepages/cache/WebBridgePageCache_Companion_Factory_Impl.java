/*
 * Implements the per-route cache factory by sending every invoke(route) to
 * WebBridgePageCache_Factory, which builds a new cache each time.
 */
package co.belvirex.webbridgepages.cache;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class WebBridgePageCache_Companion_Factory_Impl implements WebBridgePageCache.Companion.Factory {
  private final WebBridgePageCache_Factory delegateFactory;

  WebBridgePageCache_Companion_Factory_Impl(WebBridgePageCache_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebBridgePageCache invoke(String route) {
    return delegateFactory.get(route);
  }

  public static Provider<WebBridgePageCache.Companion.Factory> create(
      WebBridgePageCache_Factory delegateFactory) {
    // InstanceFactory hands out this same implementation on every get().
    return InstanceFactory.create(new WebBridgePageCache_Companion_Factory_Impl(delegateFactory));
  }
}
