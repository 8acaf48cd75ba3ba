package amap.poi.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The forecast video of a page: its default image until a video plays. */
public class VideoPlayerView extends AppCompatImageView {
    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultImage(int resId) {
        setImageResource(resId);
    }
}
