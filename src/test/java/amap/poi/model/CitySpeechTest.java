/*
 * Drives spoken city weather through SpeechManager and CityInfo pages under Robolectric's
 * ShadowTextToSpeech. page builds a page with its weather from the sample file, engineReady
 * reports a new engine's init, untilPlaying steps the main looper until a page plays, and spoken
 * reads the last utterance. The tests check that a tap on one page takes the engine from another
 * page, that each utterance gets a new engine, and that a manager released while starting leaves
 * the next manager working.
 */
package amap.poi.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.speech.tts.SpeechManager;

import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import testsupport.TestApp;

import java.io.FileReader;
import java.io.Reader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CitySpeechTest {

    @After
    public void tearDown() {
        // Both singletons are released, so the next test starts with no manager or synthesizer
        // left over.
        SpeechManager.releaseInstance();
        SpeechSynthesizer.getInstance().release();
    }

    /** A page of the city with its weather record from the sample data file. */
    private static CityInfo page(String adcode, String name) throws Exception {
        // A SEARCH page for the city, with its weather filled in below when the file has a record
        // for it.
        CityInfo info = new CityInfo(TestApp.city(adcode, name), CityInfo.CityType.SEARCH);
        try (Reader reader = new FileReader(TestApp.SAMPLE, java.nio.charset.StandardCharsets.UTF_8)) {
            // The file holds a records array whose entries each carry an adcode and a weather
            // object. The last record with the matching adcode wins, and no match leaves the
            // weather unset.
            for (JsonElement record : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("records")) {
                if (adcode.equals(record.getAsJsonObject().get("adcode").getAsString())) {
                    info.getWeather().setValue(JsonUtils.getGson().fromJson(record.getAsJsonObject().get("weather"), WeatherData.class));
                }
            }
        }
        return info;
    }

    /** Android's engine reports its init only when told: tell the engine the utterance's new init waits for. */
    static void engineReady(TextToSpeech previous) throws Exception {
        // Passing the engine seen before makes this wait for a newer one; passing null accepts the
        // first engine.
        TestApp.await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != previous);
        // Reports SUCCESS to that engine's init listener, since Robolectric never does this by
        // itself.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Runs the main looper task by task (one idle() would speak the whole utterance) until the page plays. */
    static void untilPlaying(CityInfo page) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 500 rounds, sleeping 10 ms whenever the looper is idle so background work
        // can post to it. That is about five seconds before the assertion fails.
        for (int i = 0; i < 500 && page.getTtsState().getValue() != CityInfo.TtsPlayState.PLAY; i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(CityInfo.TtsPlayState.PLAY, page.getTtsState().getValue());
    }

    static String spoken() {
        // The latest engine's last utterance.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void eachPageSpeaksItsOwnCity() throws Exception {
        CityInfo beijing = page("110105", "Chaoyang");
        CityInfo shanghai = page("310101", "Huangpu");
        // The first tap creates the engine, so its init must be reported before the page can play.
        beijing.toggleSpeech();
        engineReady(null);
        untilPlaying(beijing);

        // another page's tap takes the engine over: the first page shows idle
        shanghai.toggleSpeech();
        untilPlaying(shanghai);
        assertEquals(CityInfo.TtsPlayState.IDLE, beijing.getTtsState().getValue());
        // The utterance is the city name, the condition, three numbers and an AQI name, all from
        // the sample record.
        assertEquals("Huangpu Light rain 9 10 5 Excellent", spoken());
        // Running every queued task lets the utterance finish, and the page goes back to idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CityInfo.TtsPlayState.IDLE, shanghai.getTtsState().getValue());

        // the engine is released after each utterance: the next one starts a new one
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        beijing.toggleSpeech();
        // Waits for an engine other than the released first one.
        engineReady(first);
        untilPlaying(beijing);
        assertEquals("Chaoyang Clear -2 2 -7 Excellent", spoken());
    }

    @Test
    public void aManagerReleasedWhileStartingLeavesTheNextOneInCharge() throws Exception {
        // A player is created and its manager released at once, before the engine has reported its
        // init.
        SpeechManager.getInstance().createPlayer();
        SpeechManager.releaseInstance();
        // The init is reported to the released manager's engine.
        engineReady(null);
        // the released manager's init has ended and waits for the main thread when the next page taps
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        CityInfo beijing = page("110105", "Chaoyang");
        beijing.toggleSpeech();
        // The next manager still gets the page playing, and a tap on another page still takes over
        // below.
        untilPlaying(beijing);

        CityInfo shanghai = page("310101", "Huangpu");
        shanghai.toggleSpeech();
        untilPlaying(shanghai);
        assertEquals(CityInfo.TtsPlayState.IDLE, beijing.getTtsState().getValue());
    }
}
