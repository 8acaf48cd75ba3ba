/*
 * Holds a key and an optional callback and remembers the last version seen for that key, so it can
 * report when the version changes.
 */
package app.ui.util

import amap.poi.model.VersionManager

/**
 * 该类是保存版本号和key的回调
 */
data class KeyedCallback(
    private val key: String,
    private val onSubscribeOrUpdate: (() -> Unit)? = null
) {

    private var lastVersion : Int = 0
     fun getKeyText(): String {
        return key
    }
     fun getCallbackValue(): (() -> Unit)?  {
        return onSubscribeOrUpdate
    }

    /**
     * 比较版本号，是否一样
     */
     fun checkChanged() : Boolean {
         // Every call stores the fetched version, so each change is reported once: with
         // lastVersion 0 and version 3 it returns true, then false until the version moves again.
         // Because lastVersion is outside the constructor, equals ignores it.
         val newVersion = VersionManager.getVersion(key)
         val isChanged: Boolean = lastVersion != newVersion
         lastVersion = newVersion
         return isChanged
    }
}
