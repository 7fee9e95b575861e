/*
 * Creates WebBridgePageCache objects from a route string; it keeps no state, so every get call
 * returns a new cache.
 */
package co.belvirex.webbridgepages.cache;

public final class WebBridgePageCache_Factory {
  public WebBridgePageCache_Factory() {
  }

  public WebBridgePageCache get(String route) {
    return newInstance(route);
  }

  public static WebBridgePageCache_Factory create() {
    return new WebBridgePageCache_Factory();
  }

  public static WebBridgePageCache newInstance(String route) {
    return new WebBridgePageCache(route);
  }
}
