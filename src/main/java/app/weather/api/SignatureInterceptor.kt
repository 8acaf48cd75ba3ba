package app.weather.api

import amap.poi.model.ApiResponse
import amap.poi.model.CryptoUtils
import amap.poi.model.gson
import lib.base.util.Logger
import app.ui.util.ServerTime
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import core.security.strings.StringDecoder
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 签名拦截器：
 * - URL 以指定前缀开头的请求直接透传（不处理）
 * - 其他请求：注入请求头 → 成功响应解密 data 字段并重写响应体
 *
 * Signature Interceptor:
 * - Passes through requests whose URL starts with a given prefix without processing
 * - For other requests: adds headers → decrypts the data field of successful responses and rewrites the body
 */
class SignatureInterceptor : Interceptor {
    // 密钥派生参数 / Key derivation parameters
    private val seed = 1919792449
    private val salt = StringDecoder.decode("")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        // 透传请求：不加请求头也不解密
        // Pass-through requests: no headers, no decryption
        if (url.startsWith(StringDecoder.decode(""))) {
            return chain.proceed(request)
        }
        // 注入请求头 / Inject request headers
        val headers = ApiClient.getApiHeader().get()
        val newRequest = request.newBuilder().headers(Headers.of(headers)).build()
        var response = chain.proceed(newRequest)

        // 仅对成功响应进行解密 / Only decrypt successful responses
        if (response.isSuccessful) {  // 2xx
            var bodyStr: String? = null
            var decryptEx: Exception? = null
            try {
                // 解析响应体 / Parse response body
                bodyStr = response.body()?.string() ?: StringDecoder.decode("")
                val envelope = gson.fromJson<ApiResponse<String>>(bodyStr, ApiResponse::class.java)
                val time = envelope.time
                if (time > 0L) {
                    ServerTime.setServerTime(time, 0L)
                }

                // 派生密钥并解密 data 字段 / Derive the key and decrypt the data field
                val derivedKey = CryptoUtils.deriveKey(seed, salt)
                val decrypted = CryptoUtils.decrypt(derivedKey, envelope.data ?: "")

                if (decrypted != null) {
                    // 解密结果作为新 data 放入结果 / Use decrypted data as new data
                    val decryptedJsonElement: JsonElement =
                        if (decrypted.startsWith(StringDecoder.decode(""))) gson.fromJson(decrypted, JsonObject::class.java)
                        else gson.fromJson(decrypted, JsonArray::class.java)
                    val newEnvelope = ApiResponse.create(envelope, decryptedJsonElement)
                    val newJson = gson.toJson(newEnvelope)
                    // 替换响应体 / Replace response body
                    response = response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newJson))
                        .build()
                } else {
                    // 解密无结果：code 为 -1，data 为 null
                    // No decryption result: code -1, data null
                    val failEnvelope = ApiResponse.create(
                        -1, StringDecoder.decode(""),
                        envelope.timezone, envelope.server_time, null
                    )
                    val newJson = gson.toJson(failEnvelope)
                    response = response.newBuilder()
                        .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newJson))
                        .build()
                }
            } catch (e: Exception) {
                decryptEx = e  // 读取/解析/解密失败 / Read, parse or decryption failure
            }
            if (decryptEx != null) {
                System.err.println(StringDecoder.decode("") + bodyStr)
                decryptEx.printStackTrace()
                val newJson = gson.toJson(ApiResponse.create(-1, StringDecoder.decode(""), "", 1L, null))
                response = response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse(StringDecoder.decode("")), newJson))
                    .build()
            }

        }

        // 非 2xx 直接返回原响应 / Return original response for non-2xx
        return response
    }

    /**
     * 分割超长消息，避免日志截断 / Split long messages to avoid log truncation
     */
    fun splitMessage(msg: String): List<String> {
        val maxLogLength = 0xC00  // 3072
        val chunks = mutableListOf<String>()
        var remaining = msg
        while (remaining.length > maxLogLength) {
            chunks.add(remaining.substring(0, maxLogLength))
            remaining = remaining.substring(maxLogLength)
        }
        chunks.add(remaining)
        return chunks
    }

    fun logLong(msg: String) {
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        splitMessage(msg).forEach { chunk ->
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + chunk)
        }
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
