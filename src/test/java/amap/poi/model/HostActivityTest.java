/*
 * Tests of the welcome dialog that HostActivity shows on a first start. They check its contents,
 * that agreeing is remembered on the next start (also when a location fix is cached right after
 * agreeing), that both exit and close finish the activity, and that the first protocol link opens
 * WebPageActivity. The AddressGeocoder shadow supplies the address for the fix.
 */
package amap.poi.model;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.storage.MmkvStore;

import com.amap.api.location.AMapLocation;
import com.blessing.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AddressGeocoder;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class HostActivityTest {

    /**
     * setup drives the activity through create, start and resume, and idle runs the main-looper
     * work posted meanwhile. Returns the latest dialog, or null if none was shown.
     */
    private static Dialog launchAndGetDialog(ActivityController<HostActivity> controller) {
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsWelcomeDialogAndNextRemembersIt() {
        ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class);
        Dialog dialog = launchAndGetDialog(first);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView protocol = dialog.findViewById(R.id.view_Protocol);
        assertTrue(protocol.getText().toString().contains("Privacy Policy"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_Exit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_Close).getVisibility());

        // Agreeing dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.view_P_Next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(first.get().isFinishing());

        // The reset means getLatestDialog reflects only the second launch, where null means no
        // dialog.
        ShadowDialog.reset();
        launchAndGetDialog(Robolectric.buildActivity(HostActivity.class));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementSurvivesTheCachedLocationFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions plus a fix and an address, so that agreeing leads to a location being
        // located and cached.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        TestApp.fix(31.23, 121.49);
        TestApp.address("Shanghai", "Shanghai", "Huangpu", "310101");
        launchAndGetDialog(Robolectric.buildActivity(HostActivity.class)).findViewById(R.id.view_P_Next).performClick();
        // Waits until the located fix is stored in MmkvStore.
        TestApp.await(() -> MmkvStore.getParcelable("", AMapLocation.class) != null);

        ShadowDialog.reset();
        // A restart after the location was cached. No dialog shows that agreeing was not lost when
        // the fix was stored.
        TestApp.newStart();
        assertEquals(null, launchAndGetDialog(Robolectric.buildActivity(HostActivity.class)));
    }

    @Test
    public void exitAndCloseLeaveTheApp() {
        // Each button is tested in its own freshly built activity.
        for (int id : new int[]{R.id.view_Exit, R.id.view_Close}) {
            ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class);
            Dialog dialog = launchAndGetDialog(controller);
            dialog.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().isFinishing());
        }
    }

    @Test
    public void firstProtocolLinkOpensTheBrowser() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class);
        TextView protocol = launchAndGetDialog(controller).findViewById(R.id.view_Protocol);
        ((Spanned) protocol.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(protocol);
        assertEquals(WebPageActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
