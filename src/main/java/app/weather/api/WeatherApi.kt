package app.weather.api

import amap.poi.model.AdcodeList
import amap.poi.model.ApiResponse
import amap.poi.model.CovidStats
import amap.poi.model.FeedItem
import amap.poi.model.PrecipitationData
import amap.poi.model.WeatherData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    // =========================
    // 视频接口 / Video Interface
    // =========================

    /**
     * 获取最新视频
     * Gets the latest video
     */
    @GET("video/last")
    fun fetchLatestVideo(): Observable<ApiResponse<FeedItem>>

    /**
     * 获取指定地区视频列表
     * Gets the video list for an adcode
     */
    @GET("video/last/list")
    fun fetchVideoList(@Query("adcode") adcode: String): Observable<ApiResponse<List<FeedItem>>>

    /**
     * 获取指定地区最新视频
     * Gets latest video for adcode（region ID）
     */
    @GET("video/last")
    fun fetchLastVideo(
        @Query("adcode") adcode: String,
    ): Observable<ApiResponse<FeedItem>>

    /**
     * 标签接口
     * Tag endpoint
     */
    @GET("common/tag")
    fun updateTags(
        @Query("adcode") adcode: String,
        @Query("tags") tags: String,
        @Query("alias") alias: String
    ): Observable<ApiResponse<Any>>
    // =========================
    // 天气 & 疫情 / Weather & Epidemic
    // =========================

    /**
     * 首页天气
     * Homepage weather
     */
    @GET("weather/home")
    fun fetchHomeWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String,
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherData>>

    /**
     * 首页天气（仅小时步长与尺寸）
     * Homepage weather (hour steps and size only)
     */
    @GET("weather/home")
    fun fetchHomeWeatherSteps(
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherData>>

    /**
     * 分钟级降水预报
     * Minutely precipitation forecast
     */
    @GET("weather/minutely")
    fun fetchMinutelyWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String
    ): Observable<ApiResponse<PrecipitationData>>

    /**
     * 获取疫情信息
     * Gets epidemic info
     */
    @GET("/weather/epidemic")
    fun fetchEpidemicInfo(): Observable<ApiResponse<CovidStats>>

    @GET("adcode/list")
    fun fetchAdcodeList(): Observable<ApiResponse<AdcodeList>>
}
