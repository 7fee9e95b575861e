package co.belvirex.app.wishlists;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  // Field from build type: release
  public static final String BUILD_TYPE = "release";

  // Field from product flavor: installed
  public static final String FLAVOR = "installed";

  public static final String APPLICATION_ID = "co.belvirex.app.id_VTfZmnN5Ir";
}
