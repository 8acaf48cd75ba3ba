/*
 * Long-press handler for a WebView: when the pressed element is an image it checks a permission,
 * asks for confirmation in a dialog, then decodes the image from the base64 part of its source and
 * writes it as a JPEG into the public DCIM directory. Each failure while saving is reported with a
 * toast.
 */
package app.webview.save;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.config.SecureStrings;
import app.dialog.confirm.ConfirmDialog;

import com.blankj.utilcode.util.PermissionUtils;

import app.binding.ApplicationHolder;

import java.io.File;
import java.io.FileOutputStream;

public class WebImageLongClickListener implements View.OnLongClickListener {

    private final WebView webView;

    public WebImageLongClickListener(WebView webView) {
        this.webView = webView;
        webView.setLongClickable(true);
    }

    private void onSaveRequested(WebView.HitTestResult result) {
        saveImage(result);
    }

    private boolean handleLongClick(WebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        int type = result.getType();

        // Only images and image links are handled; returning false for other hit types leaves the
        // long press unconsumed.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Without the permission the press is still consumed and only a toast is shown.
            if (!PermissionUtils.isGranted(SecureStrings.encrypt(""))) {
                Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
                return true;
            }

            // Saving runs in the confirm callback, using the hit result captured here.
            new ConfirmDialog(webView.getContext())
                    .setTitle(SecureStrings.encrypt(""))
                    .setNegativeText(SecureStrings.encrypt(""))
                    .setPositiveText(SecureStrings.encrypt(""))
                    .setMessage(SecureStrings.encrypt(""))
                    .setOnConfirm(() -> saveImage(result))
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof WebView) {
            return handleLongClick((WebView) v);
        }
        return false;
    }

    private void saveImage(WebView.HitTestResult result) {
        try {
            // A null source or one without the separator makes split or index 1 throw; the outer
            // catch turns that into a toast.
            String src = result.getExtra();
            String filename = System.currentTimeMillis() + SecureStrings.encrypt("");

            // The image source is a data URL; the payload after the separator is base64
            byte[] decodedBytes = Base64.decode(src.split(SecureStrings.encrypt(""))[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // decodeByteArray returns null when the bytes are not a decodable image.
            if (bitmap == null) {
                Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
                return;
            }

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                // The stream is closed again in finally; a second close of a FileOutputStream has
                // no effect.
                fos.close();

                // An intent carrying the new file's URI is broadcast before the success toast.
                ApplicationHolder.getAppContext().sendBroadcast(new Intent(SecureStrings.encrypt(""), Uri.fromFile(file)));
                Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
            } finally {
                // Runs on every path, so the stream is released even if compress or flush throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ApplicationHolder.getAppContext(), SecureStrings.encrypt(""), Toast.LENGTH_SHORT).show();
        }
    }

}
