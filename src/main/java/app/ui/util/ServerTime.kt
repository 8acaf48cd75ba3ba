/*
 * Keeps a clock aligned to the server. setServerTime records the corrected server time with a
 * monotonic elapsedRealtime anchor and persists it together with the device wall time.
 * getServerTime adds the time elapsed since the anchor. The init block restores the saved values,
 * so the clock carries over into a new process.
 */
package app.ui.util

import android.os.SystemClock
import app.config.SecureStrings
import app.storage.MmkvStore
import lib.base.util.DateUtils
import lib.base.util.Logger

/**
 * 服务器时间工具
 */
object ServerTime {
    private var serverTimeMillis: Long = -1L
    private var elapsedRealtimeBase: Long = -1L

    fun setServerTime(servertime: Long, amend: Long) {
        serverTimeMillis = servertime + amend
        elapsedRealtimeBase = SystemClock.elapsedRealtime()
        Logger.info(SecureStrings.encrypt("") + DateUtils.toDateString(serverTimeMillis))
        MmkvStore.putLong(SecureStrings.encrypt(""), serverTimeMillis)
        MmkvStore.putLong(SecureStrings.encrypt(""), System.currentTimeMillis())
    }

    fun getServerTime(): Long {
        // Until a positive server time exists, device wall time is returned.
        if (serverTimeMillis <= 0) return System.currentTimeMillis()
        // An elapsedRealtime below the anchor means the monotonic clock has restarted, so the
        // anchor cannot be used.
        if (SystemClock.elapsedRealtime() < elapsedRealtimeBase) return System.currentTimeMillis()
        return serverTimeMillis + (SystemClock.elapsedRealtime() - elapsedRealtimeBase)
    }

    init {
        serverTimeMillis = MmkvStore.getLongOrDefault(SecureStrings.encrypt(""), -1L)
        // Rebuilds the anchor from the wall-clock time passed since saving. A saved wall time of
        // 1,000,000, a current time of 1,060,000 and an elapsed time of 200,000 give an anchor of
        // 140,000, so getServerTime adds 60,000.
        elapsedRealtimeBase = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - MmkvStore.getLongOrDefault(SecureStrings.encrypt(""), -1L))
    }

}
