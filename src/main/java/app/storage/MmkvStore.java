/*
 * Static facade that stores typed values in MMKV's default instance, plus a generic get/put pair
 * that goes through KvStore after a key check. init must run first: it builds KvStore, initializes
 * MMKV and only then caches the default instance in store. Until that happens every typed getter
 * returns its default and every typed put is dropped without error, while the generic pair never
 * consults store.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;

import app.kv.KvStore;

import base.util.KeyChecks;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class MmkvStore {
    /**
     * Null until init; each accessor reads it into a local once, so the null check and the call
     * use the same reference.
     */
    private static MMKV store;

    public static void putFloat(String key, float value) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putInt(String key, int value) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putLong(String key, long value) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putParcelable(String key, Parcelable parcelable) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, parcelable);
        }
    }

    public static void putString(String key, String value) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putStringSet(String key, Set<String> set) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, set);
        }
    }

    /**
     * Leaves store set, so later calls still go to the cached instance rather than falling back to
     * defaults.
     */
    public static final void exit() {
        MMKV.onExit();
    }

    /**
     * The key is checked here and again in getOrDefault; a missing key yields whatever KvStore
     * returns for a null default.
     */
    public static <T> T get(String key) {
        KeyChecks.checkKey(key);
        return getOrDefault(key, null);
    }

    /**
     * T comes from the default or the caller's target type; nothing here checks the stored value
     * against it.
     */
    public static <T> T getOrDefault(String key, T defaultValue) {
        KeyChecks.checkKey(key);
        return KvStore.get(key, defaultValue);
    }

    /**
     * A missing key or an uninitialized store gives false.
     */
    public static boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeBool(key, defaultValue);
    }

    public static byte[] getBytes(String key) {
        return getBytesOrDefault(key, null);
    }

    public static byte[] getBytesOrDefault(String key, byte[] defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeBytes(key, defaultValue);
    }

    public static double getDouble(String key) {
        return getDoubleOrDefault(key, 0.0d);
    }

    public static double getDoubleOrDefault(String key, double defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key) {
        return getFloatOrDefault(key, 0.0f);
    }

    public static float getFloatOrDefault(String key, float defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeLong(key, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> cls) {
        return getParcelableOrDefault(key, cls, null);
    }

    public static <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> cls, T defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeParcelable(key, cls, defaultValue);
    }

    /**
     * Defaults to an empty string, so a missing key or an uninitialized store gives "" rather than
     * null.
     */
    public static String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        MMKV mmkv = store;
        return mmkv == null ? defaultValue : mmkv.decodeString(key, defaultValue);
    }

    /**
     * Defaults to null, so a missing key gives null rather than an empty set.
     */
    public static Set<String> getStringSet(String key) {
        return getStringSetWithDefault(key, null);
    }

    /**
     * cls names the Set class MMKV builds when decoding; before init the given default comes back
     * as is.
     */
    public static Set<String> getStringSetOrDefault(String key, Class<? extends Set> cls, Set<String> set) {
        MMKV mmkv = store;
        return mmkv == null ? set : mmkv.decodeStringSet(key, set, cls);
    }

    /**
     * Decodes into a HashSet, so the returned set keeps no element order.
     */
    public static Set<String> getStringSetWithDefault(String key, Set<String> set) {
        return getStringSetOrDefault(key, HashSet.class, set);
    }

    /**
     * Order matters: MMKV.initialize precedes defaultMMKV, and store is assigned last, so typed
     * calls stay inert until setup completes. A second call repeats every step and replaces store.
     */
    public static final void init(Context context) {
        KvStore.init(context).build();
        MMKV.initialize(context);
        store = MMKV.defaultMMKV();
    }

    /**
     * Hands the value to KvStore after the key check; it never consults store, so it is not
     * skipped before init the way the typed puts are.
     */
    public static <T> void put(String key, T value) {
        KeyChecks.checkKey(key);
        KvStore.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    public static void putBytes(String key, byte[] bytes) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, bytes);
        }
    }

    public static void putDouble(String key, double d) {
        MMKV mmkv = store;
        if (mmkv != null) {
            mmkv.encode(key, d);
        }
    }
}
