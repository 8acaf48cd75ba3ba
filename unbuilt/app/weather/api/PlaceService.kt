package app.weather.api

import amap.poi.model.GeocodeResult
import amap.poi.model.PoiResponse
import app.ui.util.MetaDataReader
import core.security.strings.StringDecoder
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
        @Query("types") types: String = StringDecoder.decode(""),
        @Query("offset") offset: Int = 60,
        @Query("page") page: Int = 1,
        @Query("children") children: Int = 1,
        @Query("citylimit") citylimit: Boolean = true,
        @Query("extensions") extensions: String = StringDecoder.decode(""),
        @Query("key") key: String = MetaDataReader.getMetaData().getString(StringDecoder.decode(""), "")
    ): Observable<PoiResponse>

    /**
     * 逆地理编码（坐标 → 地址）
     * Reverse geocode (coordinates → address)
     */
    @GET("geocode/regeo")
    fun regeocode(
        @Query("location") location: String,
        @Query("key") key: String = MetaDataReader.getMetaData().getString(StringDecoder.decode(""), "")
    ): Observable<GeocodeResult>
}
