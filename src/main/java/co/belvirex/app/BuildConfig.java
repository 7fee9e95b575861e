package co.belvirex.app;

/**
 * Written by hand in the form of the generated module BuildConfig files. The switches and hosts are read
 * from system properties, so the start and the tests point the app at the platform stand-in on loopback
 * (stubs/platform); unset, every integration is off, the platform host is the stand-in's default address
 * and LoyaltyLion's, Sailthru's,
 * SearchSpring's and Searchanise's are their own.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(System.getProperty("belvirex.debug", "false"));
  public static final String APPLICATION_ID = "co.belvirex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
  public static final boolean APPSFLYER_ENABLED = Boolean.parseBoolean(System.getProperty("belvirex.appsflyerEnabled", "false"));
  public static final boolean ITERABLE_ENABLED = Boolean.parseBoolean(System.getProperty("belvirex.iterableEnabled", "false"));
  public static final String PLATFORM_URL = System.getProperty("belvirex.platformUrl", "http://127.0.0.1:8787/");
  public static final String PARSE_APPLICATION_ID = System.getProperty("belvirex.parseApplicationId", "belvirex");
  public static final String SAILTHRU_URL = System.getProperty("belvirex.sailthruUrl");
  public static final String STORE_DOMAIN = System.getProperty("belvirex.storeDomain", "shop.example");
  public static final String LOYALTY_LION_URL = System.getProperty("belvirex.loyaltyLionUrl", "https://api.loyaltylion.com/v2/");
  public static final String SEARCHSPRING_URL = System.getProperty("belvirex.searchSpringUrl");
  public static final String SEARCHANISE_URL = System.getProperty("belvirex.searchaniseUrl");
}
