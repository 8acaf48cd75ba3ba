/*
 * Runs code on the main thread or on a shared cached thread pool. runOnMainThread always posts,
 * even when called from the main thread, so the runnable runs after the current message and never
 * inside the caller.
 */
package framework;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one thread helper: posts to the main thread, runs work in the background.
 */
public class ThreadUtils {
    /**
     * Reuses idle threads and adds new ones without bound, so background tasks run in parallel
     * with no set order.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
