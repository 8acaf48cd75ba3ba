/*
 * Shows a Skycon's static image in an ImageView. ImageLoader uses it as the fallback whenever no
 * dynamic content applies.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import android.widget.ImageView;

import amap.poi.model.Skycon;

import java.text.MessageFormat;

/**
 * 静态图资源
 *
 */
public class StaticImageSource extends ImageSource {

    private final Skycon drawable;

    public StaticImageSource(Skycon drawable) {
        this.drawable = drawable;
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), drawable);
    }

    @Override
    public void bindTo(ImageView imageView) {
        // Follows getStaticstyle().getImage() to an int that setImageResource treats as a drawable
        // resource id.
        imageView.setImageResource(getDrawable().getStaticstyle().getImage());
    }

    public Skycon getDrawable() {
        return drawable;
    }

    @Override
    public String toString() {
        return encrypt("") + drawable + "}";
    }
}
