/*
 * Tests of minute rain on the GPS page, of the alert rows and alert screen, and of the video block
 * on a saved city's page. They run against an editable copy of the sample data that write saves to
 * a served temp file. setUp grants location permission for every test. Tests that go through the
 * UI either agree to the welcome dialog or mark it as agreed in startWithChaoyang. They then wait
 * with TestApp.await, since fetches are asynchronous. One test drives WeatherViewModel directly to
 * check when minute rain is fetched again.
 */
package amap.poi.model;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.page;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.storage.MmkvStore;
import app.weather.common.PrecipitationCurve;
import app.weather.data.WeatherViewModel;

import com.blessing.calendar.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AddressGeocoder;
import testsupport.TestApp;
import weatherserver.WeatherServer;

/**
 * Minute rain on the GPS page (located in Huangpu, 310101, whose sample record has a minutely object), the alert rows
 * and the video block of Chaoyang's page (110105: two alerts, two videos), against a copy of the sample data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class RainAlertVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JsonObject data;
    private File dataFile;
    private WeatherServer server;

    public RainAlertVideoTest() throws Exception {
        // Parsed in the constructor, which may throw checked exceptions. Each test gets a fresh
        // copy because JUnit builds a new instance for each test.
        data = JsonParser.parseString(new String(Files.readAllBytes(TestApp.SAMPLE.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        AddressGeocoder.addresses.clear();
        dataFile = File.createTempFile("weather", ".json");
        // The file is written before the server starts.
        write();
        server = TestApp.startServer(dataFile);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        dataFile.delete();
    }

    @Test
    public void gpsPageShowsTheMinuteRainAndASearchedCitysPageNone() throws Exception {
        AppContainer.getInstance().addCity(TestApp.city("440106", "Tianhe"));
        TestApp.fix(31.23, 121.49);
        // An address with only a district and an adcode is enough to place the fix in Huangpu.
        TestApp.address(null, null, "Huangpu", "310101");

        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_P_Next).performClick();
        JsonObject minutely = record("310101").getAsJsonObject("minutely");
        ViewPager pager = activity.findViewById(R.id.view_ViewPager);
        // The minute-rain text on the GPS page matches the record's description once the fetch is
        // done.
        TestApp.await(() -> text(page(pager, 0), R.id.view_MinutesWeatherDetail).equals(minutely.get("description").getAsString()));

        View curve = page(pager, 0).findViewById(R.id.view_MinutesWeather);
        assertEquals(View.VISIBLE, curve.getVisibility());
        // The curve's points are read from MinutesWeatherView's private field by reflection.
        List<PrecipitationCurve.Point> points = points(curve);
        JsonArray values = minutely.getAsJsonArray("precipitation_2h");
        // 120 points, one a minute for two hours. The loop checks each point that has a value in
        // precipitation_2h against that value.
        assertEquals(120, points.size());
        for (int i = 0; i < values.size(); i++) {
            assertEquals(values.get(i).getAsFloat(), points.get(i).getValue(), 0f);
        }
        // Tianhe is page 1. Its record has no minute rain, so both views are GONE.
        TestApp.await(() -> text(page(pager, 1), R.id.view_Temperature).equals("17"));
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.view_MinutesWeather).getVisibility());
        assertEquals(View.GONE, page(pager, 1).findViewById(R.id.view_MinutesWeatherDetail).getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "app.weather.data") // its System.currentTimeMillis follows the looper's clock
    public void minuteRainIsFetchedAgainOnlyAfterTwoMinutesOrTwoKilometres() throws Exception {
        // The shared WeatherViewModel is driven directly, without any activity.
        WeatherViewModel model = WeatherViewModel.getInstance();
        JsonObject minutely = record("310101").getAsJsonObject("minutely");
        String first = minutely.get("description").getAsString();
        model.updateLocation(located(31.23));
        TestApp.await(() -> model.weather.getValue().getDescription().equals(first));

        minutely.addProperty("description", "moved");
        write();
        // The 30 rounds of idling plus 10 ms sleeps give any unwanted fetch about 300 ms to land
        // before the description is checked.
        model.updateLocation(located(31.24)); // 1.1 km away, at once: no new fetch
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(first, model.weather.getValue().getDescription());
        // About 2.2 km from the first fix. This passes the distance limit, so "moved" is fetched.
        model.updateLocation(located(31.25)); // 2.2 km away
        TestApp.await(() -> model.weather.getValue().getDescription().equals("moved"));

        minutely.addProperty("description", "later");
        write();
        // Moves the looper clock three minutes on. The instrumented currentTimeMillis follows it,
        // which puts the time past the two-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        // Only the elapsed time can trigger this fetch.
        model.updateLocation(located(31.25)); // the same place, 3 minutes on
        TestApp.await(() -> model.weather.getValue().getDescription().equals("later"));
    }

    @Test
    public void alertRowsListTheAlertsAndOpenTheAlertScreen() throws Exception {
        HostActivity activity = startWithChaoyang();
        JsonArray alerts = record("110105").getAsJsonObject("weather").getAsJsonObject("alert").getAsJsonArray("item");
        ViewPager pager = activity.findViewById(R.id.view_ViewPager);
        // One row per alert in Chaoyang's record, which has two.
        TestApp.await(() -> ((RecyclerView) page(pager, 1).findViewById(R.id.view_AlertRecyclerView)).getChildCount() == 2);
        RecyclerView list = page(pager, 1).findViewById(R.id.view_AlertRecyclerView);
        assertEquals(alert(alerts, 0, "title"), text(list.getChildAt(0), R.id.view_Alert_Title));
        assertEquals(alert(alerts, 1, "title"), text(list.getChildAt(1), R.id.view_Alert_Title));

        list.getChildAt(1).performClick();
        // The second row's click starts AlertDetailActivity. Its intent is used to build the
        // screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        AlertDetailActivity detail = Robolectric.buildActivity(AlertDetailActivity.class, next).setup().get();
        assertEquals(alert(alerts, 1, "title"), text(detail.findViewById(android.R.id.content), R.id.view_Alert));
        // The source line starts with the alert's source. Text may follow it.
        assertTrue(text(detail.findViewById(android.R.id.content), R.id.view_Source).startsWith(alert(alerts, 1, "source")));
    }

    @Test
    public void alertScreenWithoutACityFinishes() {
        // The intent carries an alert item but no city, and the screen finishes during create.
        Intent intent = new Intent(app, AlertDetailActivity.class)
                .putExtra(AlertDetailActivity.EXTRA_ITEM, new WeatherData.BeanAlert.BeanItem());
        assertTrue(Robolectric.buildActivity(AlertDetailActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void videoBlockShowsTheLatestVideoAndATapPlaysIt() throws Exception {
        JsonArray videos = record("110105").getAsJsonArray("videos");
        videos.remove(1); // one video is enough to show the block
        write();
        HostActivity activity = startWithChaoyang();
        ViewPager pager = activity.findViewById(R.id.view_ViewPager);
        TestApp.await(() -> page(pager, 1).findViewById(R.id.layout_video).getVisibility() == View.VISIBLE);
        // the title line: the city's title, then the time and source, whose hidden formats are "" at run time
        assertEquals("Chaoyang ", text(page(pager, 1), R.id.view_TQYB_Title2));

        VideoPlayerView player = page(pager, 1).findViewById(R.id.weather_video);
        JsonObject video = videos.get(0).getAsJsonObject();
        // Child 2 of the player is the title and child 0 its VideoView. The tap then sets the
        // video's URL as the path.
        assertEquals(video.get("title").getAsString(), ((TextView) player.getChildAt(2)).getText().toString());
        player.performClick();
        assertEquals(video.get("url").getAsString(), shadowOf((VideoView) player.getChildAt(0)).getVideoPath());
    }

    /** Starts the app with Chaoyang saved and selected (page 1); the GPS page finds no place. */
    private HostActivity startWithChaoyang() {
        MmkvStore.putBoolean("", false); // the welcome's flag (its key is hidden: "" at run time): agreed
        // Chaoyang is saved and selected before the launch, so the home opens on page 1.
        AppContainer.getInstance().addCity(TestApp.city("110105", "Chaoyang"));
        AppContainer.getInstance().setSelected(TestApp.city("110105", "Chaoyang"));
        // Builds the activity through create, start and resume.
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    /**
     * A Huangpu GPS city that differs only in latitude at a fixed longitude. 0.01 degrees is about
     * 1.1 km.
     */
    private static City located(double latitude) {
        City city = TestApp.city("310101", "Huangpu");
        city.setGpsLocal(true);
        city.setLatitude(latitude);
        city.setLongitude(121.49);
        return city;
    }

    private static String alert(JsonArray alerts, int index, String field) {
        return alerts.get(index).getAsJsonObject().get(field).getAsString();
    }

    /**
     * Records are looked up by adcode, so removals and edits elsewhere do not shift the lookup.
     */
    private JsonObject record(String adcode) {
        for (JsonElement e : data.getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("adcode").getAsString().equals(adcode)) {
                return e.getAsJsonObject();
            }
        }
        // A missing adcode fails the test.
        throw new AssertionError("no record " + adcode);
    }

    @SuppressWarnings("unchecked")
    private static List<PrecipitationCurve.Point> points(View curve) throws ReflectiveOperationException {
        // Reflection reads the private points field of MinutesWeatherView.
        Field points = MinutesWeatherView.class.getDeclaredField("points");
        points.setAccessible(true);
        return (List<PrecipitationCurve.Point>) points.get(curve);
    }

    private void write() throws Exception {
        // Overwrites the served file. Fetches made after this see the edited data.
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
