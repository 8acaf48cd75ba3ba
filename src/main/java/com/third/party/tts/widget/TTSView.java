/*
 * An image with three looks, each set by one public method. Each method swaps the icon and the
 * content description together, so screen readers stay in step with the picture. It starts idle
 * once constructed. Nothing here tracks the state, so callers switch it as playback changes.
 */
package com.third.party.tts.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.third.party.tts.R;

/**
 * A page's speak button: shows whether the page's weather is idle, being spoken or paused.
 */
public class TTSView extends AppCompatImageView {
    public TTSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showIdle();
    }

    public void showIdle() {
        show(R.drawable.ic_tts_idle, R.string.text_tts_idle);
    }

    public void showPlaying() {
        show(R.drawable.ic_tts_playing, R.string.text_tts_playing);
    }

    public void showPaused() {
        show(R.drawable.ic_tts_paused, R.string.text_tts_paused);
    }

    private void show(int icon, int description) {
        setImageResource(icon);
        setContentDescription(getResources().getString(description));
    }
}
