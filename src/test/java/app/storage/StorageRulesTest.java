/*
 * Checks three parts of MmkvStore and ServerTime. The first is MmkvStore's typed accessors and the
 * defaults they fall back to. The second is the generic put/get, which must return values of their
 * own types, including a plain object. The third is that ServerTime advances with the device clock
 * from the value a server gave and writes itself into the store.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import app.ui.util.ServerTime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    /**
     * Its fields are filled directly by the test, with no constructor logic; the object mixes a
     * string, a primitive and a list for the round trip.
     */
    public static class Place {
        String name;
        double lat;
        List<String> tags;
    }

    @Test
    public void typedReadsAndDefaults() {
        MmkvStore.putInt("i", 7);
        // 1L << 40 needs more than 32 bits, so reading it back shows that longs are not cut down
        // to int.
        MmkvStore.putLong("l", 1L << 40);
        MmkvStore.putBoolean("b", true);
        MmkvStore.putDouble("d", 2.5);
        MmkvStore.putString("s", "text");
        MmkvStore.putParcelable("p", new Rect(1, 2, 3, 4));
        assertEquals(7, MmkvStore.getInt("i"));
        assertEquals(1L << 40, MmkvStore.getLong("l"));
        assertTrue(MmkvStore.getBoolean("b"));
        assertEquals(2.5, MmkvStore.getDouble("d"), 0);
        assertEquals("text", MmkvStore.getString("s"));
        // Rect compares by its four edges, so the stored copy equals a new Rect with the same
        // values.
        assertEquals(new Rect(1, 2, 3, 4), MmkvStore.getParcelable("p", Rect.class));

        // missing keys, and keys that hold another type, give the default
        assertEquals(-3, MmkvStore.getIntOrDefault("missing", -3));
        assertEquals("", MmkvStore.getString("missing"));
        assertEquals(9L, MmkvStore.getLongOrDefault("s", 9L));
        assertFalse(MmkvStore.getBooleanOrDefault("i", false));
        assertNull(MmkvStore.getParcelable("i", Rect.class));
        assertNull(MmkvStore.getParcelable("s", Rect.class));
    }

    @Test
    public void kvStoreRoundTripsThroughTypedJson() {
        List<String> list = Arrays.asList("a", "b");
        Map<String, Integer> map = new HashMap<>();
        map.put("one", 1);
        map.put("two", 2);
        Place place = new Place();
        place.name = "Beijing";
        place.lat = 39.9;
        place.tags = Arrays.asList("capital");

        MmkvStore.put("list", list);
        MmkvStore.put("map", map);
        MmkvStore.put("place", place);

        // The maps are compared by content, so the values must come back as the Integers 1 and 2,
        // not as another number type.
        assertEquals(list, MmkvStore.get("list"));
        assertEquals(map, MmkvStore.get("map"));
        // Nothing about Place is passed to get, and generics are erased at run time, so the type
        // must come from what put stored.
        Place read = MmkvStore.get("place");
        assertEquals("Beijing", read.name);
        assertEquals(39.9, read.lat, 0);
        assertEquals(place.tags, read.tags);
        assertEquals("fallback", MmkvStore.getOrDefault("nothing", "fallback"));
    }

    @Test
    public void serverTimeRunsOnFromTheServersClockAndIsStored() {
        long server = 1_800_000_000_000L;
        // The offset of 500 is added to the server value: after the clock moves 3 s,
        // 1_800_000_000_000 + 500 + 3000 gives 1_800_000_003_500.
        ServerTime.INSTANCE.setServerTime(server, 500L);
        ShadowSystemClock.advanceBy(3, TimeUnit.SECONDS);
        assertEquals(server + 500L + 3000L, ServerTime.INSTANCE.getServerTime());
        // The result must differ from the device clock, so reads really use the server base.
        assertNotEquals(System.currentTimeMillis(), ServerTime.INSTANCE.getServerTime());

        // It is kept in the store for the next load.
        assertTrue(MmkvStore.getLongOrDefault("", -1L) > 0);
    }
}
