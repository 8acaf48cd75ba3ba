/*
 * Gives a view a rounded rectangle outline with a fixed corner radius covering its whole drawing
 * area, and logs the view's height at debug level on each outline request.
 */
package app.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.config.SecureStrings;

@TargetApi(21)
public class RoundRectOutlineProvider extends ViewOutlineProvider
{
    private final float radius;

    public RoundRectOutlineProvider(final float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(final View view, final Outline outline) {
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        view.getDrawingRect(rect);
        // The bounds start at 0,0, so a scroll offset in the drawing rect does not shift the
        // outline.
        final Rect bounds = new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top);
        final String tag = SecureStrings.encrypt("");
        final StringBuilder sb = new StringBuilder();
        sb.append(SecureStrings.encrypt(""));
        sb.append(rect.bottom - rect.top);
        Log.d(tag, sb.toString());
        outline.setRoundRect(bounds, this.radius);
    }
}
