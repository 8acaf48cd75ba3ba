/*
 * Drives the settings screen under Robolectric and checks its three rows by clicking them. A click
 * on the second row must start WebPageActivity. A click on the third row must start no activity
 * and show exactly one toast instead.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blessing.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void privacyOpensTheBrowserAndFeedbackWithoutAnAppShowsTheToast() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Pending main-looper work runs first, so the rows are laid out before they are counted
        // and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.view_RecyclerView);
        assertEquals(3, list.getChildCount());

        list.getChildAt(1).performClick();
        assertEquals(WebPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
