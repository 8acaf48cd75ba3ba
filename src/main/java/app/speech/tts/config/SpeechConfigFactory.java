/*
 * Builds a SpeechConfig in online mode from an Auth's app id and keys, with speed, pitch and
 * volume each set to "1" and the listener passed through.
 */
package app.speech.tts.config;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.third.party.tts.config.Auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the synthesizer's settings: the app id and keys, online mode, normal speed, pitch and volume.
 */
public class SpeechConfigFactory {

    public static SpeechConfig create(Auth auth, SpeechSynthesizerListener listener) {
        // Each call makes a fresh map, so configs never share their parameters.
        Map<String, String> params = new HashMap<>();
        params.put(SpeechSynthesizer.PARAM_SPEED, "1");
        params.put(SpeechSynthesizer.PARAM_PITCH, "1");
        params.put(SpeechSynthesizer.PARAM_VOLUME, "1");
        return new SpeechConfig(auth.appId, auth.apiKey, auth.secretKey, TtsMode.ONLINE, params, listener);
    }
}
