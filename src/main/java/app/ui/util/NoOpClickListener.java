package app.ui.util;

import android.view.View;

public final class NoOpClickListener implements ClickThrottle.ThrottledClick.ClickCallback {
    public static final app.ui.util.NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {   }
}
