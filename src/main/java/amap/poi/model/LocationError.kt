/*
 * Each cause carries a user-facing message that getMsg returns.
 */
package amap.poi.model

/** Why no location was found. */
enum class LocationError(private val msg: String) {
    NETWORK_EXCEPTION("No network connection"),
    GPS_NULL("No location found"),
    PERMISSION_OR_GPS_EXCEPTION("Location permission or location service is off"),
    UNKNOWN("Location failed");

    fun getMsg(): String = msg
}
