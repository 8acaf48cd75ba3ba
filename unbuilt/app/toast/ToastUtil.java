/*
 * Shows custom toasts through one shared Toast. The success, error, warning and info variants each
 * pick an icon and a colour and pass them to showCustom. The plain variants reach showCustom
 * untinted through showWithDrawableFor. The shorter wrappers only fill in duration 0 and withIcon
 * true. showCustom inflates a fresh layout on every call and shows it in the shared toast, so a
 * new message replaces the view of the previous one. All colours are parsed once, when the class
 * loads.
 */
package app.toast;

import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blessing.calendar.R;

import app.config.SecureStrings;

@SuppressLint(value = "InflateParams")
public class ToastUtil
{
    private static final String tag = SecureStrings.encrypt("");
    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, which would
     * fail class initialisation and every method of the class with it.
     */
    @ColorInt
    private static final int textColor = Color.parseColor(SecureStrings.encrypt(""));
    @ColorInt
    private static final int successColor = Color.parseColor(SecureStrings.encrypt(""));
    @ColorInt
    private static final int errorColor = Color.parseColor(SecureStrings.encrypt(""));
    @ColorInt
    private static final int warningColor = Color.parseColor(SecureStrings.encrypt(""));
    @ColorInt
    private static final int infoColor = Color.parseColor(SecureStrings.encrypt(""));

    /**
     * Created lazily with the application context, so it keeps no activity alive, and reused for
     * every later message.
     */
    private static Toast toast;

    private ToastUtil() {
    }

    public static void showWithIconRes(@NonNull final Context context, @NonNull final CharSequence charSequence, @DrawableRes final int iconRes, @ColorInt final int color, @ColorInt final int tintColor, final int duration, final boolean withIcon, final boolean tinted) {
        // Loads iconRes as a drawable and passes every other argument through unchanged.
        showCustom(context, charSequence, DrawableUtil.getDrawable(context, iconRes), color, tintColor, duration, withIcon, tinted);
    }

    // Only the text and the duration are applied to the toast view
    public static void showCustom(@NonNull final Context context, @NonNull final CharSequence text, final Drawable drawable, @ColorInt final int color, @ColorInt final int tintColor, final int duration, final boolean withIcon, final boolean tinted) {
        if (ToastUtil.toast == null) {
            ToastUtil.toast = new Toast(context.getApplicationContext());
        }
        // Inflated with a null parent, so layout parameters on the root tag are not applied; the
        // InflateParams lint warning is suppressed on the class for this reason.
        final View view = View.inflate(context, R.layout.bcl_iaayl, null);
        final ImageView imageView = view.findViewById(R.id.toast_icon);
        final TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(text);
        ToastUtil.toast.setView(view);
        ToastUtil.toast.setDuration(duration);
        ToastUtil.toast.show();
    }

    public static void showWithDrawableFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final Drawable drawable, @ColorInt final int color, final int duration, final boolean withIcon) {
        // Passes -1 as tintColor with tinted false, so these calls never ask for a tint.
        showCustom(context, charSequence, drawable, color, -1, duration, withIcon, false);
    }

    public static void showSuccess(@NonNull final Context context, @NonNull final CharSequence charSequence) {
        // Duration 0 matches Toast.LENGTH_SHORT; 1 would be LENGTH_LONG.
        showSuccessFull(context, charSequence, 0, true);
    }

    public static void showSuccessFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration) {
        showSuccessFull(context, charSequence, duration, true);
    }

    public static void showSuccessFull(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final boolean withIcon) {
        // Each kind passes textColor for the text and its own colour as the tint, with tinted
        // true.
        showCustom(context, charSequence, DrawableUtil.getDrawable(context, R.mipmap.bcmm_cabbc), ToastUtil.textColor, ToastUtil.successColor, duration, withIcon, true);
    }

    public static void showError(@NonNull final Context context, @NonNull final CharSequence charSequence) {
        showErrorFull(context, charSequence, 0, true);
    }

    public static void showErrorFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration) {
        showErrorFull(context, charSequence, duration, true);
    }

    public static void showErrorFull(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final boolean withIcon) {
        showCustom(context, charSequence, DrawableUtil.getDrawable(context, R.mipmap.bcmm_cabbe), ToastUtil.textColor, ToastUtil.errorColor, duration, withIcon, true);
    }

    public static void showPlain(@NonNull final Context context, @NonNull final CharSequence charSequence) {
        // A null drawable with withIcon false makes a text-only request.
        showPlainFull(context, charSequence, 0, null, false);
    }

    public static void showPlainFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration) {
        showPlainFull(context, charSequence, duration, null, false);
    }

    public static void showPlainWithIcon(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final Drawable drawable) {
        // Unlike showPlain, this sets withIcon true and uses the given drawable and duration.
        showPlainFull(context, charSequence, duration, drawable, true);
    }

    public static void showPlainFull(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final Drawable drawable, final boolean withIcon) {
        // Plain toasts are routed through showWithDrawableFor, so they get textColor and no tint.
        showWithDrawableFor(context, charSequence, drawable, ToastUtil.textColor, duration, withIcon);
    }

    public static void showPlainWithDrawable(@NonNull final Context context, @NonNull final CharSequence charSequence, final Drawable drawable) {
        // Uses the short duration, the drawable and withIcon true.
        showPlainFull(context, charSequence, 0, drawable, true);
    }

    public static void showWarning(@NonNull final Context context, @NonNull final CharSequence charSequence) {
        // Like showSuccess, this fills in duration 0 and withIcon true.
        showWarningFull(context, charSequence, 0, true);
    }

    public static void showWarningFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration) {
        showWarningFull(context, charSequence, duration, true);
    }

    public static void showWarningFull(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final boolean withIcon) {
        showCustom(context, charSequence, DrawableUtil.getDrawable(context, R.mipmap.bcmm_cabbb), ToastUtil.textColor, ToastUtil.warningColor, duration, withIcon, true);
    }

    public static void showInfo(@NonNull final Context context, @NonNull final CharSequence charSequence) {
        showInfoFull(context, charSequence, 0, true);
    }

    public static void showInfoFor(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration) {
        showInfoFull(context, charSequence, duration, true);
    }

    public static void showInfoFull(@NonNull final Context context, @NonNull final CharSequence charSequence, final int duration, final boolean withIcon) {
        // Info follows the other kinds and differs only in its icon resource and infoColor.
        showCustom(context, charSequence, DrawableUtil.getDrawable(context, R.mipmap.bcmm_cabbf), ToastUtil.textColor, ToastUtil.infoColor, duration, withIcon, true);
    }
}
