/*
 * setMediaSource paints the background from the source's condition alone: an image resource when
 * its style has one, otherwise a top-to-bottom gradient from start to end color. setLifecycle is
 * optional; once it is set, sources that arrive after that lifecycle is destroyed are ignored.
 */
package amap.poi.model;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.core.media.scene.background.BackgroundMediaSource;

/**
 * The home's background: the static style of the page's condition (its image, else its gradient). The server's image,
 * video and animation URLs show the same, since no media loader is built.
 */
public class WeatherBackgroundView extends View {
    private Lifecycle lifecycle;

    public WeatherBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setMediaSource(BackgroundMediaSource source) {
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        Skycon.StaticStyle style = source.getSkycon().getStaticstyle();
        // 0 means no image, as in StaticStyle's default. Every Skycon constant leaves it unset, so
        // each condition gets its gradient.
        if (style.getImage() != 0) {
            setBackgroundResource(style.getImage());
        } else {
            setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{style.getStartColor(), style.getEndColor()}));
        }
    }
}
