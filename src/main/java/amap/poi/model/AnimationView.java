/*
 * Starts or stops an endless spin of the image through setEnableAnimation.
 */
package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/** An icon that turns while its animation is enabled. */
public class AnimationView extends AppCompatImageView {
    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAnimation(boolean enable) {
        if (!enable) {
            clearAnimation();
        } else if (getAnimation() == null) {
            // The pivot is half the view's own width and height, so the image turns about its
            // centre. One turn takes 1000 ms at constant speed and repeats without end.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            startAnimation(rotate);
        }
    }
}
