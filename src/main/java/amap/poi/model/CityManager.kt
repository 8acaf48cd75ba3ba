/*
 * Keeps the add-city screens' city data in one place: the saved and GPS cities come straight from
 * AppContainer, and the search runs through a RequestQueue. Each search request reads the adcode
 * list from an in-memory cache under one fixed key, filters the records against the query and
 * turns each match into a City. The cache's load is the only place the list comes from the server.
 */
package amap.poi.model

import app.cache.MemoryCacheStrategy
import app.weather.api.ApiClient
import io.reactivex.Observable

/**
 * The cities the add-city screens work with (AppContainer's saved and GPS cities) and the city search: the server's
 * adcode list is loaded once and kept in memory; a search keeps the records like the query, each as a searched City.
 */
class CityManager(private val container: AppContainer) {
    /**
     * On a failed reply or one without data, load throws with the server's message, so the
     * observer gets an error and no list.
     */
    private val adcodes = object : MemoryCacheStrategy<String, AdcodeList>() {
        override fun load(request: LoadRequest<String, AdcodeList>): Observable<AdcodeList> =
            ApiClient.weatherService.fetchAdcodeList().map {
                val data = it.data
                if (!it.isSucceed || data == null) throw IllegalStateException(it.msg)
                data
            }
    }

    private val requestExecutor = object : RequestQueue<String, List<City>>() {
        override fun load(request: LoadRequest<String, List<City>>): Observable<List<City>> {
            // A request without params searches for the empty string.
            val query = request.params ?: ""
            // CACHE_ONLY goes to the cache entry that the adcodes strategy fills under
            // ADCODE_LIST.
            return adcodes.observe(LoadRequest(ADCODE_LIST, null, CachePolicy.CACHE_ONLY))
                .map { list -> list.adcode.filter { it.like(query) }.map { toCity(it) } }
        }
    }

    fun getRequestExecutor(): RequestQueue<String, List<City>> = requestExecutor

    fun getCities(): List<City> = container.getCities()

    fun getGpsCity(): City? = container.getLocation()

    private fun toCity(record: AdcodeList.Adcode): City = City().apply {
        id = record.adcode
        adcode = record.adcode
        // The district is the name, and the city is used when the district is null or empty:
        // district null and city "X" give the name "X".
        name = record.district.orEmpty().ifEmpty { record.city.orEmpty() }
        detail = record.formatted_address.orEmpty()
        latitude = record.lat
        longitude = record.lng
        // Search results are never GPS cities, so the city manager adds them to the saved list
        // rather than setting them as the location.
        isGpsLocal = false
    }

    companion object {
        private const val ADCODE_LIST = "adcode/list"
    }
}
