/*
 * ApiClient.statsService builds this Retrofit interface, so its HomeLayout response passes through
 * SignatureInterceptor first.
 */
package app.weather.api

import amap.poi.model.ApiResponse
import amap.poi.model.HomeLayout
import io.reactivex.Observable
import retrofit2.http.GET

interface StatsService {
    @GET("weather/cesuan")
    fun fetchStats(): Observable<ApiResponse<HomeLayout>>
}
