/*
 * Binds a preloaded video ad into a host FrameLayout, plays it, reports its lifecycle and sends
 * clicks either to an app download or to a web page. The setters fill in creative text, colors,
 * delays, style, plan info and self data, and must all run before bindAd. bindAd inflates one of
 * two info layouts. Only when state is 0 does setupVideo build the VideoPlayer, stack the pause
 * icon, cover and info view, and schedule the button animations on a main-thread Handler. Player
 * callbacks and download status updates (update) change the button text and send reports.
 * stopPlayback and release cancel pending posts and stop the player.
 */
package com.welsatro.ad.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welsatro.ad.R;
import com.welsatro.ad.WelsatroAdSdk;
import com.welsatro.ad.network.apirequest.entity.PreLoadEntity;
import com.welsatro.ad.sdk.entity.AdStatusEntity;
import com.welsatro.ad.vdplayer.VideoPlayer;
import com.welsatro.ad.widget.WindowSensitiveTextView;

import ad.internal.core.listener.AdInteractionListener;
import ad.internal.core.listener.AdPlayerCallback;
import ad.internal.core.listener.WindowVisibilityListener;
import ad.internal.core.util.common.AdLogger;
import ad.internal.core.util.common.ImageTransform;
import ad.internal.core.manager.AdCacheManager;
import ad.internal.core.manager.DownloadManager;
import ad.internal.core.manager.FileUtils;
import ad.internal.core.report.AdReporter;
import ad.internal.core.display.DisplayUtils;
import ad.internal.core.media.PlayerException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StreamAdData implements AdPlayerCallback, VideoPlayer.PlayerStatusListener,
        VideoPlayer.PlayerProgressListener, VideoPlayer.PlayerCompletionListener {

    private static final String TAG = "sample_ad";
    private String imageUrl;
    private String titleText;
    private String descText;
    private String buttonText;
    private String btnTextColor;
    private String btnBgColor;
    /**
     * Both delays are in seconds and are multiplied by 1000 when posted; zero or a negative value
     * makes the step run at once.
     */
    private int slideDelay;
    private int btnDelay;

    /**
     * Stays -1 until setState is called. Only 0 makes bindAd build the player, only 0 or 3 let
     * pause, resume and stop reach it, and clicks behave differently for 0 and 3.
     */
    private int state = -1;

    private VideoPlayer player;

    private Handler handler;
    private AdInteractionListener listener;
    private Context context;

    /**
     * A value of 1 selects the template layout with logo, title, description and button; any other
     * value selects the self-rendered layout.
     */
    private int adStyle; // 样式
    /**
     * Rebuilt on every bindAd; setupVideo attaches clickListener to each entry.
     */
    private List<View> clickableViews = new ArrayList<>();
    private LayoutInflater inflater;
    private View infoView;
    private ImageView logoView;
    private TextView titleView;
    private TextView descView;
    private TextView buttonView;
    private ImageView pauseIcon;
    private ImageView coverView;
    private WindowSensitiveTextView adFlagView;

    private Runnable slideRunnable;
    private Runnable buttonStyleRunnable;

    private PreLoadEntity.PlanInfo.SelfData selfData;
    private PreLoadEntity.PlanInfo planInfo;

    /**
     * Both values are derived in setSelfData from the creative's view_info.
     */
    private boolean isDownloadApp = false;
    private String targetLink = "";
    private int lastStatus = 130;
    /**
     * Latest download status from update. While it is null, a download-style click starts a fresh
     * download.
     */
    private AdStatusEntity adEntity;
    private final int selfStyle = 200;
    private final int otherStyle = 201;
    /**
     * With selfStyle, setupVideo and update never touch logoView, titleView, descView or
     * buttonView, because the self-rendered layout does not look them up.
     */
    private int layoutType = otherStyle;
    /**
     * Set after the first completion so that the start, load-success and end reports go out only
     * once, even though onCompleted restarts playback.
     */
    private boolean completed = false;
    private boolean playRequested = false;
    private boolean viewAttached = false;
    private boolean voiceEnabled = false;
    private ImageView voiceView;
    /**
     * Reset to false in every bindAd to match setupVideo, which starts the player unmuted with
     * setPlayerMute(0).
     */
    private boolean muted = false;
    /**
     * Set by pausePlayer and cleared by resumePlayer; the window-visible callback resumes playback
     * only when this is true.
     */
    private boolean paused = false;
    /**
     * 上一次点击的时间，用于处理防抖动问题
     */
    private long lastClickTime = 0;
    private long clickTime = 0;

    /**
     * Runs btnDelay seconds after setup and replaces whatever background showButtonText set. An
     * empty color keeps the packaged drawable. Otherwise it builds a rounded rectangle from a
     * color string such as "#FF3366". Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private void updateButtonStyle() {
        // 按钮背景
        Drawable background;
        if (TextUtils.isEmpty(btnBgColor)) {
            background = ContextCompat.getDrawable(context, R.drawable.btn_video_ads);
        } else {
            int radius = DisplayUtils.getCornerRadius(WelsatroAdSdk.getAppContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(btnBgColor));
            drawable.setCornerRadius(radius);
            background = drawable;
        }
        buttonView.setBackground(background);
    }

    /**
     * Makes the button visible, resets any scale left on it, applies text, optional text color and
     * the corner background, and then runs the slide-in animation.
     */
    private void showButtonText(TranslateAnimation animation) {
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setScaleX(1.0f);
        buttonView.setScaleY(1.0f);
        buttonView.setText(buttonText);
        if (!TextUtils.isEmpty(btnTextColor)) buttonView.setTextColor(Color.parseColor(btnTextColor));
        buttonView.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_video_ads_corner));
        buttonView.startAnimation(animation);
    }

    /**
     * Does nothing while player is null, which is the case before setupVideo or after
     * stopPlayback. It ignores state, unlike resumePlayback.
     */
    public static void resumePlayer(StreamAdData data) {
        if (data.player != null) {
            data.paused = false;
            AdLogger.info(TAG, "resumePlayer()");
            data.player.resume();
        }
    }

    /**
     * Sets paused even when the player is already paused, so the next window-visible event will
     * resume it.
     */
    public static void pausePlayer(StreamAdData data) {
        if (data.player != null) {
            data.paused = true;
            AdLogger.warn(TAG, "pausePlayer()");
            data.player.pause();
        }
    }

    /**
     * Call this after the setters. If frameLayout or the listener is null, it only logs an error
     * and inflates nothing.
     */
    public final void bindAd(final Context context, final FrameLayout frameLayout, final List<View> hostClickableViews, final AdInteractionListener onStreamAdShowListener) {
        AdLogger.info(TAG, "bindAd()");

        // A new main-thread Handler is made on each bind, so removeCallbacksAndMessages in
        // stopPlayback reaches only posts from the latest bind.
        handler = new Handler(Looper.getMainLooper());

        this.context = context;
        this.listener = onStreamAdShowListener;

        // Cleared so that rebinding does not register the previous layout's views again.
        clickableViews.clear();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created here but added to the frame only in setupVideo.
        pauseIcon = new ImageView(context);
        if (frameLayout != null && onStreamAdShowListener != null) {
            if (adStyle == 1) {
                layoutType = otherStyle;
                infoView = inflater.inflate(R.layout.stream_ad_info_layout, null);
                logoView = infoView.findViewById(R.id.img_logo);
                titleView = infoView.findViewById(R.id.text_title);
                descView = infoView.findViewById(R.id.text_desc);
                buttonView = infoView.findViewById(R.id.text_btn);
                adFlagView = infoView.findViewById(R.id.tv_ad_flag);
                voiceView = infoView.findViewById(R.id.iv_voice_control);
                clickableViews.add(logoView);
                clickableViews.add(titleView);
                clickableViews.add(descView);
                clickableViews.add(buttonView);
                clickableViews.add(infoView);
            } else {
                // 自渲染模板
                infoView = inflater.inflate(R.layout.stream_ad_info_self_layout, null);
                adFlagView = infoView.findViewById(R.id.tv_s_ad_flag);
                voiceView = infoView.findViewById(R.id.iv_voice_control);
                // In the self-rendered layout the host chooses which views are clickable; a null
                // or empty list adds none.
                if (hostClickableViews != null && hostClickableViews.size() > 0) {
                    clickableViews.addAll(hostClickableViews);
                }
                layoutType = selfStyle;
            }
            // Leaving the window always pauses and sets paused, so coming back always resumes.
            // This includes a video the user had paused by tapping.
            adFlagView.setOnWindowVisibilityChangeListener(new WindowVisibilityListener() {
                @Override
                public void onWindowVisible() {
                    if (paused) {
                        resumePlayer(StreamAdData.this);
                    }
                }

                @Override
                public void onWindowInvisible() {
                    pausePlayer(StreamAdData.this);
                }
            });

            muted = false;
            // With the voice button enabled, each tap flips between setPlayerMute(1) with the mute
            // icon and setPlayerMute(0) with the voice icon. Taps before the player exists are
            // ignored.
            if (voiceEnabled) {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (player == null) return;
                        if (muted) {
                            player.setPlayerMute(0);
                            voiceView.setImageResource(R.drawable.icon_inspire_voice);
                            muted = false;
                        } else {
                            player.setPlayerMute(1);
                            voiceView.setImageResource(R.drawable.icon_inspire_mute);
                            muted = true;
                        }
                    }
                });
            }

            // The frame itself is always clickable. With full_screen_click 0, tapping it toggles
            // playback instead of counting as an ad click.
            clickableViews.add(frameLayout);

            // Removes views left from an earlier bind before setupVideo adds new ones.
            frameLayout.removeAllViews();
            if (state == 0) setupVideo(frameLayout);
        } else {
            AdLogger.error(TAG, "Please ensure that frameLayout and onStreamAdShowListener are not null");
        }
    }

    /**
     * Needs selfData with material_content set, or it throws. The order of addView sets the
     * stacking: the pause icon goes on first, then the cover, then the info view on top.
     */
    private void setupVideo(final FrameLayout frameLayout) {
        player = new VideoPlayer(frameLayout.getContext());
        player.setCompletedAutoReset(false);
        player.setPlayerListener(this);
        player.setPlayerCallback(this);
        player.setResumeStatusBar(false);
        player.setDisplayMode(2);
        player.setOnGetCurrentPositionListener(this);
        player.setFullScreen(true);
        player.setPlayerMute(0);

        // The same frame is passed twice, so the player attaches its surface to the ad frame.
        player.bindVideo(selfData.material_content.video_url, frameLayout, frameLayout);
        for (int i = 0; i < clickableViews.size(); i++) {
            clickableViews.get(i).setOnClickListener(clickListener);
        }

        int pauseIconDp = 54;
        final float density = WelsatroAdSdk.getAppContext().getResources().getDisplayMetrics().density;
        // The size is rounded to the nearest pixel. For example, at density 2.0 it is 2.0 × 54 +
        // 0.5 = 108.5, which truncates to 108 px.
        int pauseIconSize = (int) (density * pauseIconDp + 0.5f);
        pauseIcon.setBackgroundResource(R.drawable.icon_pause_play);
        pauseIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams pauseParams = new FrameLayout.LayoutParams(pauseIconSize, pauseIconSize);
        pauseParams.gravity = Gravity.CENTER;
        frameLayout.addView(pauseIcon, pauseParams);
        // Stays hidden until a frame tap pauses playback; onResumed hides it again.
        pauseIcon.setVisibility(View.GONE);

        // 添加封面图
        String coverImage = selfData.material_content.cover_img;
        // The cover is added only when a URL exists. It covers the video until onStarted hides it.
        if (!TextUtils.isEmpty(coverImage)) {
            coverView = new ImageView(frameLayout.getContext());
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            frameLayout.addView(coverView, params);
            Glide.with(frameLayout.getContext()).load(coverImage).into(coverView);
        }

        // Added last so the logo, text and buttons draw above the video and the cover.
        frameLayout.addView(infoView);

        if (layoutType != selfStyle) {
            Glide.with(context).load(imageUrl)
                    .transform(new ImageTransform())
                    .into(logoView);

            titleView.setText(titleText);
            descView.setText(descText);
            // A null buttonText skips both the slide-in and the style change, so the button keeps
            // whatever the layout gives it.
            if (buttonText != null) {

                // Slides the button from one of its own heights below its place up to its place,
                // over 800 ms.
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(800);

                // Created once per instance. Later binds reuse the lambda and the animation it
                // captured first, but buttonView is read from the field, so the current button is
                // used.
                if (slideRunnable == null) {
                    slideRunnable = () -> showButtonText(animation);
                }
                if (slideDelay > 0) {
                    // A slideDelay of 3 posts the runnable to run after 3000 ms.
                    handler.postDelayed(slideRunnable, slideDelay * 1000);
                } else {
                    slideRunnable.run();
                }

                if (buttonStyleRunnable == null) buttonStyleRunnable = this::updateButtonStyle;
                if (btnDelay > 0) {
                    handler.postDelayed(buttonStyleRunnable, btnDelay * 1000);
                } else {
                    buttonStyleRunnable.run();
                }
            }
        }
    }

    /**
     * For state 0 or 3 with a live player, it stops playback and drops the player, selfData,
     * listener and views. After that, click and player paths that read them are no longer reached
     * through the player, and a new setSelfData is needed before another state-0 bind. Pending
     * posts and the AdCacheManager cache are always cleared.
     */
    public final void stopPlayback() {
        if (state == 0 || state == 3) {
            if (player != null) {
                player.stop();
                player = null;
                selfData = null;
                listener = null;
                inflater = null;
                pauseIcon = null;
                coverView = null;
                AdLogger.warn(TAG, "mPlayer.stop()");
            }
        }

        if (handler != null) handler.removeCallbacksAndMessages(null);
        AdCacheManager.getInstance().clear();
    }

    /**
     * Unlike stopPlayback, it keeps the player and all references and ignores state. It only
     * cancels posts, stops the player and hides the pause icon.
     */
    public final void release() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (player != null) player.stop();
        if (pauseIcon != null) pauseIcon.setVisibility(View.GONE);
    }

    /**
     * Resumes only in state 0 or 3. Unlike resumePlayer, it leaves the paused flag unchanged.
     */
    public final void resumePlayback() {
        if (state == 0 || state == 3) {
            if (player != null) {
                player.resume();
                AdLogger.debug(TAG, "mPlayer.resume()");
            }
        }
    }

    public final void pausePlayback() {
        if (state == 0 || state == 3) {
            if (player != null) {
                player.pause();
                AdLogger.info(TAG, "mPlayer.pause()");
            }
        }
    }

    /**
     * Playback errors are only logged; neither the listener nor the reporter hears of them.
     */
    @Override
    public void onError(PlayerException exception) {
        AdLogger.error(TAG, "ijkplayer onError() : " + exception.toString());
    }

    @Override
    public void onPrepared(String url) {

    }

    /**
     * The first start hides the cover for good. Because completed is false until the first
     * completion, the start and load-success reports are sent only on plays before the first
     * completion. The listener hears every start.
     */
    @Override
    public void onStarted() {
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        AdLogger.debug(TAG, "ijkplayer onStarted()");
        if (!completed) {
            AdReporter.Companion.getInstance();
            AdReporter.report(planInfo.isRw, "view_material", "广告视频开始播放",
                    "start_play", planInfo.getAd_type(), planInfo);

            AdReporter.Companion.getInstance();
            AdReporter.report(planInfo.isRw, "view_material", "广告视频加载成功",
                    "load_success", planInfo.getAd_type(), planInfo);
        }
        if (listener != null) listener.onVideoStart();
    }

    /**
     * Last download percentage, taken from status 152. Status 150 reuses it for the paused label.
     */
    private int progress = 0;
    @Override
    public void onProgress(long percent, String cachePercent, long currentPosition) {

    }

    @Override
    public void onStopped() {
        AdLogger.debug(TAG, "ijkplayer onStopped()");
    }

    @Override
    public void onPaused() {
        if (listener != null) listener.onVideoPaused();
        AdLogger.debug(TAG, "ijkplayer onPaused()");
    }

    /**
     * Hides the pause icon whatever caused the resume, so a resume from outside clears the icon
     * shown by a frame tap.
     */
    @Override
    public void onResumed() {
        if (listener != null) listener.onVideoResume();
        if (pauseIcon.getVisibility() == View.VISIBLE) pauseIcon.setVisibility(View.GONE);
        AdLogger.debug(TAG, "ijkplayer onResumed()");
    }

    /**
     * Restarts playback with start() so the video loops. The end report is sent only on the first
     * completion, while the listener is told on every completion.
     */
    @Override
    public void onCompleted() {
        AdLogger.debug(TAG, "ijkplayer onCompleted()");
        player.start();
        if (!completed) {
            AdReporter.Companion.getInstance();
            AdReporter.report(planInfo.isRw, "view_material", "广告视频播放完成",
                    "end_play", planInfo.getAd_type(), planInfo);
        }
        completed = true;
        if (listener != null) listener.onVideoComplete();
    }

    /**
     * Starts playback and, in state 0 only, notifies onAdShow and sends an exposure report. It
     * does nothing before setupVideo or after stopPlayback. Each call reports again.
     */
    public final void reportShow() {
        if (player != null) {
            player.start();
            if (listener != null && state == 0) listener.onAdShow();
            if (state == 0) {
                AdReporter.Companion.getInstance();
                AdReporter.report(planInfo.isRw, "view_material", "广告视频曝光",
                        "ad_show", planInfo.getAd_type(), planInfo);
            }
        }
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final String getDescText() {
        return descText;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitleText() {
        return titleText;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setDescText(String descText) {
        this.descText = descText;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final String getBtnBgColor() {
        return btnBgColor;
    }

    public final void setBtnBgColor(String btnBgColor) {
        this.btnBgColor = btnBgColor;
    }

    public final String getBtnTextColor() {
        return btnTextColor;
    }

    public final void setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public final int getBtnDelay() {
        return btnDelay;
    }

    public final int getSlideDelay() {
        return slideDelay;
    }

    /**
     * selfData and its material_content.view_info must not be null, or this throws. A target_type
     * of "download_app" sends clicks to the download path; any other value opens targetLink in the
     * web page.
     */
    public final void setSelfData(PreLoadEntity.PlanInfo.SelfData selfData) {
        this.selfData = selfData;
        isDownloadApp = "download_app".equals(selfData.material_content.view_info.target_type);
        targetLink = selfData.material_content.view_info.target_link;
    }

    public final void setSlideDelay(int value) {
        slideDelay = value;
    }

    public final void setAdStyle(int value) {
        adStyle = value;
    }

    public final void setPlanInfo(PreLoadEntity.PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public final void setBtnDelay(int value) {
        btnDelay = value;
    }

    public final void setVoiceEnabled(boolean value) {
        voiceEnabled = value;
    }

    /**
     * Download status callback; this instance is passed to startDownload. The status is always
     * stored, so click routing works in both layouts, but the button text changes only in the
     * template layout. For example, status 152 with progress 45 shows "下载中  45%", and a later 150
     * shows "暂停  45%".
     */
    @Override
    public void update(final AdStatusEntity entity) {
        adEntity = entity;
        int status = adEntity.status;
        lastStatus = status;
        // Returns before the switch because the self-rendered layout has no buttonView to update.
        if (layoutType == selfStyle) return;
        switch(status) {
            case 140:
                AdLogger.debug(TAG, "状态变更: STATUS_FAIL");
                buttonView.setText("下载失败");
                AdReporter.Companion.getInstance();
                AdReporter.report(planInfo.isRw, "download_material", "下载失败", "download_fail", planInfo.getAd_type(), planInfo);
                break;
            case 150:
                AdLogger.debug(TAG, "状态变更: STATUS_PAUSE");
                buttonView.setText("暂停  " + progress + "%");

                AdReporter.Companion.getInstance();
                AdReporter.report(planInfo.isRw, "download_material", "暂停下载", "pause_download", planInfo.getAd_type(), planInfo);
                break;
            // Only the progress case stores entity.progress; it sends no report, so progress ticks
            // are not reported.
            case 152:
                this.progress = entity.progress;
                buttonView.setText("下载中  " + progress + "%");
                break;
            case 153:
                AdLogger.debug(TAG, "状态变更: STATUS_DOWNLOAD_COMPLETE");
                buttonView.setText("下载完成");

                AdReporter.Companion.getInstance();
                AdReporter.report(planInfo.isRw, "download_material", "下载完成", "download_complete", planInfo.getAd_type(), planInfo);
                break;
            case 154:
                AdLogger.debug(TAG, "状态变更: STATUS_DOWNLOAD_START");

                AdReporter.Companion.getInstance();
                AdReporter.report(planInfo.isRw, "download_material", "开始下载", "start_download", planInfo.getAd_type(), planInfo);
                break;
            // Status 300 is only logged; the button keeps its last text.
            case 300:
                AdLogger.debug(TAG, "状态变更: STATUS_DELETED");
                break;
        }
    }

    /**
     * 点击事件
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Debounce: a click within 300 ms of the last accepted click is dropped, and
            // lastClickTime is not moved. For example, clicks at 1000 and 1250 ms give 250 < 300,
            // so the second is ignored. A click at 1320 gives 320 and is accepted.
            clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < 300) {
                AdLogger.warn(TAG, "您点击太快了！");
                return;
            }
            lastClickTime = clickTime;

            AdLogger.debug(TAG, "onClick : " + view.getId());
            // State 0 means full handling: either toggle playback or report the click and
            // navigate.
            if (listener != null && state == 0) {

                // Any FrameLayout counts here, including host views of that type. The player's
                // isPlaying decides whether the tap pauses and shows the icon or resumes and hides
                // it.
                if (selfData.full_screen_click == 0 && view instanceof FrameLayout) {
                    if (player.mediaPlayer.isPlaying()) {
                        pauseIcon.setVisibility(View.VISIBLE);
                        player.pause();
                        AdLogger.debug(TAG, "暂停播放" + pauseIcon.getVisibility());
                    } else {
                        pauseIcon.setVisibility(View.GONE);
                        player.resume();
                        AdLogger.debug(TAG, "继续播放" + pauseIcon.getVisibility());
                    }
                } else {

                    AdReporter.Companion.getInstance();
                    AdReporter.reportClick(planInfo.isRw, "click_material", "广告视频点击", "ad_click", planInfo.getAd_type(), planInfo);
                    listener.onAdClick(view);

                    // Download clicks follow the last status. 150 resumes, 152 pauses, 153
                    // installs the file named fileKey + "_" + the URL's file name from the
                    // download directory. Any other status, or none yet, starts a download with
                    // this instance as the status callback.
                    if (isDownloadApp) {
                        if (adEntity != null) {
                            if (adEntity.status == 150) {
                                // 继续
                                DownloadManager dm = DownloadManager.getInstance();
                                dm.resumeDownload(planInfo.self_data.plan_id);
                            } else if (adEntity.status == 152) {
                                // 暂停下载
                                DownloadManager dm = DownloadManager.getInstance();
                                dm.pauseDownload(planInfo.self_data.plan_id);
                            } else if (adEntity.status == 153) {
                                File file = new File(DownloadManager.getInstance().downloadDir, adEntity.fileKey + "_" + FileUtils.nameFromUrl(targetLink));
                                FileUtils.installApk(WelsatroAdSdk.getAppContext(), file);
                            } else {
                                DownloadManager.getInstance().startDownload(targetLink, planInfo.self_data.plan_id, StreamAdData.this);
                            }
                        } else {
                            DownloadManager.getInstance().startDownload(targetLink, planInfo.self_data.plan_id, StreamAdData.this);
                        }
                    } else {
                        // Stores the plan in AdCacheManager before starting SWebViewActivity with
                        // the target URL and the "drawad" source.
                        AdCacheManager.getInstance().currentPlan = planInfo;
                        Intent intent = new Intent(context, SWebViewActivity.class);
                        intent.putExtra("url", targetLink);
                        intent.putExtra("web_source", "drawad");
                        context.startActivity(intent);
                    }
                }
                return;
            }

            // State 3 only notifies the listener and reports the click; it neither navigates nor
            // downloads.
            if (listener != null && state == 3) {
                listener.onAdClick(view);

                AdReporter.Companion.getInstance();
                AdReporter.reportClick(planInfo.isRw, "click_material", "广告视频点击", "ad_click", planInfo.getAd_type(), planInfo);
            }
        }
    };
}
