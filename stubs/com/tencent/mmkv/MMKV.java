// Stand-in for Tencent's MMKV (its native library can't run on the JVM): the members MmkvStore calls, backed by SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Set;

public class MMKV {
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns the files directory itself, whereas MMKV's initialize returns the path of an mmkv
     * folder inside it.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath();
    }

    /**
     * Called before initialize, this stub throws NullPointerException from the null context,
     * whereas MMKV throws IllegalStateException telling the caller to initialize first.
     */
    public static MMKV defaultMMKV() {
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    /**
     * Does nothing in this stub, whereas MMKV's onExit closes every open instance.
     */
    public static void onExit() {
    }

    // Each kind of value has its own slot under a key: writing one kind never erases another kind's value.
    private static String slot(String kind, String key) {
        return kind + ':' + key;
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(slot("bool", key), value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(slot("int", key), value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(slot("long", key), value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(slot("float", key), value).commit();
    }

    // SharedPreferences has no double: its bits are kept as a long, as MMKV keeps 8 bytes.
    public boolean encode(String key, double value) {
        return prefs.edit().putLong(slot("double", key), Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(slot("string", key), value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        return prefs.edit().putStringSet(slot("set", key), value).commit();
    }

    public boolean encode(String key, byte[] value) {
        String text = value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP);
        return prefs.edit().putString(slot("bytes", key), text).commit();
    }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return encode(key, bytes);
    }

    // Like MMKV, a read never throws: a kind never written under the key gives the default.
    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(slot("bool", key), defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(slot("int", key), defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(slot("long", key), defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return prefs.getFloat(slot("float", key), defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        String slot = slot("double", key);
        return prefs.contains(slot) ? Double.longBitsToDouble(prefs.getLong(slot, 0L)) : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(slot("string", key), defaultValue);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
        try {
            Set<String> stored = prefs.getStringSet(slot("set", key), null);
            if (stored == null) {
                return defaultValue;
            }
            Set<String> result = cls.newInstance();
            result.addAll(stored);
            return result;
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String text = prefs.getString(slot("bytes", key), null);
        return text == null ? defaultValue : Base64.decode(text, Base64.NO_WRAP);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> cls, T defaultValue) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException | ReflectiveOperationException | AssertionError e) {
            // bytes that are no parcel (Robolectric's Parcel reports them with an AssertionError)
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }
}
