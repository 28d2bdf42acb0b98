package br.com.bravono;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.bravono";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "7.3.0";
  public static final boolean TURN_ON_CRASH_REPORT = true;
}
