/*
 * Points a MediaPlayer at one of this app's raw resources, identified by an int id, through a URI
 * built from the package name and that id.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.text.MessageFormat;

import base.common.util.AppContext;

/**
 * 视频URI
 *
 */
public class MediaUriSource extends MediaSource {

    private final int resId;

    /**
     * ImageLoader passes an id from readStaticIntField, which yields 0 when the lookup fails.
     */
    public MediaUriSource(int resId) {
        this.resId = resId;
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), resId);
    }

    @Override
    public void bindTo(MediaPlayer mediaPlayer) throws IOException {
        mediaPlayer.setDataSource(AppContext.getContext(), getUri());
    }

    public Uri getUri() {
        // Concatenates a fixed prefix, the app's package name, a fixed separator and the resource
        // id, and parses the result again on each call.
        return Uri.parse(encrypt("") + AppContext.getPackageName() + encrypt("") + resId);
    }

    @Override
    public String toString() {
        return encrypt("") + resId + "}";
    }

}
