package app.ui.tracking;

import android.graphics.Rect;
import android.view.View;

import app.config.SecureStrings;

import com.blankj.utilcode.util.ScreenUtils;

public class ViewVisibilityCheck extends VisibilityCheck {

    /**
     * The tracked view.
     */
    private final View view;

    /**
     * The visible rects used for hit testing.
     */
    private final Rect visibleRect = new Rect();
    private final Rect globalRect = new Rect();
    private final Rect screenRect = new Rect();
    private final int[] location = new int[2];
    private boolean visible = false;

    public ViewVisibilityCheck(View view) {
        this.view = view;
        screenRect.set(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
    }

    @Override
    public boolean isVisible() {
        updateVisibility();
        return visible;
    }

    /**
     * Determine if a view is visible; that is that it is shown and that its
     * local and global visible rects are not empty.
     */
    public void updateVisibility() {
        // If the view isn't shown at all, then don't worry about it.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            visible = false;
            if (logger != null) {
                logger.info(SecureStrings.encrypt(""));
            }
            return;
        }

        if (!view.getLocalVisibleRect(visibleRect) || !view.getGlobalVisibleRect(globalRect)) {
            // The view is clipped off entirely.
            if (logger != null) {
                logger.info(SecureStrings.encrypt(""));
            }
            visible = false;
        } else {
            // Some part of the view is drawn; record its location on the screen.
            view.getLocationOnScreen(location);
            visible = true;
        }
    }

}
