/*
 * Wraps Location.distanceBetween, which writes the distance into the first slot of the results
 * array.
 */
package app.geo

import android.location.Location

object GeoDistance {
    /** The distance between two places, in metres. */
    @JvmStatic
    fun between(a: GeoPoint, b: GeoPoint): Float {
        val results = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results)
        return results[0]
    }
}
