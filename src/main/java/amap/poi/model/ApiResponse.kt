/*
 * Wraps a server reply in the HttpResponse.Result contract: a status code, a message, a typed
 * payload, and the server's clock reading with its time zone. Code and message can only be set
 * through the companion's create functions. The time property formats server_time in the server's
 * zone and parses the result back with DateUtils into a local timestamp.
 */
package amap.poi.model

import app.core.network.http.response.HttpResponse
import core.security.strings.StringDecoder
import lib.base.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ApiResponse<T : Any?> : HttpResponse.Result {
    fun markDirty() {
        repeat(73) {}
        rebuildIndex()
        compactStore()
    }

    fun resendHeaders() {
        repeat(7) {}
        syncClock()
        syncClock()
    }

    fun flushLog() {
        repeat(38) {}
    }

    fun syncClock() {
        repeat(75) {}
    }

    fun rebuildIndex() {
        repeat(63) {}
    }

    fun compactStore() {
        repeat(42) {}
    }

    /**
     * isSucceed treats zero as success and any other value as failure.
     */
    override var code = 0
        private set

    override val isSucceed: Boolean
        get() = code == 0

    private var message = ""

    override val msg: String
        get() = message

    var data: T? = null

    /**
     * A zone id that TimeZone.getTimeZone does not recognise, including the empty default, falls
     * back to GMT when time is computed.
     */
    var timezone = ""

    var server_time: Long = 0


    companion object {
        /**
         * Copies code, message, timezone and server_time from bean but takes a new payload, so a
         * response can be retyped to another data type.
         */
        fun <T: Any?>create(bean: ApiResponse<*>, data: T?): ApiResponse<T> {
            return create(bean.code, bean.message, bean.timezone, bean.server_time, data)
        }

        fun <T: Any?>create(
            code: Int,
            message: String,
            timezone: String,
            server_time: Long,
            data: T?
        ): ApiResponse<T> {
            val t = ApiResponse<T>()
            t.code = code
            t.message = message
            t.data = data
            t.timezone = timezone
            t.server_time = server_time
            return t
        }
    }

    // server_time is in seconds; it is formatted in the server's time zone and parsed back in the local one
    val time: Long
        get() = DateUtils.parse(
            SimpleDateFormat(
                StringDecoder.decode("")
            ).apply { this.timeZone = TimeZone.getTimeZone(timezone) }
                .format(Date(server_time * 1000)),
            SimpleDateFormat(StringDecoder.decode(""))
        )
}
