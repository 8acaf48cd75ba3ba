// Stand-in for Baidu's TTS SDK (com.baidu.tts.client), handing on to Android's TextToSpeech.
package com.baidu.tts.client;

/**
 * An utterance's failure as Android's TextToSpeech reports it.
 */
public class SpeechError {

    /** Android's TextToSpeech error code (TextToSpeech.ERROR or one of its ERROR_* codes). */
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "SpeechError(" + code + ", " + description + ")";
    }
}
