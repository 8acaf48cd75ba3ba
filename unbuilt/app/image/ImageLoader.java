/*
 * Chooses what to display for an ImageRequest and delivers it as an ImageContent to a Listener on
 * the UI thread. load ignores a request that isSameAs the current one; otherwise it stores the
 * request and does one of two things. With the debug flag on, it posts a random built-in source.
 * Otherwise it looks up a stored entry on a background thread and maps the entry's mode to a URL,
 * video path, Lottie file or static image source. onEvent can later rebuild the content when an
 * entry whose summary matches the current request's code arrives.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import android.text.TextUtils;

import shared.core.ui.common.model.EntryEvent;

import base.common.util.LogUtils;
import base.common.util.ThreadUtils;
import app.download.db.DownloadConstants;
import app.settings.Flags;
import c.app.data.EntryRepository;
import app.model.Entry;
import app.ui.util.VersionUtils;
import c.q.a.d_2;
import c.q.a.f.b_2;

import java.lang.reflect.Field;

/**
 * 图片加载器
 *
 */
public class ImageLoader {

    public static final String TAG = encrypt("");

    private ImageRequest request;
    private Listener listener;


    public interface Listener {
        void onContentReady(ImageContent content);
    }

    public ImageLoader() {
        d_2.a().i(this);
    }

    /**
     * 根据条目类型创建内容
     *
     * @param entry 条目
     * @return 内容
     */
    private ImageContent buildContent(Entry entry, ImageRequest request) {
        // The entry's title serves as the URL or file path in each mode, and any other mode falls
        // back to the request's static image.
        switch (entry.code) {
            case DownloadConstants.MODE_IMAGE: {
                return new UrlImageSource(entry.title);
            }
            case DownloadConstants.MODE_VIDEO: {
                return new MediaPathSource(entry.title);
            }
            case DownloadConstants.MODE_LOTTIE: {
                return new LottieFileSource(entry.title);
            }
            default: {
                return new StaticImageSource(request.getSkycon());
            }
        }
    }

    /**
     * Reads a public static int field, looked up by name, from the class named by clsName. It
     * returns 0 if the class lookup, the field lookup or the read fails.
     */
    private static final int readStaticIntField(String resName) {
        try {
            String clsName = encrypt("");
            Class<?> cls = Class.forName(clsName);
            Field field = cls.getField(resName);
            field.setAccessible(true);
            // For a static field, Field.get ignores its argument, so passing cls still reads the
            // static value.
            return (int) field.get(cls);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs on a background thread and calls postContent exactly once. It posts the static image
     * before Android 9, for an empty code or when no entry is found, and otherwise posts the
     * content built from the entry.
     */
    private void loadResource(ImageRequest request) {
        if (VersionUtils.isAndroid9OrLater()) {
            if (TextUtils.isEmpty(request.getCode())) {
                LogUtils.i(TAG, encrypt(""));
                postContent(new StaticImageSource(request.getSkycon()));
            } else {
                // Looks up the entry by the request's category and code; this repository call runs
                // here on the background thread.
                Entry entry = EntryRepository.getInstance().find(request.getCategory(), request.getCode());
                if (entry == null) {
                    LogUtils.d(TAG, encrypt(""));
                    postContent(new StaticImageSource(request.getSkycon()));
                } else {
                    LogUtils.d(TAG, encrypt(""));
                    postContent(buildContent(entry, request));
                }
            }
        } else {
            LogUtils.i(TAG, encrypt("") + VersionUtils.getSdkVersionName());
            postContent(new StaticImageSource(request.getSkycon()));
        }
    }

    private void notifyListener(ImageContent imageContent) {
        // Reads listener again on the UI thread at the moment the posted task runs.
        listener.onContentReady(imageContent);
    }

    private void postContent(ImageContent content) {
        // Content produced while no listener is set is dropped rather than queued.
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> notifyListener(content));
        }
    }

    public void load(ImageRequest request) {
        // The stored request is replaced only when isSameAs reports a difference, so a repeated
        // request neither reloads nor reposts.
        if (request.isSameAs(this.request)) {
            LogUtils.d(TAG, encrypt(""));
        } else {
            this.request = request;
            if (Flags.DebugFlag.isEnabled()) {
                // 开关开启时随机选择一种内置资源
                int random = (int) (4 * Math.random());
                // Math.random is in [0, 1), so the product truncates to 0–3; for example, 0.6
                // gives 2. Values 0 and 1 pick Lottie assets, while 2 and 3 pick raw media whose
                // id is read by field name.
                switch (random) {
                    case 0: {
                        postContent(new LottieAssetSource(encrypt("")));
                        break;
                    }
                    case 1: {
                        postContent(new LottieAssetSource(encrypt("")));
                        break;
                    }
                    case 2: {
                        int rawFileResId = readStaticIntField(encrypt(""));
                        postContent(new MediaUriSource(rawFileResId));
                        break;
                    }
                    default: {
                        int rawFileResId = readStaticIntField(encrypt(""));
                        postContent(new MediaUriSource(rawFileResId));
                        break;
                    }
                }
            } else {
                // Passes the local request, so a later load that replaces this.request does not
                // change what this task looks up.
                ThreadUtils.runInBackground(() -> loadResource(request));
            }
        }
    }

    public void unregister() {
        d_2.a().j(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @b_2
    public void onEvent(EntryEvent<Entry> event) {
        // Handles two event types. For the first, content is rebuilt and posted only when a
        // request is stored and the entry's summary equals that request's code. The second type is
        // only logged.
        String type = event.getType();
        if (type.equals(encrypt(""))) {
            Entry entry = event.getEntry();
            LogUtils.d(TAG, encrypt("") + entry.summary);
            if (this.request != null && entry.summary.equals(this.request.getCode())) {
                postContent(buildContent(entry, this.request));
            }
        } else if (type.equals(encrypt(""))) {
            Entry entry = event.getEntry();
            LogUtils.d(TAG, encrypt("") + (entry == null ? encrypt("") : entry.summary));
        }
    }
}
