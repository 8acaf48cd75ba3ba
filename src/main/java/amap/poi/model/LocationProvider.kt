/*
 * Supplies device locations through the AMap location SDK and keeps the last accepted fix in
 * MmkvStore under one key. Constructing the provider starts a continuous client, and each of its
 * fixes passes through validateLocation, which both decides acceptance and writes the cache.
 * getLocation answers from the cache when a fix is stored; otherwise it calls requestLocation.
 * requestLocation moves to the main thread and runs performRequest, which builds a one-shot
 * client. That client reports an accepted fix, falls back to the cached fix, or fails, and then
 * destroys itself.
 */
package amap.poi.model

import android.graphics.PointF

import androidx.lifecycle.Lifecycle

import calendar.base.account.login.helper.LoginHelper

import app.location.LocationListener
import app.storage.MmkvStore
import app.config.SecureStrings

import app.core.service.location.LocationCallback
import app.core.service.location.LocationRequest

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

import app.binding.ApplicationHolder
import framework.ThreadUtils
import lib.base.util.Logger

class LocationProvider : LocationRequest {
    private lateinit var locationClient: AMapLocationClient

    fun idleThenRest() {
        var i = 0
        val n = 84
        while (i < n) {
            i++
        }
        idleCount()
    }

    fun idleLoop() {
        var i = 0
        val n = 37
        while (i < n) {
            i++
        }
    }

    fun idleCount() {
        var i = 0
        val n = 75
        while (i < n) {
            i++
        }
    }

    fun idleBatch() {
        var i = 0
        val n = 12
        while (i < n) {
            i++
        }
    }

    init {
        Logger.debug(SecureStrings.encrypt(""))
        val context = ApplicationHolder.getAppContext()
        // The client is built in init, so constructing the provider already needs the application
        // context from ApplicationHolder.
        locationClient = AMapLocationClient(context)

        // Starting from the shared option, only the interval really changes (15000 ms instead of
        // 2000); the later assignments set values createClientOption already sets.
        val option = createClientOption()
        option.interval = updateInterval
        option.isNeedAddress = true // 获取 AMapLocation.address
        option.isLocationCacheEnable = true
        option.isGpsFirst = false

        option.isLocationCacheEnable = true
        option.isOnceLocation = false //获取一次定位结果：该方法默认为false。false表示开始定位之后按照连续间隔进行定位，true表示连续定位一次之后停止定位。
        option.isOnceLocationLatest = false // 如果设置为ture，当使用单次定位的时候，sdk内部会汇总过去一定时间内wifi和基站定位数据,将定位成功率高的一次定位结果直接返回给用户,设置这个参数为true的时候设置单次定位才有效
        option.isSensorEnable = false
        locationClient.apply {
            setLocationOption(option)
            // The continuous client's fixes are used only for the cache write inside
            // validateLocation; its Boolean result is ignored here.
            setLocationListener(LocationListener(SecureStrings.encrypt(""), { validateLocation(it) }))
            // Periodic locating begins as soon as an instance exists.
            startLocation()
        }
    }

    /**
     * 设置配置
     */
    private fun createClientOption(): AMapLocationClientOption =
        AMapLocationClientOption().apply {
            // This is the base for both clients: high-accuracy mode, a 15 s HTTP timeout, a 2 s
            // interval and continuous mode. performRequest switches its own copy to a single fix.
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = false
            httpTimeOut = 15000
            interval = 2000
            isNeedAddress = true // 获取 AMapLocation.address
            isOnceLocation = false // 获取一次定位结果：该方法默认为false。false表示开始定位之后按照连续间隔进行定位，true表示连续定位一次之后停止定位。
            isOnceLocationLatest = false // 如果设置为ture，当使用单次定位的时候，sdk内部会汇总过去一定时间内wifi和基站定位数据,将定位成功率高的一次定位结果直接返回给用户,设置这个参数为true的时候设置单次定位才有效
            // setLocationProtocol is called on the class, not on this option instance.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            isSensorEnable = false
            isWifiScan = true
            isLocationCacheEnable = true
            setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT)
        }

    /**
     * The value is read from MmkvStore on every access, so a write made by validateLocation is
     * seen on the next read. It is null when nothing is stored.
     */
    private val cachedLocation: AMapLocation?
        /**
         * 获取缓存的定位信息
         */
        get() = MmkvStore.getParcelable(cacheKey, AMapLocation::class.java)

    /**
     * 获取两次定位地点的距离
     */
    private fun distanceBetween(cache: AMapLocation, location: AMapLocation): Double {
        // Latitude becomes x and longitude y, both narrowed to Float. Float keeps about seven
        // significant digits, so a longitude like 116.397128 keeps roughly five decimals.
        val cachedPoint = PointF(cache.latitude.toFloat(), cache.longitude.toFloat())
        val newPoint = PointF(location.latitude.toFloat(), location.longitude.toFloat())
        return MathUtil.distance(cachedPoint, newPoint)
    }

    /**
     * 将 AMapLocation 转换成 AddressLocation
     */
    private fun convertLocation(location: AMapLocation): AddressLocation =
        AddressLocation(
            location.latitude,
            location.longitude,
            location.coordType,
            location.country,
            location.province,
            location.city,
            location.district,
            "",
            location.street,
            location.address,
            SecureStrings.encrypt(""),
            location.cityCode,
            location.adCode
        )

    // 发起一次单次定位请求
    private fun performRequest(listener: LocationCallback, lifecycle: Lifecycle?) {
        // The value is a whole number from 0 to 99 and appears only in the log tag, so two
        // requests can share a tag.
        val requestId = (Math.random() * 100).toInt()
        val requestTag = SecureStrings.encrypt("") + requestId
        Logger.info(requestTag, SecureStrings.encrypt(""))
        // Without network the raw listener fails at once, bypassing LifecycleTransfer, so this
        // failure is delivered even after ON_DESTROY.
        if (!LoginHelper.isNetworkAvailable()) {
            Logger.warn(requestTag, SecureStrings.encrypt(""))
            listener.onFailure(LocationError.NETWORK_EXCEPTION)
        } else {
            Logger.info(requestTag, SecureStrings.encrypt(""))
            var lastLoc: AMapLocation? = null
            val startTime = System.currentTimeMillis()
            // Results from here on are asynchronous and go through the wrapper, so they are
            // dropped once the lifecycle is destroyed.
            val transferListener = LifecycleTransfer(listener, lifecycle)
            val context = ApplicationHolder.getAppContext()
            // Each request gets its own client, so the single-fix option never touches the
            // continuous client.
            val singleClient = AMapLocationClient(context)
            val singleOption = createClientOption()
            singleOption.isOnceLocation = true
            singleClient.setLocationOption(singleOption)
            singleClient.setLocationListener(
                LocationListener(
                    requestTag,
                    { location ->
                        lastLoc = location
                        // A fix is rejected when it has no adCode or lies closer than
                        // distanceThreshold to the cached fix. Either way the stored fix is
                        // reported instead, so a fix near the cache yields the older cached one.
                        // If nothing is cached, the callback fails with GPS_NULL.
                        if (validateLocation(location)) {
                            Logger.info(requestTag, SecureStrings.encrypt("") + location)
                            transferListener.onSuccess(convertLocation(location))
                        } else {
                            val cache = cachedLocation
                            Logger.info(requestTag, SecureStrings.encrypt("") + cache)
                            if (cache != null) {
                                transferListener.onSuccess(convertLocation(cache))
                            } else {
                                transferListener.onFailure(LocationError.GPS_NULL)
                            }
                        }
                    },
                    { error ->
                        Logger.warn(requestTag, SecureStrings.encrypt("") + error)
                        // The SDK error is passed through unchanged.
                        transferListener.onFailure(error)
                    },
                    {
                        Logger.info(
                            requestTag,
                            SecureStrings.encrypt("") + (System.currentTimeMillis() - startTime) + SecureStrings.encrypt(
                                ""
                            )
                        )
                        // This third callback closes the request by stopping and destroying the
                        // one-shot client. It then checks the last fix again. If the first check
                        // stored it, the distance is now 0, below 0.001, so nothing more is
                        // written.
                        singleClient.stopLocation()
                        singleClient.onDestroy()
                        lastLoc?.let { validateLocation(it) }
                    }
                )
            )
            // Results arrive later through the listener, not during this call.
            singleClient.startLocation()
        }
    }

    /**
     * 是否接受新的定位信息
     */
    private fun validateLocation(location: AMapLocation): Boolean {
        // A null or empty adCode rejects the fix before the cache is read or written.
        if (location.adCode.isNullOrEmpty()) {
            return false
        }
        // With no cached fix, any fix that has an adCode is accepted and stored, which seeds the
        // cache.
        var goodLoc = true
        val cache = cachedLocation
        if (null != cache) {
            val dis = distanceBetween(cache, location)
            // The test is strict. Identical points give distance 0 and are rejected, while a
            // distance of exactly 0.001 is accepted.
            if (dis < distanceThreshold) {
                Logger.info(
                    SecureStrings.encrypt(""),
                    SecureStrings.encrypt("") + dis.toFloat() + SecureStrings.encrypt("") + distanceThreshold + " "
                )
                goodLoc = false
            }
        }
        if (goodLoc) {
            // The cache changes only on acceptance, so it holds the last fix that moved at least
            // the threshold away from the one before.
            MmkvStore.putParcelable(cacheKey, location)
            Logger.warn(
                SecureStrings.encrypt(""),
                SecureStrings.encrypt("") + location.longitude + "," + location.latitude + "}"
            )
        }
        return goodLoc
    }

    override fun getLocation(listener: LocationCallback, lifecycle: Lifecycle?) {
        Logger.debug(SecureStrings.encrypt(""))
        val location = cachedLocation
        if (null != location) {
            // A stored fix of any age goes straight to the raw listener on the calling thread,
            // without LifecycleTransfer.
            listener.onSuccess(convertLocation(location))
        } else {
            Logger.debug(SecureStrings.encrypt(""))
            requestLocation(listener, lifecycle)
        }
    }

    override fun requestLocation(listener: LocationCallback, lifecycle: Lifecycle?) {
        // Both branches run performRequest on the main thread; from another thread it is posted
        // and runs later.
        if (ThreadUtils.isMainThread()) {
            performRequest(listener, lifecycle)
        } else {
            ThreadUtils.runOnMainThread { performRequest(listener, lifecycle) }
        }
    }

    companion object {
        /**
         * 定位更新时间间隔
         */
        private var updateInterval: Long = 15 * 1000 // 15s

        /**
         * 两次定位之间的最小距离
         */
        private var distanceThreshold = 0.001

        /**
         * 缓存 AMapLocation 所用的键
         */
        private var cacheKey = SecureStrings.encrypt("")
    }
}
