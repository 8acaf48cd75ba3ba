package app.weather.api

import app.request.signing.ParamSource
import app.request.signing.RequestParams
import app.ui.util.MetaDataReader
import com.google.gson.Gson
import core.security.strings.StringDecoder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.TimeUnit

object ApiClient {
    // 请求头参数源，用于在每个请求中注入请求头
    // Header parameters source used to inject headers into each request
    private var header: ParamSource? = null

    /**
     * 获取请求头参数源，未设置时使用默认实现
     * Returns the header source, falling back to the default implementation
     */
    fun getApiHeader(): ParamSource {
        if (header == null) {
            header = RequestParams()
        }
        return header!!
    }

    fun setApiHeader(apiheader: ParamSource) {
        header = apiheader
    }

    // --- 服务入口 / Service entry points ---

    val statsService: StatsService
        get() = createRetrofit(StringDecoder.decode("").ifEmpty { serverUrl() }).create(StatsService::class.java)

    val weatherService
        get() = createRetrofit(StringDecoder.decode("").ifEmpty { serverUrl() }).create(WeatherApi::class.java)

    // --- 私有配置 / Private configuration ---

    /**
     * 天气服务器地址：清单 meta-data 的设置（在隐藏地址为空时使用）
     * The weather server's address: the manifest meta-data setting, used where the hidden address is empty
     */
    private fun serverUrl(): String = MetaDataReader.getApplicationMetaData()?.getString(SERVER_URL_KEY) ?: ""

    const val SERVER_URL_KEY = "weather.server.url"

    /**
     * 构建 Retrofit 客户端（按 host 缓存）
     * Build Retrofit client (cached per host)
     */
    private val retrofitCache = HashMap<String, Retrofit>()
    private fun createRetrofit(host: String): Retrofit {
        return retrofitCache.getOrPut(host) {
            val okHttpClient = OkHttpClient.Builder().apply { OkHttpConfigurer.configure(this) }.build()
            Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    /**
     * OkHttp 配置：超时 + 拦截器 + 禁用代理
     * OkHttp config: timeouts + interceptor + no proxy
     */
    private object OkHttpConfigurer {
        fun configure(builder: OkHttpClient.Builder) {
            builder.apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
                addInterceptor(SignatureInterceptor())
                proxy(Proxy.NO_PROXY)
            }
        }
    }
}
