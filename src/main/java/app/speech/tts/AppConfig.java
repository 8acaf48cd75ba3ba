/*
 * Holds fixed build constants: debug off, release build type, and the application identifier.
 */
package app.speech.tts;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.third.party.tts";
    public static final String BUILD_TYPE = "release";
}
