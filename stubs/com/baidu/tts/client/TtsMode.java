// Stand-in for Baidu's TTS SDK (com.baidu.tts.client), handing on to Android's TextToSpeech.
package com.baidu.tts.client;

/**
 * Engine mode asked for in {@link SpeechSynthesizer#initTts}. Android's TextToSpeech engine picks
 * its own way of synthesizing, so the stand-in does not act on it.
 */
public enum TtsMode {
    ONLINE,
    OFFLINE
}
