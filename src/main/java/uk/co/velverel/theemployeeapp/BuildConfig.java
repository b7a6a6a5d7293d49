package uk.co.velverel.theemployeeapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uk.co.velverel.theemployeeapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armv7";
  public static final int VERSION_CODE = 805012;
  public static final String VERSION_NAME = "8.5.1";
}
