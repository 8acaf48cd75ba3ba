/*
 * Abstract description of an item animation. Subclasses supply the item count and transform each
 * item view by index, and they may override autoplay (off by default), duration and interval.
 */
package app.effect;

import android.view.View;

public abstract class AnimationSpec {

    public static final int DEFAULT_DURATION = 500;

    public static final int DEFAULT_INTERVAL = 3000;

    public abstract int getCount();

    public boolean isAutoPlay() {
        return false;
    }

    public abstract View transformItem(View itemView, int index);

    public int getDuration() {
        return DEFAULT_DURATION;
    }

    public int getInterval() {
        return DEFAULT_INTERVAL;
    }

}
