/*
 * Checks CitySearchActivity started through its companion's start with a query. It must search at
 * once without any typing. A tap on the single result must hand the city to the caller's callback,
 * store it in MmkvStore and end with RESULT_OK.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.MmkvStore;

import com.blessing.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.TestApp;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {

    @Test
    public void startSearchesAtOnceAndATapHandsTheCityToTheAction() throws Exception {
        TestApp.newStart();
        WeatherServer server = TestApp.startServer(TestApp.SAMPLE);
        try {
            BaseActivity<?> host = Robolectric.buildActivity(BaseActivity.class).setup().get();
            // An array is used because the lambda cannot assign a local variable.
            City[] picked = new City[1];
            CitySearchActivity.Companion.start((BaseActivity) host, "广州", city -> picked[0] = city);
            // Robolectric records the launch instead of running it, so the search activity is
            // built from the recorded intent.
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();

            CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started.intent).setup().get();
            RecyclerView list = search.findViewById(R.id.view_RecyclerView);
            TestApp.await(() -> list.getChildCount() == 1);
            list.getChildAt(0).performClick();

            Intent result = shadowOf(search).getResultIntent();
            // Delivering the result to the host by hand is what runs the callback that fills
            // picked.
            shadowOf(host).receiveResult(started.intent, shadowOf(search).getResultCode(), result);
            assertEquals("440106", picked[0].getAdcode());
            assertEquals("广东省广州市天河区", picked[0].getSearchInfo().toString());
            assertEquals(picked[0], MmkvStore.getParcelable("", City.class));
            assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        } finally {
            // Stopped in finally, so a failing assertion still shuts the server down.
            server.stop();
        }
    }
}
