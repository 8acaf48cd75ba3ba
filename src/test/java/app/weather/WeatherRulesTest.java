/*
 * Covers the request crypto and the weather model. A key from deriveKey must decrypt what
 * RequestCrypto.encrypt produced and give null for another key or for text that is not cipher
 * text. A signature must change with the parameter values and with the secret. WeatherData parsed
 * by Gson from the sample file's first record must expose converted values, alert codes and offset
 * dates. It must also survive Java serialization and fill a short day of hourly items up to 24.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import amap.poi.model.AlertLevel;
import amap.poi.model.AlertType;
import amap.poi.model.AqiLevel;
import amap.poi.model.CryptoUtils;
import amap.poi.model.WeatherData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import core.common.RequestCrypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    @Test
    public void cipherRoundTripsAndAWrongKeyGivesNull() {
        // Both keys share the salt and differ only in the int, so the null on the wrong key comes
        // from that int alone.
        byte[] key = CryptoUtils.INSTANCE.deriveKey(1919792449, "salt");
        String secret = RequestCrypto.encrypt(key, "{\"a\":1}");
        assertEquals("{\"a\":1}", CryptoUtils.INSTANCE.decrypt(key, secret));
        assertNull(CryptoUtils.INSTANCE.decrypt(CryptoUtils.INSTANCE.deriveKey(1, "salt"), secret));
        // Input that is not cipher text must give null, not an exception.
        assertNull(CryptoUtils.INSTANCE.decrypt(key, "not cipher text"));
    }

    @Test
    public void signatureIsStableForTheSameParametersOnly() {
        Map<String, String> params = new HashMap<>();
        params.put("time", "1");
        params.put("app", "2");
        // Both maps are copied from params: same holds equal entries, and other differs only in
        // the value of time.
        Map<String, String> same = new HashMap<>(params);
        Map<String, String> other = new HashMap<>(params);
        other.put("time", "3");
        assertEquals(RequestCrypto.sign(params, ""), RequestCrypto.sign(same, ""));
        assertNotEquals(RequestCrypto.sign(params, ""), RequestCrypto.sign(other, ""));
        // The secret takes part in signing, so "" and "secret" over the same parameters give
        // different signatures.
        assertNotEquals(RequestCrypto.sign(params, ""), RequestCrypto.sign(params, "secret"));
    }

    @Test
    public void weatherModelReadsTheServersValues() throws Exception {
        WeatherData weather = new Gson().fromJson(sampleRecord().get("weather"), WeatherData.class);
        WeatherData.BeanRealtime realtime = weather.getRealtime();

        assertEquals(-2, realtime.getTemperature());
        assertEquals("-2", realtime.getTemperatureStr());
        assertEquals(1015, realtime.getPressure());
        assertEquals(4, realtime.getSpeed().getLevel());
        assertEquals(AqiLevel.EXCELLENT, realtime.getAqiEnum());
        // fromValue sorts by number: 58 gives GOOD, 301 gives SEVERE, and a null value falls to
        // EXCELLENT.
        assertEquals(AqiLevel.GOOD, AqiLevel.fromValue(58.0));
        assertEquals(AqiLevel.SEVERE, AqiLevel.fromValue(301.0));
        assertEquals(AqiLevel.EXCELLENT, AqiLevel.fromValue(null));

        WeatherData.BeanAlert.BeanItem alert = weather.getAlert().getItem().get(0);
        assertEquals("0401", alert.getCode());
        assertEquals(AlertType.COLD_WAVE, alert.getCodeType());
        assertEquals(AlertLevel.BLUE, alert.getCodeLevel());
        // After setCode the same item reports UNKNOWN and RED, so type and level follow the
        // current code rather than what was parsed.
        alert.setCode("9904");
        assertEquals(AlertType.UNKNOWN, alert.getCodeType());
        assertEquals(AlertLevel.RED, alert.getCodeLevel());

        // dates parse as ISO times with an offset
        assertEquals(OffsetDateTime.parse("2026-12-15T00:00+08:00").toInstant().toEpochMilli(),
                weather.getDaily().getItem().get(0).getTime());
        // The sample holds 48 hourly items, the count the serialization test also expects.
        assertEquals(48, weather.getHourly().getItem().size());
    }

    @Test
    public void weatherWithAllItsPartsSurvivesSerialization() throws Exception {
        WeatherData weather = new Gson().fromJson(sampleRecord().get("weather"), WeatherData.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // writeObject walks the whole object graph, so every nested bean must be Serializable,
            // or it throws NotSerializableException.
            out.writeObject(weather);
        }
        WeatherData copy = (WeatherData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(-2, copy.getRealtime().getTemperature());
        assertEquals("0401", copy.getAlert().getItem().get(0).getCode());
        assertEquals(weather.getDaily().getItem().get(0).getTime(), copy.getDaily().getItem().get(0).getTime());
        assertEquals(48, copy.getHourly().getItem().size());
    }

    /** A day of fewer than 24 hourly items is filled to 24 (the hidden day pattern makes every item one day's). */
    @Test
    public void aShortDayOfHourlyItemsIsFilledToTwentyFour() throws Exception {
        JsonObject json = sampleRecord().getAsJsonObject("weather");
        JsonArray items = json.getAsJsonObject("hourly").getAsJsonArray("item");
        // Removing at index 20 until 20 remain cuts the 48 items down to 20, so getHourlyOfDay has
        // to add 4 to reach 24.
        while (items.size() > 20) {
            items.remove(20);
        }
        WeatherData weather = new Gson().fromJson(json, WeatherData.class);
        assertEquals(24, weather.getHourly().getHourlyOfDay(weather.getHourly().getItem().get(0).getDate()).size());
    }

    private static JsonObject sampleRecord() throws Exception {
        // Parses the file again on every call and takes records[0], so one test's edits to its
        // tree never reach another test.
        return JsonParser.parseReader(new FileReader(TestApp.SAMPLE))
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
    }
}
