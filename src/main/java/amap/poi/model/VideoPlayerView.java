/*
 * Stacks a VideoView, a full-size image and a bottom title in one frame; later children draw on
 * top, so the image covers the video while idle. play hides the image and title and starts the
 * video. When playback completes or fails, showImage stops the player and brings both back,
 * returning the frame to its idle look.
 */
package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

/** The forecast video of a page: its title on the default image until a video plays (Android's VideoView). */
public class VideoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final ImageView imageView;
    private final TextView titleView;

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video so it draws over it. CENTER_CROP fills the whole frame and crops
        // the edges instead of leaving empty bands.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        int padding = getResources().getDimensionPixelSize(R.dimen.home_padding);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        videoView.setOnCompletionListener(player -> showImage());
        // Returning true tells VideoView the error is handled, so it shows no error dialog of its
        // own; the image and title come back instead.
        videoView.setOnErrorListener((player, what, extra) -> {
            showImage();
            return true;
        });
    }

    public void setDefaultImage(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Plays the video at url in place of the image and title; they come back when it ends. */
    public void play(String url) {
        imageView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    private void showImage() {
        videoView.stopPlayback();
        imageView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
    }
}
