/*
 * Receives the outcome of a location request, as either an AddressLocation or a LocationError.
 */
package app.core.service.location

import amap.poi.model.AddressLocation
import amap.poi.model.LocationError

/** The answer of a location request: an address, or why there is none. */
interface LocationCallback {
    fun onSuccess(detail: AddressLocation)

    fun onFailure(error: LocationError)
}
