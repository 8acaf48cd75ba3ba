/*
 * Retrofit interface that fetches CommonConfig inside an ApiResponse.
 */
package app.weather.api

import amap.poi.model.ApiResponse
import amap.poi.model.CommonConfig
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 通用配置接口。
 *
 * Common configuration interface.
 */
interface CommonConfigService {
    /**
     * A leading slash makes Retrofit drop any path in the base URL.
     */
    @GET("/common/config")
    fun fetchCommonConfig(): Observable<ApiResponse<CommonConfig>>
}
