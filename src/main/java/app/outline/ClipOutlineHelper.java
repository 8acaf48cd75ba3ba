/*
 * Switches the clipping of a single view to an oval or a rounded rectangle outline, or turns it
 * off; every call needs API 21.
 */
package app.outline;

import android.view.View;

import androidx.annotation.RequiresApi;

public class ClipOutlineHelper
{
    private final View view;

    public ClipOutlineHelper(final View view) {
        this.view = view;
    }

    @RequiresApi(api = 21)
    public void disableClip() {
        this.view.setClipToOutline(false);
    }

    @RequiresApi(api = 21)
    public void enableOvalClip() {
        // Clipping is turned on and the provider supplies the shape that the view is clipped to.
        this.view.setClipToOutline(true);
        this.view.setOutlineProvider(new OvalOutlineProvider());
    }

    @RequiresApi(api = 21)
    public void enableRoundRectClip(final float radius) {
        this.view.setClipToOutline(true);
        this.view.setOutlineProvider(new RoundRectOutlineProvider(radius));
    }
}
