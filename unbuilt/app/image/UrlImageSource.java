/*
 * Shows an image from a URL in an ImageView; ImageLoader creates it from an image-mode entry's
 * title.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import android.widget.ImageView;

import c.g.a.b_2;

import java.text.MessageFormat;

/**
 * 图片链接
 *
 */
public class UrlImageSource extends ImageSource {

    private final String url;

    public UrlImageSource(String url) {
        this.url = url;
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), url);
    }

    @Override
    public void bindTo(ImageView imageView) {
        // Passes the view and the URL through the b_2 call chain E, s and j1; this class does no
        // fetching itself.
        b_2.E(imageView)
                .s(url)
                .j1(imageView);
    }

    @Override
    public String toString() {
        return encrypt("") + url + "'}";
    }
}
