// Stand-in for Baidu's TTS SDK (com.baidu.tts.client), handing on to Android's TextToSpeech.
package com.baidu.tts.client;

/**
 * Callbacks of one utterance, delivered on the main thread by {@link SpeechSynthesizer}.
 */
public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    /** Never called by this stand-in: Android's TextToSpeech.speak hands out no audio data. */
    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    /** progress: index in the utterance's text where the part now being spoken starts. */
    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
