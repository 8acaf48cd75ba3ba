/*
 * Abstract content variant that renders itself into a plain ImageView.
 */
package app.image;

import android.widget.ImageView;

/**
 * 图片源
 *
 */
public abstract class ImageSource extends ImageContent {

    public abstract void bindTo(ImageView imageView);
}
