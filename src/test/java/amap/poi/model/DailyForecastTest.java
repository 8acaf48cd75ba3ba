/*
 * Tests of the 15-day tab. It can be opened from the home page's "tomorrow" link or from a column
 * of the home's DailyView chart, a swipe moves between days, and Day15ViewModel.selectDay turns a
 * time into a day index. setUp copies the sample data into a temp file with the second daily item
 * made foggy, serves that file, and saves Huangpu as the selected city. tearDown stops the server
 * and deletes the file. The UI test waits with TestApp.await because both the data and the day
 * pages arrive asynchronously.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.blessing.calendar.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.weather.model.Day15ViewModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestApp;
import weatherserver.WeatherServer;

/**
 * The 15-day tab, for the saved city Huangpu (the sample's record 310101, five daily items from 2026-12-15; the test
 * makes the second day foggy so that each of the first three days has its own condition).
 */
@RunWith(RobolectricTestRunner.class)
public class DailyForecastTest {
    private File dataFile;
    private WeatherServer server;
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.newStart();
        // The sample is parsed so that it can be edited before it is served. The shared sample
        // file itself is never changed.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(TestApp.SAMPLE.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // The second record's second daily item. Both of its half-day conditions are set to FOG so
        // that the header subtitle for day 1 reads "Fog".
        JsonObject second = data.getAsJsonArray("records").get(1).getAsJsonObject().getAsJsonObject("weather")
                .getAsJsonObject("daily").getAsJsonArray("item").get(1).getAsJsonObject();
        second.addProperty("skycon_08h_20h", "FOG");
        second.addProperty("skycon_20h_32h", "FOG");
        // A temp file holds the edited copy. tearDown deletes it.
        dataFile = File.createTempFile("weather", ".json");
        Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = TestApp.startServer(dataFile);
        // The city is saved and selected before the home starts, so the home opens on Huangpu's
        // page.
        AppContainer.getInstance().addCity(TestApp.city("310101", "Huangpu"));
        AppContainer.getInstance().setSelected(TestApp.city("310101", "Huangpu"));
    }

    @After
    public void tearDown() {
        server.stop();
        dataFile.delete();
    }

    /**
     * "Tomorrow" opens the tab on the FIRST day: with the hidden date pattern every date formats as "", so
     * getToDayDaily finds the first daily item for tomorrow as for today. A day of the home's 15-day chart opens the
     * tab on that day; a swipe shows the next. The header's subtitle is the day's condition (its other values go
     * through hidden formats or the hidden "today" test).
     */
    @Test
    public void aTappedDayOpensThe15DayTabOnItAndASwipeShowsTheNext() throws Exception {
        activity = TestApp.startHome();
        ViewPager home = activity.findViewById(R.id.view_ViewPager);
        // Waiting for Huangpu's temperature "9" on page 1 makes sure the data has loaded before
        // anything is tapped.
        TestApp.await(() -> home.getCurrentItem() == 1
                && ((TextView) TestApp.page(home, 1).findViewById(R.id.view_Temperature)).getText().toString().equals("9"));
        WeatherHomePage page = TestApp.page(home, 1); // Huangpu's (the GPS city's is first)

        // The tab becomes visible at once. Its day pages fill later, hence the await on the
        // subtitle.
        page.findViewById(R.id.click_TomorrowWeatherBy15Day).performClick();
        ViewPager days = activity.findViewById(R.id.view_Day15Pager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_Day15Tab).getVisibility());
        TestApp.await(() -> subtitle(days, 0).equals("Light rain"));
        // One page per daily item: the sample record has five.
        assertEquals(5, days.getAdapter().getCount());
        assertEquals(0, days.getCurrentItem());

        // Going back to the weather tab first means the next tap starts from the home chart, not
        // from the 15-day tab.
        activity.findViewById(R.id.view_TabWeather).performClick();
        DailyView chart = page.findViewById(R.id.view_HomeWeather15DayView);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN at 1.5 column widths lands in the middle of the second column. With
        // columnWidth 100 the touch is at x=150, inside [100, 200), so the click that follows
        // selects day index 1.
        chart.chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.columnWidth * 1.5f, 10, 0));
        chart.chart.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_Day15Tab).getVisibility());
        TestApp.await(() -> days.getCurrentItem() == 1 && subtitle(days, 1).equals("Fog"));

        // A drag of 60% of the width to the left is far enough for the pager to settle on the next
        // page.
        days.beginFakeDrag(); // a swipe to the left
        days.fakeDragBy(-days.getWidth() * 0.6f);
        days.endFakeDrag();
        TestApp.await(() -> days.getCurrentItem() == 2 && subtitle(days, 2).equals("Clear"));
        // The view model's dayIndex follows the swipe, so the pager and Day15ViewModel stay in
        // step.
        assertEquals(2, (int) new ViewModelProvider(activity).get(Day15ViewModel.class).dayIndex.getValue());
    }

    /** Days are the device's: the forecast's dates are taken at midnight of this machine's zone. */
    @Test
    public void aTimeSelectsItsDayTheFirstBeforeTheForecastAndTheLastAfterIt() {
        // Three days, 15 to 17 December at local midnight. Gson's fromJson reads this lenient
        // JSON, with its unquoted names and single quotes.
        WeatherData weather = JsonUtils.getGson().fromJson("{daily: {item: [{date: '" + day(15, 0) + "'}, {date: '"
                + day(16, 0) + "'}, {date: '" + day(17, 0) + "'}]}}", WeatherData.class);
        Day15ViewModel model = new Day15ViewModel();
        model.updateWeatherData(weather);

        // 16 December at 15:00 falls inside the second day, so the index is 1.
        model.selectDay(day(16, 15).toInstant().toEpochMilli());
        assertEquals(1, (int) model.dayIndex.getValue());
        // A time before the first day clamps to index 0. The next one, after the last day, clamps
        // to index 2.
        model.selectDay(day(12, 9).toInstant().toEpochMilli());
        assertEquals(0, (int) model.dayIndex.getValue());
        model.selectDay(day(20, 9).toInstant().toEpochMilli());
        assertEquals(2, (int) model.dayIndex.getValue());
    }

    private static OffsetDateTime day(int dayOfDecember, int hour) {
        // Builds the time in the machine's default zone and turns it into an offset date-time. Its
        // string form, for example 2026-12-15T00:00+08:00 in a +08:00 zone, is the date written
        // into the JSON.
        return LocalDate.of(2026, 12, dayOfDecember).atTime(hour, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime();
    }

    /** The subtitle of the header of a day's list. */
    private static String subtitle(ViewPager days, int position) {
        // ViewPager keeps only a few pages as children, in no fixed order, so the card is found by
        // its position rather than by its child index.
        for (int i = 0; i < days.getChildCount(); i++) {
            BaseCardView card = (BaseCardView) days.getChildAt(i);
            if (card.getPosition() == position) {
                return ((TextView) card.findViewById(R.id.tv_subtitle)).getText().toString();
            }
        }
        // Reached when no built page holds that position.
        throw new AssertionError("no day " + position);
    }
}
