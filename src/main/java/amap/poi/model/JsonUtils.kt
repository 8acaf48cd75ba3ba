/*
 * Kotlin extensions that convert strings to objects and objects to JSON, all through one Gson
 * instance that is created lazily on first use; JvmName exposes them to Java as JsonUtils.
 */
@file:JvmName("JsonUtils")

package amap.poi.model

import com.google.gson.Gson
import java.lang.reflect.Type

private val gsonLazy = lazy { Gson() }
val gson: Gson
    get() = gsonLazy.value

/**
 * json转对象，如果是 数组内容请使用 fromJsonType
 */
fun <T> String.fromJsonClass(cls: Class<T>): T {
    return gson.fromJson(this, cls)
}

/**
 * json转对象，按 Type 反序列化
 */
fun <T> String.fromJsonType(typeOfT: Type): T {
    return gson.fromJson(this, typeOfT)
}

fun Any.toJson(): String {
    return gson.toJson(this)
}
