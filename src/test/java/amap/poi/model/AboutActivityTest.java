/*
 * Checks that AboutActivity shows the installed version name, and that taps on the version label
 * turn the debug flag on only after the tenth tap.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blessing.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.Flags;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndTapsPastTenTurnOnTheFlag() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = activity.findViewById(R.id.view_Version);
        // The label must equal both the package's versionName and the literal 1.0.0.
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName,
                version.getText().toString());
        assertEquals("1.0.0", version.getText().toString());

        // ClickCounter turns the flag on when the count passes ten.
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        // Exactly ten taps must leave the flag off, because the count has to pass ten, not just
        // reach it. This also needs the flag to be off before the test starts.
        assertFalse(Flags.DebugFlag.isEnabled());
        version.performClick();
        // The eleventh tap turns the flag on.
        assertTrue(Flags.DebugFlag.isEnabled());
    }
}
