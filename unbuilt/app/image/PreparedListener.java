/*
 * Calls start on its MediaOwner when the MediaPlayer reports it has finished preparing, which
 * happens after prepare or prepareAsync completes.
 */
package app.image;

import android.media.MediaPlayer;

/**
 * 视频播放器准备状态
 *
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaOwner mediaOwner;

    public PreparedListener(MediaOwner mediaOwner) {
        this.mediaOwner = mediaOwner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaOwner.start();
    }
}
