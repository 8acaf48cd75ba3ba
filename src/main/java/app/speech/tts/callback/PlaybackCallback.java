/*
 * Implementers handle all four hooks; the interface itself fixes no order of calls.
 */
package app.speech.tts.callback;

/**
 * Tells about the start and the result of the speech engine's initialization.
 */
public interface PlaybackCallback {

    void onInitStart();

    void onInitSuccess();

    void onInitFailure();

    void onInitComplete();
}
