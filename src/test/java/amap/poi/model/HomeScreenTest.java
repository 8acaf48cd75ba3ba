/*
 * Tests of the home ViewPager with two saved cities. They cover each page's weather and the action
 * bar's city name, the background gradient for each condition, pull-to-refresh, the retry after a
 * failed fetch, pages following a reorder, and the states of the TTS button. Every test works on
 * its own editable copy of the sample JSON in data. write saves it to a temp file that the server
 * serves, so editing data and calling write changes what the next fetch returns. tearDown also
 * releases both speech singletons.
 */
package amap.poi.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blessing.calendar.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.city.picker.CityPickerViewModel;
import app.speech.tts.SpeechManager;

import com.baidu.tts.client.SpeechSynthesizer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestApp;
import weatherserver.WeatherServer;

/**
 * The home screen against the stand-in, with two saved cities. With no location in tests the first page is the empty
 * GPS city's, so the first saved city is the selected one (AppContainer.setSelected): the home's load selects it,
 * as it restores the selection on every start.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * JUnit 4 creates a new instance for each test, so edits to data never carry over between
     * tests.
     */
    private final JsonObject data = JsonParser.parseString(read(TestApp.SAMPLE)).getAsJsonObject();
    private File dataFile;
    private WeatherServer server;
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        dataFile = File.createTempFile("weather", ".json");
        // The file must hold the data before the server starts serving it.
        write();
        server = TestApp.startServer(dataFile);
        AppContainer.getInstance().addCity(TestApp.city("310101", "Huangpu"));
        AppContainer.getInstance().addCity(TestApp.city("440106", "Tianhe"));
        // With Huangpu selected, the home opens on page 1, right after the GPS page.
        AppContainer.getInstance().setSelected(TestApp.city("310101", "Huangpu"));
    }

    @After
    public void tearDown() {
        // Both speech singletons are released so that the TTS test leaves no engine behind for the
        // next test.
        SpeechManager.releaseInstance();
        SpeechSynthesizer.getInstance().release();
        server.stop();
        dataFile.delete();
    }

    @Test
    public void pagesShowEachCitysWeatherAndTheBarItsName() throws Exception {
        activity = TestApp.startHome();
        ViewPager pager = activity.findViewById(R.id.view_ViewPager);
        // The wait covers both the pager reaching page 1 and Huangpu's weather arriving.
        TestApp.await(() -> pager.getCurrentItem() == 1 && text(page(1), R.id.view_Temperature).equals("9"));
        assertEquals("Light rain", text(page(1), R.id.view_Weather));
        assertEquals("Huangpu", text(activity.findViewById(R.id.layout_ActionBar), R.id.view_Weather_CityName));
        assertBackground(Skycon.LIGHT_RAIN);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to page 1 ends when a frame is drawn
        View home = (View) pager.getParent();
        // A full draw into an off-screen bitmap supplies that frame. Without it, the fake drag
        // could start while the pager is still scrolling.
        home.draw(new Canvas(Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888)));
        pager.beginFakeDrag(); // a swipe to the left
        // Dragging 60% of the width to the left moves the pager on to page 2.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // The action bar's name changes only once page 2 becomes current, so waiting on it covers
        // the swipe.
        TestApp.await(() -> text(activity.findViewById(R.id.layout_ActionBar), R.id.view_Weather_CityName).equals("Tianhe"));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("17", text(page(2), R.id.view_Temperature));
        assertEquals("Cloudy", text(page(2), R.id.view_Weather));
        assertBackground(Skycon.CLOUDY);
    }

    /** The home's background shows the static style of the current page's condition. */
    private void assertBackground(Skycon skycon) {
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.view_WeatherBackground).getBackground();
        // getColors returns the gradient as start then end, which is the order of the style's two
        // colors.
        assertArrayEquals(new int[]{skycon.getStaticstyle().getStartColor(), skycon.getStaticstyle().getEndColor()},
                background.getColors());
    }

    @Test
    public void pullToRefreshShowsNewDataAndRetryRecoversFromAnError() throws Exception {
        JsonArray records = data.getAsJsonArray("records");
        // Index 2 is Tianhe's record. Without it, page 2's fetch fails and shows the error view.
        // The record is kept so it can be added back.
        JsonElement tianhe = records.remove(2);
        write();
        activity = TestApp.startHome();
        TestApp.await(() -> text(page(1), R.id.view_Temperature).equals("9")
                && page(2).findViewById(R.id.view_ErrorUnifyView).getVisibility() == View.VISIBLE);

        // Index 1 is Huangpu. A temperature of 12.3 is shown as "12".
        records.get(1).getAsJsonObject().getAsJsonObject("weather").getAsJsonObject("realtime").addProperty("temperature", 12.3);
        // Tianhe's record is restored so that the later retry succeeds.
        records.add(tianhe);
        write();
        // Only page 1 is pulled, so only Huangpu is fetched again. Page 2 stays in its error state
        // until its button is tapped.
        pullDown(page(1).findViewById(R.id.view_SwipeRefreshLayout));
        TestApp.await(() -> text(page(1), R.id.view_Temperature).equals("12"));

        // The error view's button retries page 2's city alone. A success hides the error view
        // again.
        page(2).findViewById(R.id.view_Button).performClick();
        TestApp.await(() -> text(page(2), R.id.view_Temperature).equals("17"));
        assertEquals(View.GONE, page(2).findViewById(R.id.view_ErrorUnifyView).getVisibility());
    }

    /** After a reorder each page follows its new city only: a refresh of the city that moved away leaves its old page. */
    @Test
    public void aPageWhoseCityChangedShowsNoUpdateOfItsOldCity() throws Exception {
        activity = TestApp.startHome();
        TestApp.await(() -> text(page(1), R.id.view_Temperature).equals("9") && text(page(2), R.id.view_Temperature).equals("17"));
        // Pages now run GPS, Tianhe, Huangpu. reload makes the picker rebuild its pages from the
        // reordered list.
        AppContainer.getInstance().moveCity(1, 0); // Tianhe before Huangpu, as a drag in the city manager does
        activity.getViewModelAtActivity(CityPickerViewModel.class).reload();
        TestApp.await(() -> text(page(1), R.id.view_Temperature).equals("17") && text(page(2), R.id.view_Temperature).equals("9"));

        // Raises Huangpu's temperature. Huangpu is on page 2 now, so page 1 (Tianhe) must keep
        // showing 17.
        data.getAsJsonArray("records").get(1).getAsJsonObject().getAsJsonObject("weather").getAsJsonObject("realtime").addProperty("temperature", 12.3);
        write();
        pullDown(page(2).findViewById(R.id.view_SwipeRefreshLayout));
        TestApp.await(() -> text(page(2), R.id.view_Temperature).equals("12"));
        assertEquals("17", text(page(1), R.id.view_Temperature));
    }

    @Test
    public void ttsButtonSpeaksThePagesWeatherAndShowsItsState() throws Exception {
        activity = TestApp.startHome();
        TestApp.await(() -> text(page(1), R.id.view_Temperature).equals("9"));
        View button = page(1).findViewById(R.id.view_TTSView);
        // Page 1 is selected, so the current city is Huangpu.
        CityInfo huangpu = activity.getViewModelAtActivity(CityPickerViewModel.class).getCurrentCity();

        button.performClick();
        // The CitySpeechTest helpers make the engine ready and wait until Huangpu's weather is
        // playing. The spoken text starts with the name, the condition and the temperature.
        CitySpeechTest.engineReady(null);
        CitySpeechTest.untilPlaying(huangpu);
        assertTrue(CitySpeechTest.spoken().startsWith("Huangpu Light rain 9 "));
        assertEquals(activity.getString(R.string.text_tts_playing), button.getContentDescription());
        // Each tap toggles between playing and paused, and the content description reports the
        // state.
        button.performClick();
        assertEquals(activity.getString(R.string.text_tts_paused), button.getContentDescription());
        button.performClick();
        assertEquals(activity.getString(R.string.text_tts_playing), button.getContentDescription());
        // With the utterance finished, the button goes back to idle.
        shadowOf(Looper.getMainLooper()).idle(); // the utterance ends
        assertEquals(activity.getString(R.string.text_tts_idle), button.getContentDescription());
    }

    private WeatherHomePage page(int position) {
        return TestApp.page(activity.findViewById(R.id.view_ViewPager), position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A finger drags down the page from its top. The layout then tells its listener at the end of its spinner's view
     * animation, which Robolectric does not run: the test tells it then.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // DOWN at y=10, then ten MOVE events 60 px and 20 ms apart up to y=610, then UP at 220 ms.
        // The 600 px pull is long enough to start a refresh.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue(layout.isRefreshing());
        // Reads SwipeRefreshLayout's private listener by reflection. Calling its onRefresh is what
        // starts the page's reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private void write() throws Exception {
        // Overwrites the whole file with the current data. Fetches after this see the edits.
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A field initializer cannot throw checked exceptions here, because the implicit
            // constructor declares none, so the IOException is wrapped.
            throw new AssertionError(e);
        }
    }
}
