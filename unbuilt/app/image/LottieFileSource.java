/*
 * Plays a Lottie animation stored as a file on disk. The constructor builds an ImageFolderDelegate
 * for the image folder derived from the file path. bindTo attaches that delegate, opens the
 * animation file and hands the stream to f_2.b_2.c with a callback. The callback sets the
 * resulting value as the view's composition and then calls x().
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import androidx.annotation.Nullable;

import c.b.a.d_2;
import c.b.a.f_2;
import c.b.a.p_2;

import com.airbnb.lottie.LottieAnimationView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

/**
 * Lottie动画文件目录
 *
 */
public class LottieFileSource extends LottieSource {
    private final String filePath;
    private final d_2 assetDelegate;

    public LottieFileSource(String filePath) {
        this.filePath = filePath;
        // The delegate is built once per source, so every bind of the same source reuses it.
        this.assetDelegate = new ImageFolderDelegate(getImageFolder());
    }

    private String getImageFolder() {
        return this.filePath + encrypt("");
    }

    private String getAnimationPath() {
        return this.filePath + encrypt("");
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), filePath);
    }

    @Override
    public void bindTo(LottieAnimationView animationView) {
        // The delegate is attached before the file is opened, so it stays set on the view even
        // when opening fails.
        animationView.setImageAssetDelegate(assetDelegate);
        String animationPath = getAnimationPath();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(animationPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        f_2.b_2.c(fis, new p_2() {
            @Override
            public void a(@Nullable f_2 lottieComposition) {
                animationView.setComposition(lottieComposition);
                animationView.x();
            }
        });
    }

    @Override
    public String toString() {
        return encrypt("") + filePath + "'}";
    }
}
