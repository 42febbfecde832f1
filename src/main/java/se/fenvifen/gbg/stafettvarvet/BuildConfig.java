package se.fenvifen.gbg.stafettvarvet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "se.fenvifen.gbg.stafettvarvet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.1.8";

  public static final String API_KEY = "YOUR_API_KEY";

  public static final String API_URL = "https://apihub.mikatiming.net/ah/rest/appapi/";
}
