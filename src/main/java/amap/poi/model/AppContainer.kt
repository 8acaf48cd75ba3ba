/*
 * Keeps cities in memory and writes each change to MmkvStore. The saved list, the located city and
 * the selected id are read once, when the single instance is first built. getCities joins the
 * located city and the saved list, and both moveCity (by index) and getSelected (by id) work on
 * that joined list. Update times live only in memory, and location requests pass straight to
 * ClientHolder's client.
 */
package amap.poi.model

import androidx.lifecycle.Lifecycle
import app.core.service.location.LocationCallback
import app.location.ClientHolder
import app.storage.MmkvStore
import framework.function.Action
import lib.base.util.function.Callback

/**
 * The app's one store of cities: the saved cities in their order, the located (GPS) city, the selected city and the
 * last update times; the cities and the selection persist in MmkvStore. Location requests go through the one
 * location provider.
 */
class AppContainer private constructor() {
    /**
     * Holds only the searched cities. The GPS city is kept apart in location, so it stays first
     * and cannot be moved or removed here.
     */
    private val saved = ArrayList<City>()
    private var location: City? = null
    /**
     * Stored as an id rather than a City and resolved against getCities on each read, so a city
     * that has been removed reads back as no selection.
     */
    private var selectedId: String? = null
    private val updateTimes = HashMap<String, Long>()
    private val cityManager = CityManager(this)

    init {
        MmkvStore.getOrDefault<List<City>>(KEY_CITIES, null)?.let { saved.addAll(it) }
        location = MmkvStore.getParcelable(KEY_LOCATION, City::class.java)
        selectedId = MmkvStore.getStringOrDefault(KEY_SELECTED, null)
    }

    /** The GPS city (when there is one) first, then the saved cities: a new list each call. */
    fun getCities(): MutableList<City> {
        val cities = ArrayList<City>()
        location?.let { cities.add(it) }
        cities.addAll(saved)
        return cities
    }

    /** Adds a searched city after the others, once. */
    fun addCity(city: City) {
        // City equality is by id, so a second city with an id already saved is ignored.
        if (!saved.contains(city)) {
            saved.add(city)
            saveCities()
        }
    }

    /** Removes a saved city; the GPS city is not one and stays. */
    fun removeCity(city: City) {
        if (saved.remove(city)) {
            saveCities()
        }
    }

    /** Moves a saved city from one index of [getCities] to another (the GPS city, first, stays where it is). */
    fun moveCity(from: Int, to: Int) {
        // Converts indices of getCities into indices of saved. With a GPS city present, moving
        // from 2 to 1 moves saved[1] to saved[0]. Both indices must point at saved cities.
        val offset = if (location != null) 1 else 0
        saved.add(to - offset, saved.removeAt(from - offset))
        saveCities()
    }

    fun getLocation(): City? = location

    fun setLocation(city: City) {
        location = city
        MmkvStore.putParcelable(KEY_LOCATION, city)
    }

    fun getSelected(): City? = getCities().firstOrNull { it.id == selectedId }

    fun setSelected(city: City?) {
        selectedId = city?.id
        MmkvStore.putString(KEY_SELECTED, selectedId)
    }

    fun getLastUpdateTime(city: City): Long = updateTimes[city.id] ?: 0L

    /**
     * Held in memory only, so after a restart getLastUpdateTime reads 0 until a new load stamps
     * it.
     */
    fun setLastUpdateTime(city: City, time: Long) {
        updateTimes[city.id] = time
    }

    /** The located city: the cached fix first, else a new one. */
    fun requestLocation(callback: LocationCallback, lifecycle: Lifecycle?) {
        ClientHolder.client.getLocation(callback, lifecycle)
    }

    /** Locates anew: onLocation gets the address, onCancel is called when none is found. */
    fun locate(onLocation: Callback<AddressLocation>, onCancel: Action, lifecycle: Lifecycle?) {
        ClientHolder.client.requestLocation(object : LocationCallback {
            override fun onSuccess(detail: AddressLocation) = onLocation.call(detail)

            override fun onFailure(error: LocationError) = onCancel.call()
        }, lifecycle)
    }

    /** The add-city screens' cities and city search. */
    fun getCityManager(): CityManager = cityManager

    private fun saveCities() {
        MmkvStore.put(KEY_CITIES, ArrayList(saved))
    }

    companion object {
        private const val KEY_CITIES = "cities"
        private const val KEY_LOCATION = "location"
        private const val KEY_SELECTED = "selected"

        private var instance: AppContainer? = null

        @JvmStatic
        fun getInstance(): AppContainer = instance ?: AppContainer().also { instance = it }
    }
}
