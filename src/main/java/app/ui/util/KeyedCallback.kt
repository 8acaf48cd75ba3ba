package app.ui.util

import amap.poi.model.VersionManager

/**
 * 该类是保存版本号和key的回调
 */
data class KeyedCallback(
    private val key: String,
    private val onSubscribeOrUpdate: (() -> Unit)? = null
) {

    private var lastHash : Int = 0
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
         val newHash = VersionManager.getVersion(key)
         val isChanged: Boolean = lastHash != newHash
         lastHash = newHash
         return isChanged
    }
}
