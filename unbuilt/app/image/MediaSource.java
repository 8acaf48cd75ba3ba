/*
 * Abstract content variant that supplies a MediaPlayer's data source; its bindTo may throw
 * IOException.
 */
package app.image;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 视频源
 *
 */
public abstract class MediaSource extends ImageContent {

    public abstract void bindTo(MediaPlayer mediaPlayer) throws IOException;
}
