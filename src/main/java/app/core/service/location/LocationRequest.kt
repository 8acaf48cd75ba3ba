/*
 * Two ways to get a location, both answering through a LocationCallback; the lifecycle argument
 * may be null.
 */
package app.core.service.location

import androidx.lifecycle.Lifecycle

/** A location source: the cached fix first (getLocation), or a new fix (requestLocation). */
interface LocationRequest {
    fun getLocation(listener: LocationCallback, lifecycle: Lifecycle?)

    fun requestLocation(listener: LocationCallback, lifecycle: Lifecycle?)
}
