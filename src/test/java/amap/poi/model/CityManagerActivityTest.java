/*
 * Drives CityManagerActivity under Robolectric against a local weather server holding
 * TestApp.SAMPLE. Each test starts from the GPS city Chaoyang plus the saved cities Huangpu and
 * Tianhe, opens the manager with open, and reads its cards by child index through card. The tests
 * cover card texts and flags, a deletion reaching the home pager, drag reordering that keeps the
 * GPS city first and survives TestApp.newStart, and adding a city through CitySelectActivity.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.city.picker.CityPickerViewModel;

import com.blessing.calendar.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestApp;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class CityManagerActivityTest {
    /**
     * Started in setUp for every test and stopped in tearDown, so no server outlives a test.
     */
    private WeatherServer server;
    /**
     * Set by open. card and drag read it, so they work only after open has run.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        server = TestApp.startServer(TestApp.SAMPLE);
        // Marked GPS-local and set as the location. The cards show it first with the local flag,
        // and the two added cities follow in the order they were added.
        City gps = TestApp.city("110105", "Chaoyang");
        gps.setGpsLocal(true);
        AppContainer.getInstance().setLocation(gps);
        AppContainer.getInstance().addCity(TestApp.city("310101", "Huangpu"));
        AppContainer.getInstance().addCity(TestApp.city("440106", "Tianhe"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects the names in list order, for comparison with List.of.
     */
    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    private ActivityController<CityManagerActivity> open(Intent intent) {
        // setup runs the activity up to resumed. The idle that follows runs the work posted while
        // starting, so the cards are laid out before list is read.
        ActivityController<CityManagerActivity> controller = Robolectric.buildActivity(CityManagerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list = controller.get().findViewById(R.id.view_RecyclerView);
        return controller;
    }

    /**
     * position is a child index among the laid-out rows. It matches the card order here because
     * all cards fit, as the asserted child counts show.
     */
    private View card(int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state. After dispatch the event goes
        // back to the pool, and the looper runs whatever the touch posted.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the card at from by its handle until it passes the top of the card at to. */
    private void drag(int from, int to) {
        View row = list.getChildAt(from);
        View handle = card(from, R.id.view_Drag);
        // Adds the handle's offset in its parent to the row's offset in the list. This gives list
        // coordinates when the handle sits directly in the row, and the point is the handle's
        // centre.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        // The drag ends 10 pixels beyond the target's top: with rows 200 pixels tall, from at 400
        // and to at 200, dy = 200 - 400 - 10 = -210.
        float dy = list.getChildAt(to).getTop() - row.getTop() - 10;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The move arrives in two steps, halfway and then the full distance, before the finger
        // lifts at the end point.
        touch(MotionEvent.ACTION_MOVE, x, y + dy / 2);
        touch(MotionEvent.ACTION_MOVE, x, y + dy);
        touch(MotionEvent.ACTION_UP, x, y + dy);
    }

    @Test
    public void theHomeBarOpensTheCardsWithTheHomesWeatherAndADeleteReachesThePager() throws Exception {
        // Opens the home screen, whose pager holds one page per city.
        HostActivity host = TestApp.startHome();
        CityPickerViewModel home = new ViewModelProvider(host).get(CityPickerViewModel.class);
        ViewPager pager = host.findViewById(R.id.view_ViewPager);
        // Waits for three pages and for the weather of the first two cities, whose weather lines
        // are checked on the cards below.
        TestApp.await(() -> pager.getAdapter().getCount() == 3 && home.cities.getValue().get(1).getWeather().getValue() != null
                && home.cities.getValue().get(0).getWeather().getValue() != null);

        host.findViewById(R.id.view_CityManager).performClick();
        // Robolectric only records the started activity, so its intent is checked here and then
        // opened by hand with open.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CityManagerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CityManagerActivity> manager = open(intent);

        assertEquals(3, list.getChildCount());
        assertEquals("Chaoyang", ((TextView) card(0, R.id.view_City)).getText().toString());
        assertEquals("Huangpu", ((TextView) card(1, R.id.view_City)).getText().toString());
        assertEquals("Tianhe", ((TextView) card(2, R.id.view_City)).getText().toString());
        assertEquals(View.VISIBLE, card(0, R.id.view_LocalFlag).getVisibility());
        assertEquals(View.GONE, card(1, R.id.view_LocalFlag).getVisibility());
        // Each weather line is the condition followed by two temperatures joined by ~ and ending
        // in °, taken from the sample data.
        assertEquals("Clear -6~3°", ((TextView) card(0, R.id.view_Weather)).getText().toString());
        assertEquals("Light rain 6~11°", ((TextView) card(1, R.id.view_Weather)).getText().toString());

        // In editor mode, delete buttons appear on the saved cities but not on the GPS card.
        manager.get().findViewById(R.id.view_Editor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card(0, R.id.view_Delete).getVisibility());
        // Deleting Tianhe updates the list and AppContainer, and a newly made CityPickerViewModel
        // also sees only two cities.
        card(2, R.id.view_Delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(List.of("Chaoyang", "Huangpu"), names(AppContainer.getInstance().getCities()));
        assertEquals(2, new CityPickerViewModel().cities.getValue().size());

        manager.get().findViewById(R.id.view_Back).performClick();
        // Ends the manager's lifecycle. The home pager must then drop to two pages on its own.
        manager.pause().stop().destroy();
        TestApp.await(() -> pager.getAdapter().getCount() == 2);
    }

    @Test
    public void dragReordersTheSavedCitiesButNotAboveTheGpsCity() throws Exception {
        // Opened directly with the setUp cities, without going through the home screen.
        CityManagerActivity manager = open(null).get();
        manager.findViewById(R.id.view_Editor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The GPS card has no drag handle in editor mode.
        assertEquals(View.GONE, card(0, R.id.view_Drag).getVisibility());

        // Huangpu and Tianhe swap places. Then dragging Tianhe above the GPS city leaves the order
        // unchanged.
        drag(2, 1);
        assertEquals(List.of("Chaoyang", "Tianhe", "Huangpu"), names(AppContainer.getInstance().getCities()));
        drag(1, 0);
        assertEquals(List.of("Chaoyang", "Tianhe", "Huangpu"), names(AppContainer.getInstance().getCities()));

        // The order must still hold after TestApp.newStart, not only in the running AppContainer.
        TestApp.newStart();
        assertEquals(List.of("Chaoyang", "Tianhe", "Huangpu"), names(AppContainer.getInstance().getCities()));
    }

    @Test
    public void addPicksACityAndTheLinksOpenSettingsAndAbout() throws Exception {
        // Tianhe is removed first, so there is a city to add back and the manager starts with two
        // cards.
        AppContainer.getInstance().removeCity(TestApp.city("440106", "Tianhe"));
        CityManagerActivity manager = open(null).get();
        manager.findViewById(R.id.view_Add).performClick();
        // The add button only records a start of CitySelectActivity, so the test builds that
        // activity from the same intent.
        Intent pick = shadowOf(manager).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());

        CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        ((EditText) select.findViewById(R.id.view_EditText)).setText("天河");
        RecyclerView results = select.findViewById(R.id.view_SearchRecyclerView);
        // The typed text must match exactly one city for the tap below to pick it.
        TestApp.await(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the manager by hand.
        shadowOf(manager).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        // The added city, 440106, becomes the selected one, and the manager now lists three cards.
        assertEquals("440106", AppContainer.getInstance().getSelected().getId());
        assertEquals(3, new CityPickerViewModel().cities.getValue().size());

        // The settings link and the about link each start their own activity.
        manager.findViewById(R.id.tv_city_manager_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        manager.findViewById(R.id.tv_city_manager_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }
}
