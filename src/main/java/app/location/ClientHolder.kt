/*
 * Exposes one LocationProvider shared by all callers; ClientHolder itself cannot be instantiated
 * because its constructor is private.
 */
package app.location

import amap.poi.model.LocationProvider

class ClientHolder private constructor() {
    /** Holds the single shared [LocationProvider] instance. */
    private object Singleton {
        val client = LocationProvider()
    }

    companion object {
        val client: LocationProvider = Singleton.client
    }
}
