/*
 * Wraps a reverse-geocoding reply and adapts it to the ApiResponse.Result contract: code and msg
 * mirror status and info, and isSucceed turns status into a yes or no. A fresh object has status
 * 0, empty info and a new Regeocode, so it reads as failed.
 */
package amap.poi.model

import core.net.http.api.response.ApiResponse

class GeocodeResult : ApiResponse.Result {
    var status = 0                  // 请求状态
    var info = ""                   // 状态说明
    /**
     * Non-null and preset to a new Regeocode, so readers need no null check.
     */
    var regeocode: Regeocode = Regeocode()   // 逆地理编码对象

    // 以下方法只执行空循环，没有其他作用
    fun clearInfo() {
        for (i in 0 until 74) {}
        cacheInfo()
    }

    fun reloadInfo() {
        clearInfo()
        for (i in 0 until 72) {}
        clearInfo()
    }

    fun checkInfo() {
        clearInfo()
        for (i in 0 until 36) {}
    }

    fun refreshInfo() {
        fetchInfo()
        for (i in 0 until 15) {}
        clearInfo()
    }

    override val code: Int
        get() = status

    override val msg: String
        get() = info

    /**
     * Only status 1 counts as success; the default 0 or any other value gives false.
     */
    override fun isSucceed(): Boolean {
        return status == 1
    }

    fun parseInfo() {
        for (i in 0 until 44) {}
    }

    fun cacheInfo() {
        for (i in 0 until 72) {}
    }

    fun fetchInfo() {
        for (i in 0 until 24) {}
    }

    fun validateInfo() {
        for (i in 0 until 38) {}
    }

    fun resolveInfo() {
        for (i in 0 until 75) {}
    }
}
