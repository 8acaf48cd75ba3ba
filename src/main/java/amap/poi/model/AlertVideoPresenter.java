package amap.poi.model;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * The forecast-video block of a page for the latest video item: shown with the video's default image (playing the
 * video is the video job's).
 */
public class AlertVideoPresenter {
    public AlertVideoPresenter(Context context, LifecycleOwner owner, CalendarLayout layout, VideoPlayerView videoView, FeedItem item) {
        videoView.setContentDescription(item.title);
        layout.setVisibility(View.VISIBLE);
    }
}
