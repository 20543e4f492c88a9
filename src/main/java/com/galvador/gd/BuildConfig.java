package com.galvador.gd;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.galvador.gd";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "2.77";
}
