/*
 * Keeps one shared speech engine and routes its events to the current player. When no engine is
 * ready, createPlayer() starts loading one: the configuration is built on the calling thread, and
 * the engine is set up and initialized on a background thread. The result is then handed back to
 * the main thread, where a working engine is stored and attached to the current player. The
 * initializing flag stops a second load from starting, and a release() that arrives during a load
 * is only recorded in releaseRequested. Each engine event is forwarded to the current player, and
 * a finished utterance releases the player, the engine and the shared instance.
 */
package app.speech.tts;

import android.content.Context;

import app.binding.ApplicationHolder;
import app.config.SecureStrings;
import app.speech.tts.callback.PlaybackCallback;
import app.speech.tts.config.SpeechConfig;
import app.speech.tts.config.SpeechConfigFactory;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.third.party.tts.config.Auth;

import framework.ThreadUtils;

import lib.base.util.Logger;

/**
 * 语音管理
 */
public class SpeechManager implements SpeechSynthesizerListener {

    /**
     * Cleared by release(), so getInstance() afterwards builds a fresh manager with no engine.
     */
    private static SpeechManager instance;

    private SpeechSynthesizer synthesizer;
    private SpeechPlayer player;
    private PlaybackCallback callback;
    /**
     * True from initialize() until onInitFinished() runs on the main thread; it blocks a second
     * load and makes release() defer engine cleanup.
     */
    private boolean initializing = false;
    // 是否请求过释放操作
    private boolean releaseRequested = false;

    private SpeechManager() {
    }

    /**
     * Lazily creates the shared manager, checking again inside the class lock so a thread that
     * waited for the lock does not build a second one.
     */
    public static final SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    private void initialize(Context context) {
        // A load already in progress is not restarted; its result reaches whichever player is
        // current when it completes.
        if (initializing) {
            return;
        }
        initializing = true;

        // Built on the calling thread; this manager is passed in so the engine's events come back
        // here.
        final SpeechConfig params = SpeechConfigFactory.create(Auth.load(context), this);

        if (callback != null) {
            callback.onInitStart();
        }

        // 加载合成引擎
        ThreadUtils.runInBackground(() -> initEngine(context, params));
    }

    private void initEngine(Context context, SpeechConfig params) {
        // 初始化
        Logger.info(SecureStrings.encrypt(""));
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(params.getListener());

        synthesizer.setAppId(params.getAppId());

        synthesizer.setApiKey(params.getApiKey(), params.getSecretKey());
        params.applyParams(synthesizer);

        // Zero is the only result treated as success, here and in onInitFinished().
        int result = synthesizer.initTts(params.getTtsMode());
        if (result == 0) {
            Logger.info(SecureStrings.encrypt(""));
        } else {
            Logger.warn(SecureStrings.encrypt(""), String.valueOf(result));
        }

        // 初始化完成
        ThreadUtils.runOnMainThread(() -> onInitFinished(result, synthesizer));
    }

    /**
     * Runs on the main thread. The engine is stored and attached before the callbacks fire, so a
     * callback can already use the player. initializing is cleared last, so on failure a
     * createPlayer() call made from inside a callback does not start another load.
     */
    private void onInitFinished(int result, SpeechSynthesizer synthesizer) {
        if (result == 0) {
            onSynthesizerReady(synthesizer);
        }

        if (callback != null) {
            if (result == 0) {
                callback.onInitSuccess();
            } else {
                callback.onInitFailure();
            }
            callback.onInitComplete();
        }
        initializing = false;
    }

    private void onSynthesizerReady(SpeechSynthesizer synthesizer) {
        this.synthesizer = synthesizer;

        // When release was requested while the engine loaded, release() is called instead of
        // attaching the new engine to the player.
        if (releaseRequested) {
            // 如果在初始化过程中，收到了释放请求，需要释放一下
            release();
            return ;
        }

        // A player created while the engine was loading got no engine in createPlayer(); it is
        // attached here, which also speaks any text it queued.
        if (this.player != null) {
            this.player.attachSynthesizer(synthesizer);
        }
    }

    /**
     * Does nothing when no manager exists, so repeated calls are harmless.
     */
    public static void releaseInstance() {
        if (instance == null) {
            return;
        }

        instance.release();
    }

    private void release() {
        Logger.info(SecureStrings.encrypt(""));
        // The player is released before either branch below, so playback stops even while the
        // engine is still loading.
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }

        // During a load the engine is not yet stored, so cleanup is only recorded for
        // onSynthesizerReady().
        if (this.initializing) {
            // 当前处于初始化的流程，标记需要释放
            this.releaseRequested = true;
        } else if (this.synthesizer != null) {
            this.synthesizer.stop();
            this.synthesizer.release();
            this.synthesizer = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 创建播放器
     *
     * @return SpeechPlayer
     */
    public SpeechPlayer createPlayer() {
        // 如果尚未初始化或初始化失败，重新初始化
        if (this.synthesizer == null && !this.initializing) {
            // Starts a load only when no engine is stored and none is loading, which covers both
            // the first call and a retry after a failed load.
            initialize(ApplicationHolder.getAppContext());
        }

        // 释放掉原来的播放器
        if (this.player != null) {
            // Only one player receives engine events, so the previous one is stopped and dropped.
            this.player.release();
            this.player = null;
        }

        // 创建
        this.player = new SpeechPlayer();
        // Without an engine yet, the new player just keeps text passed to speak() until
        // onSynthesizerReady() attaches one.
        if (this.synthesizer != null) {
            this.player.attachSynthesizer(synthesizer);
        }

        return this.player;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        Logger.debug(SecureStrings.encrypt(""), utteranceId + " " + speechError);
        // Every engine event is handed to whichever player is current at that moment.
        this.player.onError(utteranceId, speechError);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Logger.debug(SecureStrings.encrypt(""), utteranceId);
        // After the finish is forwarded, release() drops the player, the engine and the shared
        // instance, so each finished utterance ends the whole session.
        this.player.onSpeechFinish(utteranceId);

        // 语音播放完成了，此时应该结束服务
        release();
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        this.player.onSpeechProgressChanged(utteranceId, progress);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Logger.debug(SecureStrings.encrypt(""), utteranceId);
        this.player.onSpeechStart(utteranceId);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int progress, int engineType) {
        this.player.onSynthesizeDataArrived(utteranceId, bytes, progress, engineType);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Logger.debug(SecureStrings.encrypt(""), utteranceId);
        this.player.onSynthesizeFinish(utteranceId);
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Logger.debug(SecureStrings.encrypt(""), utteranceId);
        this.player.onSynthesizeStart(utteranceId);
    }
}
