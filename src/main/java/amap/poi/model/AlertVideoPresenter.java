/*
 * Binds one feed item to a video view, all inside the constructor: it sets the title, makes a tap
 * play the item's url, and shows the surrounding layout. The object keeps no state afterwards.
 */
package amap.poi.model;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * The forecast-video block of a page for the latest video item: its title on the default image; a tap plays it.
 */
public class AlertVideoPresenter {
    public AlertVideoPresenter(Context context, LifecycleOwner owner, CalendarLayout layout, VideoPlayerView videoView, FeedItem item) {
        videoView.setTitle(item.title);
        videoView.setOnClickListener(view -> videoView.play(item.url));
        layout.setVisibility(View.VISIBLE);
    }
}
