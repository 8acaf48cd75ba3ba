package app.outline;

import a.b.l0;

import android.view.View;

public class ClipOutlineHelper
{
    private final View view;

    public ClipOutlineHelper(final View view) {
        this.view = view;
    }

    @l0(api = 21)
    public void disableClip() {
        this.view.setClipToOutline(false);
    }

    @l0(api = 21)
    public void enableOvalClip() {
        this.view.setClipToOutline(true);
        this.view.setOutlineProvider(new OvalOutlineProvider());
    }

    @l0(api = 21)
    public void enableRoundRectClip(final float radius) {
        this.view.setClipToOutline(true);
        this.view.setOutlineProvider(new RoundRectOutlineProvider(radius));
    }
}
