package kr.co.alsalin.bsg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.st.twg.warshipsaga";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhtwgoogle";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "1.0.64";
  // Fields from product flavor: zhtwgoogle
  public static final String CrashlysticsAppId = "YOUR_CRASHLYTICS_APP_ID";
}
