/*
 * Entry points for requesting three kinds of ads (reward, splash and stream). Each checks that
 * WelsatroAdSdk was initialized and that its arguments are present, reports the request twice
 * through AdReporter under a fresh trace id, then hands positionId and extJson to AdRequester with
 * a PreLoadCallback. On success, reward items are stored in AdCache and returned as cache keys,
 * stream plan infos become StreamAdData, and splash entities go to SplashShower, which may call
 * back for a self-served splash drawn into the caller's FrameLayout. Static click timestamps
 * throttle reward and stream calls to one per 600 ms, and the static isLoading flag blocks a new
 * reward request while one is in flight. Render results reach the listeners on the Android main
 * thread through observeOn.
 */
package com.welsatro.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsatro.ad.network.apirequest.entity.PreLoadEntity;
import com.welsatro.ad.network.apirequest.entity.RewardLevelEntity;
import com.welsatro.ad.network.apirequest.entity.SplashLevelEntity;
import com.welsatro.ad.sdk.StreamAdData;
import com.welsatro.ad.utils.AdRequester;

import ad.internal.core.RewardRender;
import ad.internal.core.SplashShower;
import ad.internal.core.StreamRender;
import ad.internal.core.data.AdCache;
import ad.internal.core.data.RewardAdResult;
import ad.internal.core.data.SelfSplashView;
import ad.internal.core.listener.PreLoadCallback;
import ad.internal.core.listener.RewardAdListener;
import ad.internal.core.listener.SplashAdListener;
import ad.internal.core.listener.SplashLevelListener;
import ad.internal.core.listener.StreamAdListener;
import ad.internal.core.report.AdReporter;
import ad.internal.core.util.common.AdLogger;
import ad.internal.core.util.trace.TraceIdGenerator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdLoader {
    /**
     * Timestamps in epoch milliseconds from System.currentTimeMillis. Each last value starts at 0
     * and only moves when a call passes its 600 ms check, so the first call always passes.
     */
    private static long lastStreamClickTime;
    private static long currentStreamClickTime;
    private static long lastRewardClickTime;
    private static long currentRewardClickTime;
    /**
     * Set just before a reward request is sent. It is cleared through resetLoading by the
     * request's error callback and by the render observer's onNext, onError and onComplete. While
     * it is true, loadRewardAd refuses new calls with code 10008. It is static and unsynchronized,
     * so all callers share it.
     */
    private static boolean isLoading;

    /**
     * Request callback for splash ads that keeps the activity, listener and target layout for the
     * later render steps. Request errors go straight to the caller's listener, and a successful
     * entity is passed to SplashShower together with a SplashLevelCallback bound to this instance
     * and that entity.
     */
    public final static class SplashLoadCallback implements PreLoadCallback {
        public final Activity activity;
        public final SplashAdListener listener;
        public final FrameLayout layout;

        public SplashLoadCallback(Activity activity, SplashAdListener listener, FrameLayout layout) {
            this.activity = activity;
            this.listener = listener;
            this.layout = layout;
        }

        @Override
        public void onError(int code, String msg) {
            this.listener.onError(code, msg);
        }

        @Override
        public void onLoadSuccess(final PreLoadEntity entity) {
            AdLogger.debug("welsatro_ad", "AdLoader loadSplashAd onAdLoadSuccess isRw : " + entity.isRw);
            // SplashShower receives the entity's isRw flag, lianmeng_timeout and position_info
            // separately as well as the whole entity. The SplashLevelCallback gets the same entity
            // so the self splash can later read self_countdown_time from it.
            SplashShower.show(this.activity, entity.isRw, entity.lianmeng_timeout, entity, entity.position_info, this.listener,
                    new SplashLoadCallback.SplashLevelCallback(this, entity));
        }

        /**
         * Handles the outcome SplashShower reports. Only a SplashLevelEntity whose putSource is
         * exactly "self" is rendered here, into the owner's layout; a null entity or any other
         * source is only logged.
         */
        public final static class SplashLevelCallback implements SplashLevelListener {
            private final SplashLoadCallback owner;
            private final PreLoadEntity preLoadEntity;

            public SplashLevelCallback(SplashLoadCallback owner, PreLoadEntity preLoadEntity) {
                this.owner = owner;
                this.preLoadEntity = preLoadEntity;
            }

            @Override
            public final void onSplashLevel(SplashLevelEntity splashLevelEntity) {
                if (splashLevelEntity != null) {
                    AdLogger.debug("welsatro_ad", "开屏广告请求结束 : " + splashLevelEntity.putSource);
                } else {
                    AdLogger.debug("welsatro_ad", "开屏广告请求结束");
                }

                // Putting the constant first in equals keeps a null putSource from throwing and
                // treats it as not self.
                if (splashLevelEntity != null && "self".equals(splashLevelEntity.putSource)) {
                    // SelfSplashView is a lazily created singleton, so every self splash
                    // overwrites its countDownView field, and the skip, image and countdown
                    // handlers all share that one instance.
                    if (SelfSplashView.instance == null) {
                        SelfSplashView.instance = new SelfSplashView();
                    }
                    SelfSplashView splashView = SelfSplashView.instance;
                    FrameLayout layout = owner.layout;
                    int countdownTime = preLoadEntity.self_countdown_time;
                    PreLoadEntity.PlanInfo planInfo = splashLevelEntity.planInfo;
                    SplashAdListener listener = owner.listener;
                    // The view is inflated with a null parent, so it stays unattached until
                    // addView below. Any earlier children of the layout are removed first, so the
                    // splash fully replaces what the caller put there.
                    View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.splash_view, null);
                    ImageView coverView = view.findViewById(R.id.iv_splash);
                    splashView.countDownView = view.findViewById(R.id.tv_count_down);
                    // The caller's layout is forced visible so the splash can be seen even if the
                    // layout was hidden or gone.
                    if (layout.getVisibility() != View.VISIBLE) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    layout.removeAllViews();
                    layout.addView(view);
                    // Only material_content is checked here. When it is null, the inflated view
                    // stays in the layout with no image, exposure report, click handlers or
                    // countdown.
                    PreLoadEntity.MaterialContent materialContent = planInfo.self_data.material_content;
                    if (materialContent != null) {
                        String coverImg = materialContent.cover_img;
                        String jumpUrl = materialContent.jump_url;
                        Glide.with(layout).load(coverImg).into(coverView);
                        AdReporter.Companion.getInstance();
                        // Reports one exposure for the self splash as soon as its cover image load
                        // starts, tagged with the plan's isRw flag and ad type.
                        AdReporter.reportShow(planInfo.isRw, "view_material", "\u5f00\u5c4f\u56fe\u7247\u66dd\u5149", "ad_show",
                                planInfo.getAd_type(), planInfo);
                        // The skip handler on the countdown text and the click handler on the
                        // cover both get the shared SelfSplashView. The cover handler also gets
                        // the jump_url and the layout.
                        splashView.countDownView.setOnClickListener(
                                new SelfSplashView.SkipClickListener(splashView, planInfo, listener));
                        coverView.setOnClickListener(
                                new SelfSplashView.ImageClickListener(splashView, jumpUrl, planInfo, layout));
                        // fall back to a 3 second countdown when none is configured
                        if (countdownTime <= 0) {
                            countdownTime = 3;
                        }
                        // The label starts at the full count before the first tick; a configured
                        // time of 5, for example, shows the fixed prefix followed by 5S.
                        splashView.countDownView.setText("\u8df3\u8fc7" + countdownTime + "S");
                        AdLogger.debug("welsatro_ad", "\u5f00\u59cb\u5012\u8ba1\u65f6");
                        // interval(1, 1, SECONDS).take(n) emits n ticks one second apart, starting
                        // after the first second, and then completes. With the 3-second fallback,
                        // the observer sees ticks 0, 1 and 2 at about 1 s, 2 s and 3 s. The ticks
                        // are observed on the main thread so CountDownObserver can update the
                        // label.
                        Observable.interval(1L, 1L, TimeUnit.SECONDS).take(countdownTime)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SelfSplashView.CountDownObserver(splashView, countdownTime, planInfo, listener));
                    }
                }
            }

            @Override
            public final void onError(int code, String msg) {
                // SplashShower errors go straight to the caller's listener, the same path as
                // request errors in SplashLoadCallback.
                owner.listener.onError(code, msg);
            }
        }
    }

    /**
     * Clears isLoading so the next loadRewardAd can send a request. The return value is always
     * false, and no caller here uses it.
     */
    public static boolean resetLoading() {
        isLoading = false;
        return false;
    }

    /**
     * Requests reward ads and caches each rendered one under a key. The checks run in a fixed
     * order: initialization (10001), the 600 ms throttle (10006), an in-flight request (10008),
     * activity (10004), listener, positionId (10003), then the cache limit (10051). A null
     * listener that gets past the throttle ends with only a log line. On success the listener gets
     * a RewardAdResult whose cache key points into AdCache.rewardEntities.
     */
    public static void loadRewardAd(final Activity activity, final String positionId, final String extJson, final RewardAdListener rewardAdListener) {
        if (!WelsatroAdSdk.initialized) {
            if (rewardAdListener != null) {
                rewardAdListener.onError(10001, "Sdk init fail! Please init sdk in the app application!");
            }
            AdLogger.error("welsatro_ad", "Sdk init fail! Please init sdk in the app application!");
            return;
        }

        // The throttle runs before the loading and argument checks, and lastRewardClickTime moves
        // once it passes, so a call rejected for a later reason still starts a new 600 ms window.
        // Example: after an accepted call at t=1000, a call at t=1500 gives a difference of 500
        // and fails with 10006, leaving the reference at 1000; a call at t=1600 gives 600 and
        // passes.
        currentRewardClickTime = System.currentTimeMillis();
        long diffTimeLong = currentRewardClickTime - lastRewardClickTime;
        if (diffTimeLong < 600L) {
            AdLogger.warn("welsatro_ad", "您点击太快了！");
            if (rewardAdListener != null) {
                rewardAdListener.onError(10006, "您点击太快了！");
            }
            return;
        }
        lastRewardClickTime = currentRewardClickTime;

        // isLoading is only checked here. It is set just before the request goes out, after every
        // argument check has passed.
        if (isLoading) {
            AdLogger.warn("welsatro_ad", "Sdk is loading! Please wait!");
            if (rewardAdListener != null) {
                rewardAdListener.onError(10008, "Sdk is loading! Please wait!");
            }
            return;
        }

        if (activity == null) {
            if (rewardAdListener != null) {
                rewardAdListener.onError(10004, "Parameter activity cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter activity cannot be null!");
            return;
        }
        if (rewardAdListener == null) {
            AdLogger.error("welsatro_ad", "Parameter onRewardAdLoadListener cannot be null!");
            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            if (rewardAdListener != null) {
                rewardAdListener.onError(10003, "Parameter positionId cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter positionId cannot be empty!");
            return;
        }
        // at most 10 reward ads may be cached before they are shown
        boolean okCache = AdCache.getInstance().rewardEntities.size() <= 9;
        // This limit uses the cache size at request time. onNext checks again as each rendered ad
        // arrives, since earlier items of the same response or other loads may have filled the
        // cache by then.
        if (okCache) {
            // Set before sending so a second call that arrives while this request is in flight
            // fails with 10008.
            isLoading = true;
            final String traceId = TraceIdGenerator.newTraceId();
            AdReporter.Companion.getInstance();
            // The same request is reported twice with one trace id, once with true and once with
            // false as the first argument, so both reports can be matched by traceId.
            AdReporter.reportRequest(true, "view_material", "\u8bf7\u6c42\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a", traceId,
                    "request_reward", "30");
            AdReporter.Companion.getInstance();
            AdReporter.reportRequest(false, "view_material", "\u8bf7\u6c42\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a", traceId,
                    "request_reward", "30");

            // The two integer arguments go to AdRequester unchanged; the splash and stream loaders
            // pass their own pairs.
            new AdRequester().request(traceId, positionId, extJson, 11013, 11011, new PreLoadCallback() {

                        @Override
                        public void onError(int code, String msg) {
                            // A failed request clears isLoading before notifying, so the listener
                            // can start a new load from inside onError without getting 10008.
                            AdLoader.resetLoading();
                            rewardAdListener.onError(code, msg);
                        }

                        @Override
                        public void onLoadSuccess(final PreLoadEntity entity) {
                            AdLogger.debug("welsatro_ad", "AdLoader loadRewardAd onAdLoadSuccess isRw : " + entity.isRw);
                            boolean isRw = entity.isRw;
                            List list = entity.position_info;

                            Observable renderObservable;
                            // A missing or empty position_info is turned into
                            // RewardRender.errorObservable with a message instead of being mapped.
                            if (list == null || list.isEmpty()) {
                                renderObservable = RewardRender.errorObservable("Data is null or empty.");
                            } else {
                                AdLogger.debug("welsatro_ad",
                                        "---------------------------\u672c\u6b21\u7011\u5e03\u6d41\u5e7f\u544a\u6570\u91cf : "
                                        + list.size());
                                // concatMap maps each position_info entry through RewardAdMapper
                                // one at a time, in list order. It subscribes to the next inner
                                // observable only after the previous one completes.
                                renderObservable = Observable.fromIterable(list)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .concatMap(new RewardRender.RewardAdMapper(entity, activity, isRw, rewardAdListener));
                            }
                            if (renderObservable != null) {
                                // Each emission is handled on the main thread. Only
                                // RewardLevelEntity items are cached; any other item only clears
                                // isLoading.
                                renderObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {
                                    }

                                    @Override
                                    public void onNext(Object obj) {
                                        // isLoading is cleared on the first emission, not at
                                        // completion, so a new reward load can start while later
                                        // entries of this list are still rendering.
                                        AdLoader.resetLoading();
                                        if (obj instanceof RewardLevelEntity) {
                                            RewardLevelEntity rewardLevelEntity = (RewardLevelEntity) obj;
                                            AdCache adCache = AdCache.getInstance();
                                            RewardAdResult adResult;
                                            // Rechecks the ten-entry limit at insert time. When
                                            // the cache is full, the item is dropped and the
                                            // listener gets 10051 instead of a result.
                                            if (adCache.rewardEntities.size() > 9) {
                                                adResult = null;
                                            } else {
                                                // The key handed back in RewardAdResult is the
                                                // insert time in milliseconds as a decimal string;
                                                // for example, 123456789 becomes "123456789".
                                                String cacheKey = String.valueOf(System.currentTimeMillis());
                                                adCache.rewardEntities.put(cacheKey, rewardLevelEntity);
                                                adResult = new RewardAdResult();
                                                adResult.setCacheKey(cacheKey);
                                            }

                                            if (adResult != null) {
                                                rewardAdListener.onAdLoaded(adResult);
                                                return;
                                            }
                                            rewardAdListener.onError(10051, "超过最大缓存数量，请将缓存展示后再请求。");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable th) {
                                        AdLogger.error("welsatro_ad", "激励视频渲染失败");
                                        AdReporter.Companion.getInstance();
                                        // Any render error is reported as a failure under the
                                        // request's traceId and passed to the listener as 10012
                                        // with the throwable's message. isLoading is cleared only
                                        // after the listener has been called.
                                        AdReporter.reportFailure(true, "view_material", "\u8bf7\u6c42\u5931\u8d25", traceId,
                                                "request_fail",
                                                "code=11012message=\u6fc0\u52b1\u89c6\u9891\u6e32\u67d3\u5931\u8d25", "-100");
                                        rewardAdListener.onError(10012, th.getMessage());
                                        AdLoader.resetLoading();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Completion also clears isLoading, which covers a list
                                        // whose entries emit nothing.
                                        AdLoader.resetLoading();
                                        AdLogger.info("welsatro_ad", "激励视频渲染终结");
                                    }
                                });
                            }
                        }
                    });

        }

        // Reached only when the cache was already full at request time. No request is sent and the
        // listener gets 10051.
        if (!okCache) {
            if (rewardAdListener != null) {
                rewardAdListener.onError(10051, "超过最大缓存数量，请将缓存展示后再请求。");
            }
            AdLogger.error("welsatro_ad", "超过最大缓存数量，请将缓存展示后再请求。");
        }

    }

    /**
     * Validates in order: initialization (10001), frameLayout (10002), activity (10004), listener,
     * then positionId (10003). It then reports the request twice with one trace id and sends it
     * with a SplashLoadCallback. Splash requests have no throttle and no loading flag.
     */
    public static void loadSplashAd(Activity activity, FrameLayout frameLayout, String positionId, String extJson,
                                    final SplashAdListener listener) {
        if (!WelsatroAdSdk.initialized) {
            if (listener != null) {
                listener.onError(10001, "Sdk init fail! Please init sdk in the app application!");
            }
            AdLogger.error("welsatro_ad", "Sdk init fail! Please init sdk in the app application!");
            return;
        }

        if (frameLayout == null) {
            if (listener != null) {
                listener.onError(10002, "Parameter frameLayout cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter frameLayout cannot be null!");
            return;
        }
        if (activity == null) {
            if (listener != null) {
                listener.onError(10004, "Parameter activity cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter activity cannot be null!");
            return;
        }

        if (listener == null) {
            AdLogger.error("welsatro_ad", "Parameter onSplashLoadListener cannot be null!");
            return;
        }

        if (TextUtils.isEmpty(positionId)) {
            if (listener != null) {
                listener.onError(10003, "Parameter positionId cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter positionId cannot be empty!");
            return;
        }
        String requestId = TraceIdGenerator.newTraceId();
        AdReporter.Companion.getInstance();
        AdReporter.reportRequest(true, "view_material", "\u8bf7\u6c42\u5f00\u5c4f\u5e7f\u544a", requestId, "request_reward", "40");
        AdReporter.Companion.getInstance();
        AdReporter.reportRequest(false, "view_material", "\u8bf7\u6c42\u5f00\u5c4f\u5e7f\u544a", requestId, "request_reward", "40");
        new AdRequester().request(requestId, positionId, extJson, 11022, 11021,
                new SplashLoadCallback(activity, listener, frameLayout));
    }

    /**
     * Requests stream ads and turns each rendered PlanInfo into a StreamAdData for the listener.
     * Unlike the reward loader, argument checks run before the 600 ms throttle, so rejected calls
     * do not move lastStreamClickTime. There is no loading flag, so overlapping requests are
     * allowed. An empty extJson is rejected with the same 10003 message as an empty positionId.
     */
    public static void loadStreamAd(final Context context, String positionId, String extJson, final StreamAdListener listener) {
        if (!WelsatroAdSdk.initialized) {
            if (listener != null) {
                listener.onError(10001, "Sdk init fail! Please init sdk in the app application!");
            }
            AdLogger.error("welsatro_ad", "Sdk init fail! Please init sdk in the app application!");
            return;
        }
        if (context == null) {
            if (listener != null) {
                listener.onError(10004, "Parameter context cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter context cannot be null!");
            return;
        }
        if (listener == null) {
            AdLogger.error("welsatro_ad", "Parameter onRewardAdLoadListener cannot be null!");
            return;
        }
        if (TextUtils.isEmpty(positionId) || TextUtils.isEmpty(extJson)) {
            if (listener != null) {
                listener.onError(10003, "Parameter positionId cannot be null!");
            }
            AdLogger.error("welsatro_ad", "Parameter positionId cannot be empty!");
            return;
        }
        // Example: after an accepted call at t=5000, a call at 5599 is refused with 10006, while a
        // call at 5600 is accepted and becomes the new reference.
        currentStreamClickTime = System.currentTimeMillis();
        long diffTimeLong = currentStreamClickTime - lastStreamClickTime;
        if (diffTimeLong < 600L) {
            AdLogger.warn("welsatro_ad", "您点击太快了！");
            if (listener != null) {
                listener.onError(10006, "您点击太快了！");
            }
            return;
        }
        lastStreamClickTime = currentStreamClickTime;
        String traceId = TraceIdGenerator.newTraceId();
        AdReporter.Companion.getInstance();
        AdReporter.reportRequest(true, "view_material", "\u8bf7\u6c42\u89c6\u9891\u6d41\u5e7f\u544a", traceId, "request_stream",
                "20");
        AdReporter.Companion.getInstance();
        AdReporter.reportRequest(false, "view_material", "\u8bf7\u6c42\u89c6\u9891\u6d41\u5e7f\u544a", traceId, "request_stream",
                "20");
        new AdRequester().request(traceId, positionId, extJson, 10014, 10015, new PreLoadCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Request errors pass through with the requester's own code and message.
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onLoadSuccess(final PreLoadEntity entity) {
                        AdLogger.debug("welsatro_ad", "AdLoader loadStreamAd onAdLoadSuccess isRw : " + entity.isRw);
                        boolean isRw = entity.isRw;
                        List list = entity.position_info;

                        Observable renderObservable;
                        // Entries are mapped in order by StreamAdMapper through concatMap. A
                        // missing or empty list becomes StreamRender.errorObservable instead.
                        if (list != null && !list.isEmpty()) {
                            AdLogger.debug("welsatro_ad", "---------------------------" + list.size());
                            renderObservable = Observable.fromIterable(list)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .concatMap(new StreamRender.StreamAdMapper(entity, context, isRw, listener));
                        } else {
                            renderObservable = StreamRender.errorObservable("data is null");
                        }
                        if (renderObservable != null) {
                            renderObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                                @Override
                                public void onError(Throwable th) {
                                    // Every render error uses code 10013, while an item that is
                                    // not a PlanInfo gets 10012 from onNext.
                                    listener.onError(10013, th.getMessage());
                                    AdLogger.error("welsatro_ad", "视频流渲染失败 ： " + th.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    AdLogger.info("welsatro_ad", "视频流渲染终结");
                                }

                                @Override
                                public void onNext(Object item) {
                                    // A fresh StreamAdData is built for each emitted item, so
                                    // onAdLoaded can be called once per plan in one response.
                                    StreamAdData mAdData = new StreamAdData();
                                    // The template-render flag comes from the response entity, not
                                    // the item, so every item of one response shares it.
                                    mAdData.setAdStyle(entity.is_template_render);
                                    if (item instanceof PreLoadEntity.PlanInfo) {
                                        AdLogger.info("welsatro_ad", "视频流开始渲染自营");
                                        // PlanInfo items get state 0; no other state is set in
                                        // this loader.
                                        mAdData.setState(0);
                                        PreLoadEntity.PlanInfo planInfo = (PreLoadEntity.PlanInfo) item;
                                        PreLoadEntity.PlanInfo.SelfData selfData = planInfo.self_data;
                                        // Each material field is copied only when it is present,
                                        // so StreamAdData keeps its own values for null fields.
                                        // selfData and planInfo are stored even when selfData is
                                        // null.
                                        if (selfData != null) {
                                            PreLoadEntity.MaterialContent materialContent = selfData.material_content;
                                            if (materialContent != null) {
                                                String imageUrl = materialContent.logo;
                                                if (imageUrl != null) {
                                                    mAdData.setImageUrl(imageUrl);
                                                }
                                            }
                                            if (materialContent != null) {
                                                String title = materialContent.name;
                                                if (title != null) {
                                                    mAdData.setTitleText(title);
                                                }
                                            }
                                            if (materialContent != null) {
                                                String desc = materialContent.desc;
                                                if (desc != null) {
                                                    mAdData.setDescText(desc);
                                                }
                                            }
                                            if (materialContent != null) {
                                                // view_info supplies the button's title, its
                                                // show_time and highlight_time delays, and its
                                                // background and title colours. The two delays are
                                                // copied as they are, with no null check of their
                                                // own.
                                                PreLoadEntity.MaterialContent.AdInfoData adInfoData = materialContent.view_info;
                                                if (adInfoData != null) {
                                                    if (adInfoData != null) {
                                                        String btnStr = adInfoData.botton_title;
                                                        if (btnStr != null) {
                                                            mAdData.setButtonText(btnStr);
                                                        }
                                                    }
                                                    if (adInfoData != null) {
                                                        mAdData.setBtnDelay(adInfoData.show_time);
                                                    }
                                                    if (adInfoData != null) {
                                                        mAdData.setSlideDelay(adInfoData.highlight_time);
                                                    }
                                                    if (adInfoData != null) {
                                                        String adBtnBgColor = adInfoData.botton_color;
                                                        if (adBtnBgColor != null) {
                                                            mAdData.setBtnBgColor(adBtnBgColor);
                                                        }
                                                    }
                                                    if (adInfoData != null) {
                                                        String btnTextColor = adInfoData.botton_title_color;
                                                        if (btnTextColor != null) {
                                                            mAdData.setBtnTextColor(btnTextColor);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        mAdData.setSelfData(selfData);
                                        mAdData.setPlanInfo(planInfo);
                                        listener.onAdLoaded(mAdData);
                                        return;
                                    }
                                    // An item that is not a PlanInfo is reported as 10012 rather
                                    // than skipped, so one response can produce both loaded ads
                                    // and errors.
                                    listener.onError(10012, "没有请求到有效的数据");
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }
                            });
                        }
                    }
                });

    }
}
