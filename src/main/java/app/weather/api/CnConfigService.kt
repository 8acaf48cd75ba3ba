/*
 * Retrofit interface whose single call fetches the AppConfig, wrapped in ApiResponse, as an RxJava
 * Observable.
 */
package app.weather.api

import amap.poi.model.ApiResponse
import amap.poi.model.AppConfig
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 国内配置接口。
 *
 * China configuration interface.
 */
interface CnConfigService {
    @GET("config/cn")
    fun fetchCnConfig(): Observable<ApiResponse<AppConfig>>
}
