/*
 * Keeps a per-key version counter and notifies that key's subscribers whenever the version is
 * bumped. Subscriber lists are created lazily for each key and hold each callback once.
 * Subscribing runs the callback once immediately, so it can read the current version.
 */
package amap.poi.model

import app.ui.util.KeyedCallback

object VersionManager {
    private val versionControlMap = HashMap<String, Int>()
    private val subscriberMap = HashMap<String, ArrayList<KeyedCallback>>()

    private fun getOrCreateSubscribers(key: String): ArrayList<KeyedCallback> {
        var subscribers = getSubscriberMap()[key]
        if (subscribers == null) {
            subscribers = ArrayList<KeyedCallback>()
            getSubscriberMap()[key] = subscribers
        }
        return subscribers
    }

    fun getVersion(key: String): Int {
        // Unknown keys start at version 1, so the first bump stores 2.
        return getVersionControlMap()[key] ?: 1
    }

    fun bumpVersion(key: String) {
        getVersionControlMap()[key] = getVersion(key) + 1
        for (subscriber in getOrCreateSubscribers(key)) {
            subscriber.getCallbackValue()?.invoke()
        }
    }

    fun subscribe(subscribe: KeyedCallback): KeyedCallback {
        val subscribers = getOrCreateSubscribers(subscribe.getKeyText())
        // contains uses equals, so an equal callback already in the list is neither added again
        // nor invoked.
        if (!subscribers.contains(subscribe)) {
            subscribers.add(subscribe)
            subscribe.getCallbackValue()?.invoke()
        }
        return subscribe
    }

    fun unsubscribe(subscribe: KeyedCallback): KeyedCallback {
        getOrCreateSubscribers(subscribe.getKeyText()).remove(subscribe)
        return subscribe
    }

    private fun getSubscriberMap(): HashMap<String, ArrayList<KeyedCallback>> {
        return subscriberMap
    }

    private fun getVersionControlMap(): HashMap<String, Int> {
        return versionControlMap
    }
}
