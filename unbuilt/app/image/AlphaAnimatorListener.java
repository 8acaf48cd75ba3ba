/*
 * Copies each animated value of a ValueAnimator into an ImageView's alpha.
 */
package app.image;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 图片透明度更新监听
 *
 */
public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ImageView imageView;

    public AlphaAnimatorListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires a float-valued animator; any other value type throws
        // ClassCastException.
        imageView.setAlpha((Float) animator.getAnimatedValue());
    }
}
