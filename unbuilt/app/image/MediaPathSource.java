/*
 * Points a MediaPlayer at a video given as a path string, which ImageLoader takes from a
 * video-mode entry's title.
 */
package app.image;

import static app.config.SecureStrings.encrypt;

import android.media.MediaPlayer;

import java.io.IOException;
import java.text.MessageFormat;

/**
 * 视频路径
 *
 */
public class MediaPathSource extends MediaSource {

    private final String path;

    public MediaPathSource(String path) {
        this.path = path;
    }

    @Override
    public String describe() {
        return MessageFormat.format(encrypt(""), path);
    }

    @Override
    public void bindTo(MediaPlayer mediaPlayer) throws IOException {
        // MediaPlayer accepts setDataSource only in its idle state and throws
        // IllegalStateException otherwise. IOException propagates to the caller, which still has
        // to prepare the player.
        mediaPlayer.setDataSource(path);
    }

    @Override
    public String toString() {
        return encrypt("") + path + "'}";
    }

}
