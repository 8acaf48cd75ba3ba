/*
 * A value holder filled once by its constructor. Getters expose the app id, keys, mode and
 * listener. The parameters have no getter; applyParams pushes them into a synthesizer instead.
 */
package app.speech.tts.config;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * What the synthesizer is initialized with: app id, keys, mode, parameters and the listener of its callbacks.
 */
public class SpeechConfig {

    private final String appId;
    private final String apiKey;
    private final String secretKey;
    private final TtsMode ttsMode;
    private final Map<String, String> params;
    private final SpeechSynthesizerListener listener;

    public SpeechConfig(String appId, String apiKey, String secretKey, TtsMode ttsMode,
                        Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.ttsMode = ttsMode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getTtsMode() {
        return ttsMode;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }

    /**
     * Calls setParam once per map entry, in the map's iteration order, which a HashMap does not
     * fix. The map is kept as the same reference that was passed in, so later changes to it show
     * up here.
     */
    public void applyParams(SpeechSynthesizer synthesizer) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            synthesizer.setParam(param.getKey(), param.getValue());
        }
    }
}
