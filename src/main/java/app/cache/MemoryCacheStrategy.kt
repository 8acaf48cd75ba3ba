/*
 * Caches results in a map keyed by request params through their equals and hashCode. Each value is
 * held only through a WeakReference, so a later read may return null once the value has been
 * collected.
 */
package app.cache

import amap.poi.model.LoadRequest
import amap.poi.model.RequestQueue
import java.lang.ref.WeakReference
import java.util.HashMap

abstract class MemoryCacheStrategy<P, T> : RequestQueue<P, T>() {
    /**
     * Null params and null values are stored like any other entry, and no entry is removed.
     */
    private val cache = HashMap<P?, WeakReference<T?>?>()
    override fun readCache(subscribe: LoadRequest<P, T>?): T? {
        // Null when the key is missing or the referent has been collected.
        return cache[subscribe?.params]?.get()
    }

    override fun writeCache(subscribe: LoadRequest<P, T>?, t: T?) {
        cache[subscribe?.params] = WeakReference(t)
    }
}
