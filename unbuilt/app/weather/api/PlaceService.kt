package app.weather.api

import amap.poi.model.GeocodeResult
import amap.poi.model.PoiResponse
import app.ui.util.MetaDataReader
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 地点搜索与逆地理编码服务。
 *
 * Place search and reverse geocoding service.
 */
interface PlaceService {

    /**
     * 地点搜索
     * Place search
     */
    @GET("place/text")
    fun searchPlaces(
        @Query("keywords") keywords: String = "",
        @Query("types") types: String = c.f.a.d_2.a(""),
        @Query("offset") offset: Int = 60,
        @Query("page") page: Int = 1,
        @Query("children") children: Int = 1,
        @Query("citylimit") citylimit: Boolean = true,
        @Query("extensions") extensions: String = c.f.a.d_2.a(""),
        @Query("key") key: String = MetaDataReader.getMetaData().getString(c.f.a.d_2.a(""), "")
    ): Observable<PoiResponse>

    /**
     * 逆地理编码（坐标 → 地址）
     * Reverse geocode (coordinates → address)
     */
    @GET("geocode/regeo")
    fun regeocode(
        @Query("location") location: String,
        @Query("key") key: String = MetaDataReader.getMetaData().getString(c.f.a.d_2.a(""), "")
    ): Observable<GeocodeResult>
}
