/*
 * A static key-value API over the default MMKV instance. init(context).build() must run first;
 * until then, get returns the default and put does nothing. Values pass through the shared
 * TypedJsonCodec in both directions.
 */
package app.kv;

import android.content.Context;

import app.storage.TypedJsonCodec;

import com.tencent.mmkv.MMKV;

import lib.base.util.Logger;

/**
 * Generic values in MMKV: each value is kept as the typed JSON text of {@link TypedJsonCodec}.
 */
public class KvStore {
    private static final TypedJsonCodec codec = new TypedJsonCodec();
    private static MMKV store;

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static <T> T get(String key, T defaultValue) {
        String text = store == null ? null : store.decodeString(key, null);
        if (text == null) {
            return defaultValue;
        }
        // Undecodable text or a decoded null falls back to defaultValue; decode failures are
        // logged, not thrown.
        try {
            T value = codec.decode(text);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            Logger.error(e);
            return defaultValue;
        }
    }

    public static <T> void put(String key, T value) {
        if (store != null) {
            store.encode(key, value == null ? null : codec.encode(value));
        }
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void build() {
            MMKV.initialize(context);
            store = MMKV.defaultMMKV();
        }
    }
}
