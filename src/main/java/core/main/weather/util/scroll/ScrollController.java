/*
 * Maps a scroll view's vertical offset to an alpha between 0 and 1 for one bar view. bindPage
 * hooks the scroll view so that each scroll event runs update. update sets the bar's alpha and
 * passes the same value to the optional listener. Call setRange before bindPage, because a new
 * range takes effect only at the next scroll event.
 */
package core.main.weather.util.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import amap.poi.model.BasePage;

/**
 * Fades a page's bar in as its scroll view scrolls through a range, and tells the bar's alpha (0 at the top, 1 past
 * the range).
 */
public class ScrollController {
    private final NestedScrollView scrollView;
    private final View bar;
    private float start;
    private float end;
    private OnAlphaChangedListener listener;

    public ScrollController(NestedScrollView scrollView, View bar) {
        this.scrollView = scrollView;
        this.bar = bar;
    }

    public void setRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public void setOnAlphaChangedListener(OnAlphaChangedListener listener) {
        this.listener = listener;
    }

    /** Follows the page's scrolling from now on. */
    public void bindPage(BasePage<?> page) {
        // The cast picks NestedScrollView's own listener type over View's, since the five-argument
        // lambda alone would match both. Setting it replaces any listener already on the view.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> update(y));
        // Runs once immediately, so the bar matches an already scrolled view before any event
        // arrives.
        update(scrollView.getScrollY());
    }

    private void update(int scrollY) {
        // Linear between start and end: with 100 and 300, scrollY 200 gives 0.5 and scrollY 50
        // gives -0.25, which is clamped to 0. When end is not above start, as with the unset 0 and
        // 0, alpha steps from 0 to 1 just past start.
        float alpha = end > start ? (scrollY - start) / (end - start) : (scrollY > start ? 1f : 0f);
        alpha = Math.max(0f, Math.min(1f, alpha));
        bar.setAlpha(alpha);
        if (listener != null) {
            listener.onAlphaChanged(alpha);
        }
    }

    public interface OnAlphaChangedListener {
        void onAlphaChanged(float alpha);
    }
}
