/*
 * Limits how often clicks are handled, in two ways. acceptClick checks against a single static
 * timestamp shared by the whole process. ThrottledClick wraps one View, holds it through a
 * WeakReference, and drops clicks that come within its interval of the last accepted click.
 * bindClick attaches a ThrottledClick whose callback does nothing.
 */
package app.ui.util;

import android.view.View;

import java.lang.ref.WeakReference;

public class ClickThrottle {

    private static final int DEBOUNCE_MS = 1000;

    /**
     * Shared by every caller without synchronization. It starts at 0, so the first call passes.
     */
    private static long lastClickTime;

    /**
     * 允许触达点击事件了，负责记录最后触发时间
     *
     * @return 可以开始相应点击流程
     */
    public static boolean acceptClick() {

        long time = System.currentTimeMillis();

        final boolean ret = time - lastClickTime >= DEBOUNCE_MS;

        // The time is updated even when a click is rejected. Taps every 600 ms therefore keep
        // being rejected, because each one restarts the 1000 ms window.
        lastClickTime = time;

        return ret;
    }

    public static void bindClick(View view) {
        throttle(view).setOnClick(NoOpClickListener.INSTANCE);
    }

    public static void unbindClick(View view) {
    }

    public static ThrottledClick throttle(View view) {
        return new ThrottledClick(view);
    }


    public static final class ThrottledClick {
        private final WeakReference<View> view;
        /**
         * Stays null until the first accepted click, so that first click always passes the
         * interval check.
         */
        private Long lastClick;
        private final int minInterval = DEBOUNCE_MS; //time 时间间隔
        private int interval = DEBOUNCE_MS;
        private ClickCallback listener;

        public ThrottledClick(View v) {
            this.view = new WeakReference<>(v);
        }

        private void performClick(View v) {

            if (null == view.get()) return;

            // Math.abs also rejects clicks when the wall clock has moved backwards by less than
            // the interval.
            if (lastClick != null && Math.abs(System.currentTimeMillis() - lastClick) < interval) return;

            lastClick = System.currentTimeMillis();

            if (listener != null) listener.onClick(view.get());
        }




        /**
         * 设置点击事件的点击间隔
         * @param minInterval 时间间隔
         * @return this
         */
        public ThrottledClick setInterval(int minInterval) {
            // Zero or negative values are ignored, and the previous interval is kept.
            if (minInterval > 0) this.interval = minInterval;
            return this;
        }

        // 设置回调，并为 View 绑定带间隔限制的点击监听
        public void setOnClick(ClickCallback callback) {
            this.listener = callback;

            // If the view has been garbage collected, only the callback is stored and no listener
            // is attached.
            if (null == view.get()) return;

            view.get().setOnClickListener(v -> performClick(v));
        }

        public interface ClickCallback {
            void onClick(View view);
        }


    }

}
