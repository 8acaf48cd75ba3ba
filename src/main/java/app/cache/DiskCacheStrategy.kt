/*
 * Stores request results in MmkvStore under a key made from the request params, serialized with
 * gson. A write time is stored under a second key, built from the same string with a prefix.
 * readCache treats the request's time as a maximum age measured against ServerTime. A stale entry
 * therefore reads as absent while still stored.
 */
package app.cache

import amap.poi.model.LoadRequest
import amap.poi.model.RequestQueue
import amap.poi.model.gson
import app.config.SecureStrings
import app.storage.MmkvStore
import app.ui.util.ServerTime
import common.util.ext.toKey

abstract class DiskCacheStrategy<P, T> : RequestQueue<P, T>() {
    override fun readCache(subscribe: LoadRequest<P, T>?): T? {
        // A null request or null params gives no hit, and no lookup is made.
        val params = subscribe?.params ?: return null
        val paramsString = gson.toJson(params).toKey()
        val time = subscribe.time
        // A non-positive time means the cached value never expires
        if (time <= 0) return MmkvStore.get(paramsString)
        // A missing write time reads as -1, and the entry is then treated as never expiring.
        val lastTime = MmkvStore.getLongOrDefault(SecureStrings.encrypt("IDsy") + paramsString, -1L)
        // Example: with time 60000 and a write at 1000, a read at 50000 gives an age of 49000 and
        // returns the value. A read at 70000 gives an age of 69000 and returns null.
        return if (lastTime == -1L) MmkvStore.get(paramsString) else if (ServerTime.getServerTime() - lastTime <= time) MmkvStore.get(
            paramsString
        ) else null
    }

    override fun writeCache(subscribe: LoadRequest<P, T>?, t: T?) {
        // Nothing is written when params is null.
        val params = subscribe?.params ?: return
        val paramsString = gson.toJson(params).toKey()
        // Both keys come from the same paramsString, so equal params overwrite the earlier value
        // and its write time.
        MmkvStore.putLong(SecureStrings.encrypt("IDsy") + paramsString, ServerTime.getServerTime())
        MmkvStore.put(paramsString, t)
    }

    /**
     * Returns -1 when params is null or nothing was written for these params.
     */
    fun getCacheTimestamp(subscribe: LoadRequest<P, T>?): Long {
        val params = subscribe?.params ?: return -1L
        val paramsString = gson.toJson(params).toKey()
        return MmkvStore.getLongOrDefault(SecureStrings.encrypt("IDsy") + paramsString, -1L)
    }
}
