/*
 * Shows the precipitation text on a rounded gradient from setColors.
 */
package amap.poi.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text of the minute-by-minute precipitation, on the page's colours; shown while it has text. */
public class MinutesDetailView extends AppCompatTextView {
    public MinutesDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int startColor, int endColor) {
        setBackground(new GradientBackground(startColor, endColor));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every text change, so the view hides as soon as the text is null or empty.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
