/*
 * Plays a Lottie animation bundled in the app's assets. Both the image folder and the animation
 * file are derived from one asset path.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import java.text.MessageFormat;

/**
 * Lottie资源
 *
 */
public class LottieAssetSource extends LottieSource {

    private final String assetPath;

    public LottieAssetSource(String assetPath) {
        this.assetPath = assetPath;
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), assetPath);
    }

    @Override
    public void bindTo(LottieAnimationView animationView) {
        // The images folder is set before the animation, and both append a fixed suffix to the
        // same asset path, so the folder and the file must sit together under that path.
        animationView.setImageAssetsFolder(assetPath + encrypt(""));
        animationView.setAnimation(assetPath + encrypt(""));
        animationView.x();
    }

    @NonNull
    @Override
    public String toString() {
        return encrypt("") + assetPath + "'}";
    }
}
