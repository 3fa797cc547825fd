package visitor.qmh.com.visitor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "visitor.qmh.com.visitor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yiyonghui";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "v2.6.2";
}
