package co.belvirex.app.ugc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.belvirex.app.id_VTfZmnN5Ir";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "installed";
}
