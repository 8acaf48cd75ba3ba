/*
 * Static helpers for loading drawables, setting view backgrounds and tinting one nine-patch image
 * with a colour.
 */
package app.toast;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.blessing.calendar.R;

public final class DrawableUtil
{
    private DrawableUtil() {
    }

    public static Drawable getDrawable(@NonNull final Context context, @DrawableRes final int resId) {
        // Context.getDrawable needs API 21.
        return context.getDrawable(resId);
    }

    public static void setViewBackground(@NonNull final View view, final Drawable background) {
        view.setBackground(background);
    }

    public static Drawable getTintedNinePatch(@NonNull final Context context, @ColorInt final int color) {
        // The cast requires this resource to be a nine-patch; any other drawable throws
        // ClassCastException.
        final NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)getDrawable(context, R.mipmap.bcmm_cabbd);
        // SRC_IN keeps the shape and alpha of the image but paints every visible pixel in color.
        ninePatchDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return ninePatchDrawable;
    }
}
