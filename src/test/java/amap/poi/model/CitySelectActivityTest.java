/*
 * Tests CitySelectActivity's text search and GPS locate against a local weather server and the
 * AddressGeocoder shadow. Typing fills the search results, or shows a tip with the text when
 * nothing matches. A tapped result or a located city finishes the activity with RESULT_OK and the
 * City in the result intent, while a denied location permission leaves it open with no result.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blessing.calendar.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.AddressGeocoder;
import testsupport.TestApp;
import weatherserver.WeatherServer;

/**
 * AddressGeocoder is installed as a Robolectric shadow. Its static addresses list is shared across
 * tests, which is why setUp clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class CitySelectActivityTest {
    /**
     * Both location permissions, always granted or denied together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private WeatherServer server;
    private CitySelectActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        server = TestApp.startServer(TestApp.SAMPLE);
        // The list is static, so without this an address added by an earlier test would remain.
        AddressGeocoder.addresses.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
    }

    private RecyclerView results() {
        return activity.findViewById(R.id.view_SearchRecyclerView);
    }

    /**
     * Fails unless the activity set RESULT_OK, then reads the City parcelable from the result
     * intent.
     */
    private City resultCity() {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("");
    }

    @Test
    public void typingShowsTheMatchingCitiesAndATapReturnsOne() throws Exception {
        start();
        ((EditText) activity.findViewById(R.id.view_EditText)).setText("朝阳");
        // Waits until the results list is visible with one row before checking it.
        TestApp.await(() -> results().getVisibility() == View.VISIBLE && results().getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_Search).getVisibility());
        // Each result row is itself a TextView holding the full address text.
        assertEquals("北京市朝阳区", ((TextView) results().getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.view_EditText)).setText("市");
        // A new text replaces the results, and three cities match now.
        TestApp.await(() -> results().getChildCount() == 3);

        // The second row is Huangpu, 310101. A city picked from text search is not marked
        // GPS-local.
        results().getChildAt(1).performClick();
        City city = resultCity();
        assertTrue(activity.isFinishing());
        assertEquals("310101", city.getAdcode());
        assertEquals("黄浦区", city.getName());
        assertFalse(city.isGpsLocal());
    }

    @Test
    public void aTextThatMatchesNothingShowsTheTip() throws Exception {
        start();
        ((EditText) activity.findViewById(R.id.view_EditText)).setText("Atlantis");
        TextView tips = activity.findViewById(R.id.view_SearchTips);
        TestApp.await(() -> tips.getVisibility() == View.VISIBLE);
        // The tip shows the typed text itself.
        assertEquals("Atlantis", tips.getText().toString());
        assertEquals(View.GONE, results().getVisibility());

        ((EditText) activity.findViewById(R.id.view_EditText)).setText("");
        // Checked with no wait: clearing the text hides the search layout immediately.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_Search).getVisibility());
    }

    @Test
    public void locateWithThePermissionReturnsTheLocatedCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // TestApp's position and address calls give the locate flow a location and an address with
        // adcode 440106.
        TestApp.fix(23.13, 113.36);
        TestApp.address("广东省", "广州市", "天河区", "440106");

        start();
        activity.findViewById(R.id.view_GpsCitySearch).performClick();
        // Locating finishes the activity by itself, so the test waits for that.
        TestApp.await(() -> activity.isFinishing());
        City city = resultCity();
        assertEquals("440106", city.getAdcode());
        assertEquals("天河区", city.getName());
        // Unlike a pick from text search, the located city is GPS-local.
        assertTrue(city.isGpsLocal());
    }

    @Test
    public void locateWithThePermissionDeniedReturnsNoCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        start();
        activity.findViewById(R.id.view_GpsCitySearch).performClick();
        // With the permission denied, the click only requests it, using code 2731.
        assertEquals(2731, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric does not answer permission requests, so the denial is delivered straight to
        // the activity with the same code.
        activity.onRequestPermissionsResult(2731, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestApp.await(() -> true);

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        // The locate animation is hidden again, and the activity stays open without a result.
        assertEquals(View.GONE, activity.findViewById(R.id.view_GpsCitySearchAnimation).getVisibility());
    }
}
