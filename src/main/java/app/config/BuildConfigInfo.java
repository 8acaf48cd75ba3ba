/*
 * Constant build settings; SecureStrings passes APPLICATION_ID to each cipher call, and DEBUG is
 * false for this release build.
 */
package app.config;

public final class BuildConfigInfo {
    public static final String APPLICATION_ID = "com.blessing.calendar";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_TAG = "_FlavorsRelease_";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean DEBUG = false;
}
