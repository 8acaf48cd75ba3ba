/*
 * Abstract content variant that renders itself into a LottieAnimationView.
 */
package app.image;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie源
 *
 */
public abstract class LottieSource extends ImageContent {

    public abstract void bindTo(LottieAnimationView animationView);
}
