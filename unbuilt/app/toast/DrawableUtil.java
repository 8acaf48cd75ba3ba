package app.toast;

import a.b.g0;
import a.b.k_2;
import a.b.q_2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import amap.poi.model.AppResources;

public final class DrawableUtil
{
    private DrawableUtil() {
    }

    public static Drawable getDrawable(@g0 final Context context, @q_2 final int resId) {
        return context.getDrawable(resId);
    }

    public static void setViewBackground(@g0 final View view, final Drawable background) {
        view.setBackground(background);
    }

    public static Drawable getTintedNinePatch(@g0 final Context context, @k_2 final int color) {
        final NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)getDrawable(context, AppResources.mipmap.bcmm_cabbd);
        ninePatchDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return ninePatchDrawable;
    }
}
