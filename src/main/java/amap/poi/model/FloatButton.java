/*
 * A plain AppCompatImageView, built from layouts through the two-argument constructor and given no
 * behaviour of its own.
 */
package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The button that floats over a page (an ad's place: hidden, as no ad is shown). */
public class FloatButton extends AppCompatImageView {
    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
