/*
 * Supplies an oval outline inscribed in the largest square centred on the view, so a view that is
 * not square still clips to a circle.
 */
package app.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public class OvalOutlineProvider extends ViewOutlineProvider
{
    // Largest square centered in the rect, used as the bounds of the oval
    private Rect computeCenteredSquare(final Rect rect) {
        final int width = rect.right - rect.left;
        final int height = rect.bottom - rect.top;
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        int left;
        int top;
        int right;
        int bottom;
        // Example: width 200 and height 100 give halves 100 and 50, so the square runs from 50,0
        // to 150,100. Odd sizes round down: 101 by 50 gives 25,0 to 75,50.
        if (width > height) {
            left = halfWidth - halfHeight;
            top = 0;
            right = halfWidth + halfHeight;
            bottom = halfHeight * 2;
        }
        else {
            left = 0;
            top = halfHeight - halfWidth;
            bottom = halfHeight + halfWidth;
            right = halfWidth * 2;
        }
        return new Rect(left, top, right, bottom);
    }

    @Override
    public void getOutline(final View view, final Outline outline) {
        final Rect rect = new Rect();
        // Only the width and height of the rect are used, and the square is always placed relative
        // to origin 0,0.
        view.getDrawingRect(rect);
        outline.setOval(this.computeCenteredSquare(rect));
    }
}
