/*
 * A shared callback that does nothing; bindClick uses it to attach click throttling without any
 * action.
 */
package app.ui.util;

import android.view.View;

public final class NoOpClickListener implements ClickThrottle.ThrottledClick.ClickCallback {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {   }
}
