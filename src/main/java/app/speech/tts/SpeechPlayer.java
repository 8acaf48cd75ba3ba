/*
 * Drives the shared engine for one piece of text, tracking whether it is playing or paused and
 * passing engine events to an optional listener. Text given to speak() is kept, so text requested
 * before an engine exists is spoken once attachSynthesizer() supplies one. The playing flag is set
 * when speech starts and cleared by stop(), by an error or by finished speech, and each change is
 * reported through PlayStateListener.
 */
package app.speech.tts;

import android.text.TextUtils;

import app.config.SecureStrings;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;

import lib.base.util.Logger;

/**
 * 语音播放器
 */
public class SpeechPlayer implements SpeechSynthesizerListener {

    public static interface PlayStateListener {
        void onPlayingChanged(boolean playing);
    }

    private PlayStateListener stateListener;
    private SpeechSynthesizerListener listener;
    private SpeechSynthesizer synthesizer;

    private boolean playing = false;
    private boolean paused = false;
    private String text;

    /**
     * Notifies only on a real change, so repeated stop() calls report false once.
     */
    private void setPlaying(boolean playing) {
        if (this.playing != playing) {
            Logger.debug(SecureStrings.encrypt(""), String.valueOf(playing));
            this.playing = playing;
            if (this.stateListener != null) {
                this.stateListener.onPlayingChanged(playing);
            }
        }
    }

    public final void attachSynthesizer(SpeechSynthesizer synthesizer) {
        this.synthesizer = synthesizer;
        // Speaks the stored text; if none was stored, speak() leaves the player idle.
        speak(text);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        // Ignored when nothing is playing or no engine is attached; playing stays true while
        // paused.
        if (isPlaying() && this.synthesizer != null) {
            this.synthesizer.pause();
            paused = true;
        }
    }

    public void release() {
        this.stop();
        // The stored text is kept, so attaching an engine again would speak it once more.
        this.synthesizer = null;
    }

    public void resume() {
        if (this.synthesizer != null) {
            // Clears paused whenever an engine is attached, even if nothing was paused.
            this.synthesizer.resume();
            paused = false;
        }
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setStateListener(PlayStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void speak(String text) {
        this.text = text;

        // For example, speak("b") while "a" plays stops "a" first, which clears playing so the
        // check below lets "b" start.
        if (playing) {
            this.stop();
        }

        // Null or empty text only stops playback; without an engine the text waits for
        // attachSynthesizer().
        if (null != synthesizer && !playing && !TextUtils.isEmpty(text)) {
            setPlaying(true);
            synthesizer.speak(text);
        }
    }

    public void stop() {
        setPlaying(false);
        // Reset together with playing, so a stopped player never reports itself paused.
        paused = false;
        if (null != synthesizer) {
            synthesizer.stop();
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // Errors and finished speech end playback; the other events leave the state unchanged and
        // are only forwarded.
        setPlaying(false);
        if (listener != null) {
            listener.onError(utteranceId, speechError);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        setPlaying(false);
        if (listener != null) {
            listener.onSpeechFinish(utteranceId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        if (listener != null) {
            listener.onSpeechProgressChanged(utteranceId, progress);
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
        }
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress, int engineType) {
        if (listener != null) {
            listener.onSynthesizeDataArrived(utteranceId, bytes, progress, engineType);
        }
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        if (listener != null) {
            listener.onSynthesizeFinish(utteranceId);
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        if (listener != null) {
            listener.onSynthesizeStart(utteranceId);
        }
    }
}
