/*
 * Receives AMap location callbacks, writes a debug log line for each result, and routes it to the
 * optional callbacks given at construction. onLocationChanged logs first, then calls onSuccess for
 * error code 0 or onFailure for any other code or a null location, and then onComplete. An
 * exception thrown anywhere on that path, including inside a callback, is caught and logged under
 * tag, so onComplete is skipped if it had not yet run.
 */
package app.location

import app.config.SecureStrings
import amap.poi.model.LocationError
import lib.base.util.Logger
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener

class LocationListener(
    val tag: String = SecureStrings.encrypt(""),
    val onSuccess: ((AMapLocation) -> Unit)? = null,
    val onFailure: ((LocationError) -> Unit)? = null,
    val onComplete: (() -> Unit)? = null
) : AMapLocationListener {

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        try {
            if (amapLocation != null) {
                val errCode = amapLocation.errorCode
                logLocation(amapLocation)
                // Error code 0 marks a usable fix; every other code goes to notifyFailure, which
                // maps it to a LocationError.
                if (errCode == 0) {
                    notifySuccess(amapLocation)
                } else {
                    notifyFailure(amapLocation)
                }
            } else {
                logMessage(SecureStrings.encrypt(""))
                notifyFailure(null)
            }
            // Runs after both success and failure, but only if nothing earlier threw.
            invokeOnComplete()
        } catch (e: Exception) {
            Logger.error(tag, e)
        }
    }

    /**
     * Builds a single log line: position, address and time fields on success, or error code and
     * details on failure, followed in both cases by the quality-report fields.
     */
    private fun logLocation(amapLocation: AMapLocation) {
        val sb = StringBuffer()
        val errCode = amapLocation.errorCode
        if (errCode == 0) {
            appendField(sb, SecureStrings.encrypt(""), amapLocation.locationType)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.longitude.toString() + "," + amapLocation.latitude)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.accuracy)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.provider)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.speed.toString() + SecureStrings.encrypt(""))
            appendField(sb, SecureStrings.encrypt(""), amapLocation.bearing)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.satellites)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.country)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.province)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.city)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.cityCode)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.district)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.adCode)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.address)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.poiName)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.time)
        } else {
            appendField(sb, SecureStrings.encrypt(""), errCode.toString())
            appendField(sb, SecureStrings.encrypt(""), amapLocation.errorInfo)
            appendField(sb, SecureStrings.encrypt(""), amapLocation.locationDetail)
        }
        // The quality-report fields are appended whatever the error code, so failed fixes still
        // log Wi-Fi, GPS and network state.
        appendField(sb, SecureStrings.encrypt(""), SecureStrings.encrypt(if (amapLocation.locationQualityReport.isWifiAble) "" else ""))
        appendField(sb, SecureStrings.encrypt(""), describeGpsStatus(amapLocation.locationQualityReport.gpsStatus))
        appendField(sb, SecureStrings.encrypt(""), amapLocation.locationQualityReport.gpsSatellites)
        appendField(sb, SecureStrings.encrypt(""), amapLocation.locationQualityReport.networkType)
        appendField(sb, SecureStrings.encrypt(""), amapLocation.locationQualityReport.netUseTime)
        logMessage(sb.toString())
    }

    /**
     * Status codes 0 to 4 each have a label; any other code yields an empty string, and the field
     * is still logged.
     */
    private fun describeGpsStatus(status: Int): String {
        return when (status) {
            0 -> SecureStrings.encrypt("")
            1 -> SecureStrings.encrypt("")
            2 -> SecureStrings.encrypt("")
            3 -> SecureStrings.encrypt("")
            4 -> SecureStrings.encrypt("")
            else -> ""
        }
    }

    /**
     * Appends a prefix, the key, a colon, the value's string form and a closing bracket, so fields
     * appear in call order.
     */
    private fun appendField(sb: StringBuffer, key: String, value: Any) {
        sb.append(SecureStrings.encrypt("")).append(key).append(":").append(value)
            .append("]")
    }

    fun logMessage(message: String) {
        Logger.debug(tag + ":" + message)
    }

    fun notifySuccess(amapLocation: AMapLocation) {
        onSuccess?.invoke(amapLocation)
    }

    /**
     * A null location gives GPS_NULL, error codes 12 and 13 give PERMISSION_OR_GPS_EXCEPTION, and
     * any other code, for example 4, gives UNKNOWN; nothing happens if onFailure is null.
     */
    fun notifyFailure(amapLocation: AMapLocation?) {
        if (amapLocation == null) {
            onFailure?.invoke(LocationError.GPS_NULL)
        } else {
            when (amapLocation.errorCode) {
                12, 13 -> onFailure?.invoke(LocationError.PERMISSION_OR_GPS_EXCEPTION)
                else -> onFailure?.invoke(LocationError.UNKNOWN)
            }
        }
    }

    fun invokeOnComplete() {
        onComplete?.invoke()
    }
}
