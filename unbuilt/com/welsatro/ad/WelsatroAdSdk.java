/*
 * Static holder for the SDK's configuration and for the initialized flag that the ad loaders
 * check. init copies the values from WelsatroAdConfig and marks the SDK ready only when it has an
 * application context and at least one of the two welsatro app ids. It then starts StreamAdSDK
 * initialization on a single background thread, gives the context to AdReporter, and builds the
 * NetworkClient that NetManager uses for requests.
 */
package com.welsatro.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.welsatro.ad.sdk.WelsatroAdConfig;
import com.welsatro.ad.sdk.network.NetworkClient;

import ad.internal.core.data.net.CacheDirs;
import ad.internal.core.data.net.ClientConfig;
import ad.internal.core.data.net.DefaultConverter;
import ad.internal.core.data.net.NetManager;
import ad.internal.core.report.AdReporter;
import ad.internal.core.util.common.AdLogger;
import ad.internal.core.util.common.StreamAdSDK;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelsatroAdSdk {
    private static String wxAppKey;
    private static String toutiaoAppId;
    private static String gdtAppId;
    private static String welsatroAppId;
    private static String welsatroRwAppId;
    private static String ksAppId;

    public static String getWelsatroAppId() {
        return welsatroAppId;
    }

    public static String getWelsatroRwAppId() {
        return welsatroRwAppId;
    }

    /**
     * One shared worker thread, so submitted tasks run one after another in submission order.
     */
    public static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();


    private static String userId;

    private static String appName;
    private static boolean debugMode;
    private static Context appContext;
    /**
     * Loaders refuse work with code 10001 while this is false. A later init that fails sets it
     * back to false.
     */
    public static boolean initialized = false;

    /**
     * Defaults to true and changes only through the setter.
     */
    private static boolean isAgreeUserAgreement = true;

    public static void init(final Context context, WelsatroAdConfig config) {
        // Only the application context is kept, so the static field does not hold an activity.
        // config must not be null, since its getters are called directly.
        appContext = context != null ? context.getApplicationContext() : null;
        wxAppKey = config.getWxAppKey();
        userId = config.getUserId();
        toutiaoAppId = config.getToutiaoAppId();
        gdtAppId = config.getGdtAppId();
        welsatroAppId = config.getWelsatroAppId();
        welsatroRwAppId = config.getWelsatroRwAppId();
        ksAppId = config.getKsAppId();
        appName = config.getAppName();
        debugMode = config.isDebug();

        // init succeeds with a context plus either welsatroAppId or welsatroRwAppId.
        boolean hasAppId = (appContext != null) && (!TextUtils.isEmpty(welsatroAppId));
        boolean hasRwAppId = (appContext != null) && !TextUtils.isEmpty(welsatroRwAppId);

        // On failure the copied config values stay stored, but none of the executor, reporting or
        // network setup below runs.
        if (hasAppId || hasRwAppId) {
            initialized = true;
        } else {
            AdLogger.error("welsatro_ad",
                    "Sdk init fail! Please confirm appContext and welsatroAppId 或者 welsatroRwAppId not null!");
            initialized = false;
            return;
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                StreamAdSDK streamAdSDK = new StreamAdSDK();
                // Runs with the context as passed rather than the application context; the return
                // value is only logged.
                int ret = streamAdSDK.initialize(context);
                Log.d("llllll", "return value: " + ret);
            }
        });
        /**
         * 上报
         */
        if (context != null) {
            AdReporter.appContext = context.getApplicationContext();
        }

        /**
         * 网络请求
         */
        NetManager mNetManager = NetManager.getInstance(context);
        File cacheFile = NetManager.getCacheDir(context);
        // The cache directory is created before CacheDirs.resolve and the client config use it.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        NetworkClient.Builder builder = new NetworkClient.Builder(context);
        builder.requestHandler = new NetManager.RequestHandler(mNetManager);
        builder.responseHandler = new NetManager.ResponseHandler(mNetManager);
        builder.converter = new DefaultConverter();
        File cacheDir = CacheDirs.resolve(cacheFile);
        builder.cacheDir = cacheDir;
        // Only the handlers, converter and cache directory are set on the builder, so ClientConfig
        // takes the builder's own disk cache size and timeouts.
        ClientConfig clientConfig = new ClientConfig(cacheDir, builder.diskCacheSize, builder.converter,
                builder.connectTimeout, builder.readTimeout, builder.responseHandler, builder.requestHandler);
        NetworkClient client = new NetworkClient(clientConfig);
        // Storing the client on NetManager is what lets later requests use this configuration. A
        // repeated successful init replaces it with a new client.
        mNetManager.client = client;

    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static String getWxAppKey() {
        return wxAppKey;
    }

    public static boolean isIsAgreeUserAgreement() {
        return isAgreeUserAgreement;
    }

    public static void setIsAgreeUserAgreement(boolean isAgreeUserAgreement) {
        WelsatroAdSdk.isAgreeUserAgreement = isAgreeUserAgreement;
    }
}
