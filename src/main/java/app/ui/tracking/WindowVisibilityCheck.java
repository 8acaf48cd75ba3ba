/*
 * Static helpers that test a view's visible area with getLocalVisibleRect; the instance check
 * itself always reports not visible.
 */
package app.ui.tracking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import display.metrics.util.DensityUtils;

/**
 * Check the visibility of a view with respect to the current window.
 */
public class WindowVisibilityCheck extends VisibilityCheck {

    /**
     * The context must be an Activity or the cast throws. The view's window y plus the offset
     * (given in dp, converted to pixels) is stored as the view's tag; the result is whether any
     * part of the view is visible, and getLocalVisibleRect overwrites the display-sized bounds
     * rect.
     */
    public static boolean isVisibleWithOffset(Context context, final View view, int offset) {
        Point outSize = new Point();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getSize(outSize);
        int screenWidth = outSize.x;
        int screenHeight = outSize.y;
        Rect bounds = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[1] += DensityUtils.dpToPx(offset);
        view.setTag(location[1]);
        return view.getLocalVisibleRect(bounds);
    }

    public static boolean isTopVisible(View view) {
        Rect localRect = new Rect();
        view.getLocalVisibleRect(localRect);
        // True when the visible part starts at the view's own top edge, meaning its top is not
        // clipped.
        return (localRect.top == 0);
    }

    @Override
    public boolean isVisible() {
        return false;
    }

}
