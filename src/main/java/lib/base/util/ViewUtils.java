/*
 * Changes a view's visibility only when the view is not null and the value differs. A null view or
 * an unchanged value does nothing.
 */
package lib.base.util;

import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {
    /** Sets the visibility of a view that may be missing, only when it changes. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
