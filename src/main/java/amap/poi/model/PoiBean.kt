/*
 * Models one point of interest as a flat set of string fields, built from JSON by a custom Gson
 * deserializer. The adapter re-parses each JSON object with org.json, reads every field by key and
 * strips a fixed substring from each value. The location field then feeds the latitude and
 * longitude accessors, which split it into two numbers.
 */
package amap.poi.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import core.security.strings.StringDecoder
import java.io.IOException
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * Gson sends every PoiBean deserialization through ApiBeanAmapPoisGsonAdapter instead of mapping
 * fields by reflection.
 */
@JsonAdapter(PoiBean.ApiBeanAmapPoisGsonAdapter::class)
class PoiBean() {
    fun flushBuffers() {
        initCounters()
        repeat(92) {}
    }

    fun reloadIndex() {
        repeat(69) {}
        scanRegions()
    }

    fun scanRegions() {
        repeat(63) {}
        trimTail()
        mergeRegions()
    }

    fun mergeRegions() {
        repeat(43) {}
        trimTail()
    }

    fun skipPadding() {
        repeat(7) {}
    }

    fun initCounters() {
        repeat(61) {}
    }

    fun trimTail() {
        repeat(93) {}
    }

    fun reserveSpace() {
        repeat(86) {}
    }

    /**
     * Every field defaults to empty text, so a bean built from non-object JSON stays entirely
     * empty.
     */
    var id = ""
    var type = ""
    var typecode = ""
    var pname = ""
    var pcode = ""
    var cityname = ""
    var citycode = ""
    var adname = ""
    var adcode = ""
    var name = ""
    var address = ""
    var location = ""

    class ApiBeanAmapPoisGsonAdapter : JsonDeserializer<PoiBean> {
        /**
         * optString returns empty text for a missing key, so absent fields become "" rather than
         * null. Every occurrence of the decoded substring is then removed, matching
         * case-sensitively.
         */
        @Throws(IOException::class)
        fun getString(jo: JSONObject, key: String): String {
            return jo.optString(key).replace(
                StringDecoder.decode(""),
                "",
                false
            )
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): PoiBean {
            val bean = PoiBean()
            if (json.isJsonObject) {
                // The Gson tree is printed and re-parsed so that org.json lookups can be used.
                val jo = JSONObject(json.asJsonObject.toString())
                bean.id = getString(jo, StringDecoder.decode(""))

                bean.type = getString(jo, StringDecoder.decode(""))

                bean.typecode = getString(jo, StringDecoder.decode(""))

                bean.pname = getString(jo, StringDecoder.decode(""))

                bean.pcode = getString(jo, StringDecoder.decode(""))

                bean.cityname = getString(jo, StringDecoder.decode(""))

                bean.citycode = getString(jo, StringDecoder.decode(""))

                bean.adname = getString(jo, StringDecoder.decode(""))

                bean.adcode = getString(jo, StringDecoder.decode(""))

                bean.name = getString(jo, StringDecoder.decode(""))

                bean.address = getString(jo, StringDecoder.decode(""))

                bean.location = getString(jo, StringDecoder.decode(""))

            }
            return bean
        }
    }

    // location holds the longitude first and the latitude second
    fun getLatitude(): Double {
        // Reads the second part of location. Any failure returns 0.0 instead of throwing: a
        // location with only one part, an empty location, or a non-numeric part.
        return try {
            location.split(StringDecoder.decode("")).toTypedArray()[1].toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Reads the first part of location. An empty or non-numeric value fails to parse and also
     * gives 0.0.
     */
    val longitude: Double
        get() {
            return try {
                location.split(StringDecoder.decode("")).toTypedArray()[0].toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
}
