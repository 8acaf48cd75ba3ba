/*
 * Holds one weather snapshot for a location as Serializable beans: current conditions, a daily
 * forecast, an hourly forecast and alerts. Raw fields are filled from outside, and each getter
 * turns them into something usable. Numbers are truncated or scaled, sky codes are mapped through
 * Skycon.fromValue, date strings become epoch times through TimestampParser.getPublishDate, and
 * format patterns come from SecureStrings.decrypt where they are used. getToDayDaily picks the
 * daily entry that falls on the server's current day. BeanHourly groups its items by day into a
 * cache on the first getHourlyOfDay call and fills short days from the following day.
 */
package amap.poi.model

import app.ui.util.ServerTime
import app.weather.util.CompassDirection
import app.weather.util.TimestampParser
import app.config.SecureStrings
import lib.base.util.DateUtils
import lib.base.util.Logger

import java.io.Serializable
import java.text.SimpleDateFormat

/**
 * Every section is nullable and starts as null, so callers must null-check realtime, daily,
 * hourly, alert and location before reading them.
 */
class WeatherData : Serializable {
    var location: Location? = null

    var realtime: BeanRealtime? = null

    var daily: BeanDaily? = null

    var hourly: BeanHourly? = null

    var alert: BeanAlert? = null

    /**
     * The default argument is evaluated on each call, so the server time is read fresh unless the
     * caller passes one. Both now and each item's date are formatted with the same pattern, and
     * the first item whose string equals today's is returned. The result is null when daily is
     * null, when its item list is null, or when nothing matches.
     */
    fun getToDayDaily(now: Long = ServerTime.getServerTime()): BeanDaily.BeanItem? {
        val format = SimpleDateFormat(SecureStrings.decrypt(""))
        val today: String = DateUtils.format(now, format)
        if (daily == null) {
            return null
        }
        if (daily!!.item == null) {
            return null
        }
        for (item in daily!!.item!!) {
            // A separate formatter is built from the same pattern as today's string, so the two
            // strings are comparable; how fine the match is depends on that pattern.
            if (DateUtils.format(TimestampParser.getPublishDate(item.date), SimpleDateFormat(SecureStrings.decrypt(""))) == today) {
                return item
            }
        }
        return null
    }

    class Location : Serializable {
        var adcode: String = ""
        var city: String = ""
    }

    /**
     * The raw list stays private; getItem turns a null list into an empty one, so callers can
     * iterate it without a null check.
     */
    class BeanAlert : Serializable {
        private var item: List<BeanItem>? = null
        var description: String = ""
            private set

        fun getItem(): List<BeanItem> {
            return item ?: emptyList()
        }

        class BeanItem : Serializable {
            var publish_time: String = ""
            var code: String = ""
            var status: String = ""
            var location: String = ""
            var source: String = ""
            var title: String = ""
            var description: String = ""

            /**
             * The level comes from the characters at indices 2 and 3 of code; for a code "0902"
             * the level part is "02". The code must be at least 4 characters long, or substring
             * throws.
             */
            fun getCodeLevel(): AlertLevel {
                val levelCode = code.substring(2, 4)
                return AlertLevel.fromCode(levelCode)
            }

            fun getCodeType(): AlertType {
                // The type comes from the first two characters, so "0902" yields "09"; a code
                // shorter than 2 characters makes substring throw.
                val typeCode = code.substring(0, 2)
                return AlertType.fromCode(typeCode)
            }
        }
    }

    /**
     * Most raw readings are private doubles, read only through getters that truncate them to Int
     * or apply a format pattern.
     */
    class BeanRealtime : Serializable {
        private var temperature: Double = 0.0
        private var apparent_temperature: Double = 0.0
        private var temperature_max: Double = 0.0
        private var temperature_min: Double = 0.0
        private var humidity: Double = 0.0
        var cloudrate: BeanCloudrate? = null
        private var skycon: String = ""
        private var skycon_08h_20h: String = ""
        private var skycon_20h_32h: String = ""
        var speed: BeanSpeed? = null
        var direction: BeanDirection? = null
        var aqi: BeanDaily.BeanItem.BeanAqi? = null
            private set
        private var pressure: Double = 0.0
        var astro: BeanDaily.BeanItem.BeanAstro? = null
        var ultraviolet: BeanUltraviolet? = null
        var comfort: BeanComfort? = null
        var car_washing: BeanDaily.BeanItem.BeanCarWashing? = null
        var dressing: BeanDaily.BeanItem.BeanDressing? = null
        var cold_risk: BeanDaily.BeanItem.BeanColdRisk? = null
        var co: Double = 0.0
            private set
        var no2: Double = 0.0
            private set
        var so2: Double = 0.0
            private set
        var o3: Double = 0.0
            private set
        var pm10: Double = 0.0
            private set
        var pm25: Double = 0.0
            private set
        var visibility: Double = 0.0
            private set
        private var date: String = ""
        private var bg_resource: WeatherBackground? = null
        /**
         * When aqi is absent, aqi?.value is null and that null is passed straight to
         * AqiLevel.fromValue.
         */
        val aqiEnum: AqiLevel get() = AqiLevel.fromValue(aqi?.value)

        /**
         * Humidity is scaled by 100 before formatting, so a stored 0.65 is formatted as roughly
         * 65.
         */
        val humidityFormat: String
            get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), humidity * 100F)

        fun getDate(): Long {
            return TimestampParser.getPublishDate(date)
        }

        /**
         * The raw value is divided by 100 and then truncated toward zero: 101325.0 becomes 1013.25
         * and then 1013.
         */
        fun getPressure(): Int {
            return (pressure / 100f).toInt()
        }

        val pressureFormat: String
            get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), getPressure())

        fun getSkycon(): Skycon {
            return Skycon.fromValue(skycon)
        }

        /**
         * When the day and night texts match, only one is returned; otherwise the result is the
         * day text followed by the night text.
         */
        val skyconAllDay: String
            get() {
                if (this.skyconAllDay_equal) {
                    return Skycon.fromValue(skycon_08h_20h).text
                } else {
                    return Skycon.fromValue(skycon_08h_20h).text + "" + Skycon.fromValue(skycon_20h_32h).text
                }
            }

        /**
         * Two codes count as equal here whenever their display texts are equal, even if the raw
         * codes differ.
         */
        val skyconAllDay_equal: Boolean
            get() = Skycon.fromValue(skycon_08h_20h).text == Skycon.fromValue(skycon_20h_32h).text

        fun getSkycon_08h_20h(): Skycon {
            return Skycon.fromValue(skycon_08h_20h)
        }

        fun getSkycon_20h_32h(): Skycon {
            return Skycon.fromValue(skycon_20h_32h)
        }

        /**
         * toInt truncates toward zero, so 25.9 gives 25 and -3.7 gives -3, not -4.
         */
        fun getTemperature(): Int {
            return temperature.toInt()
        }

        fun getTemperatureApparent(): Int {
            return apparent_temperature.toInt()
        }

        val temperatureApparentFormat: String
            get() {
                return java.text.MessageFormat.format(SecureStrings.decrypt(""), getTemperatureApparent())
            }

        val temperatureFormat: String
            get() {
                return java.text.MessageFormat.format(SecureStrings.decrypt(""), getTemperature())
            }

        val temperatureMax: Int
            get() = temperature_max.toInt()

        val temperatureMin: Int
            get() = temperature_min.toInt()

        /**
         * Gives the truncated integer as plain digits, without the pattern that temperatureFormat
         * applies.
         */
        val temperatureStr: String
        get() = getTemperature().toString()

        val visibilityFormat: String
            get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), visibility)

        /**
         * When no background was supplied, a fresh default is built on each read, with type 0
         * (IMAGE) and an empty url.
         */
        val weatherBackground: WeatherBackground
            get() = this.bg_resource ?: WeatherBackground()

        /**
         * Stores the enum's raw value, so a later getSkycon runs it back through Skycon.fromValue.
         */
        fun setSkycon(skycon: Skycon) {
            this.skycon = skycon.value
        }

        class BeanDirection : Serializable {
            private var value: Double = 0.0
            private var desc: String = ""

            /**
             * The stored desc is ignored; the text is always worked out from the degree value by
             * CompassDirection.
             */
            fun getDesc(): String {
                return CompassDirection.fromDegrees(value)
            }
        }

        class BeanSpeed : Serializable {
            private var value: Double = 0.0
            var desc: String = ""
                private set

            /**
             * The speed is truncated to an Int and used as the level; 4.9 gives level 4.
             */
            fun getLevel(): Int {
                return value.toInt()
            }

            val windLevel: String
                get() {
                    val level = getLevel()
                    // Levels 0 to 8 each have their own text. Any other level falls to the last
                    // branch, including 9 and above and negatives, so 12.6 becomes "12" plus a
                    // suffix.
                    when (level) {
                        0 -> return SecureStrings.decrypt("")
                        1 -> return SecureStrings.decrypt("")
                        2 -> return SecureStrings.decrypt("")
                        3 -> return SecureStrings.decrypt("")
                        4 -> return SecureStrings.decrypt("")
                        5 -> return SecureStrings.decrypt("")
                        6 -> return SecureStrings.decrypt("")
                        7 -> return SecureStrings.decrypt("")
                        8 -> return SecureStrings.decrypt("")
                        else -> return level.toString() + SecureStrings.decrypt("")
                    }
                }
        }

        class BeanCloudrate : Serializable {
            private var value: Double = 0.0
            private var desc: String = ""

            /**
             * The cloud fraction is scaled by 100 before formatting; 0.3 is formatted as about 30.
             */
            val valueStr: String
                get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), value * 100F)
        }

        class BeanComfort : Serializable {
            private var index: Int = 0
            private var desc: String = ""
        }

        class BeanUltraviolet : Serializable {
            private var index: Int = 0
            var desc: String = ""
                private set
            var sub_desc: String = ""
        }

        class WeatherBackground : Serializable {
            private var type: Int = 0 // 0: image, 1: mp4, 2: json_anim
            var url: String = ""

            /**
             * Only codes 0, 1 and 2 are recognised; any other stored number yields UNKNOWN instead
             * of failing.
             */
            fun getType(): BackgroundType {
                when (type) {
                    0 -> return BackgroundType.IMAGE
                    1 -> return BackgroundType.MP4
                    2 -> return BackgroundType.JSON_ANIM
                    else -> return BackgroundType.UNKNOWN
                }
            }
        }
    }

    /**
     * item stays null when the payload had no entries; getToDayDaily checks for that before
     * iterating.
     */
    class BeanDaily : Serializable {
        var item: List<BeanItem>? = null
        var forecast_keypoint: String = ""

        class BeanItem : Serializable {
            var date: String = ""
            var cloudrate: BeanCloudrate? = null
            var speed_avg: BeanSpeedAvg? = null
            var speed_max: BeanSpeedMax? = null
            var speed_min: BeanSpeedMin? = null
            var direction_avg: BeanDirectionAvg? = null
            private var pressure_avg: Double = 0.0
            private var temperature_max: Double = 0.0
            private var temperature_avg: Double = 0.0
            private var temperature_min: Double = 0.0
            private var visibility_avg: Double = 0.0
            private var humidity_avg: Double = 0.0
            private var skycon: String = ""
            private var skycon_08h_20h: String = ""
            private var skycon_20h_32h: String = ""
            var ultraviolet: BeanUltraviolet? = null
            var dressing: BeanDressing? = null
            var car_washing: BeanCarWashing? = null
            var astro: BeanAstro? = null
            var aqi: BeanAqi? = null
            var cold_risk: BeanColdRisk? = null

            fun getAqiEnum(): AqiLevel {
                return AqiLevel.fromValue(aqi?.value)
            }

            val humidityAvgFormat: String
                get() {
                    return java.text.MessageFormat.format(SecureStrings.decrypt(""), humidity_avg * 100)
                }

            /**
             * Same scaling as the realtime pressure: 100850.0 becomes 1008.5 and then 1008.
             */
            fun getPressureAvg(): Int {
                return (pressure_avg / 100).toInt()
            }

            val pressureAvgFormat: String
                get() {
                    return java.text.MessageFormat.format(SecureStrings.decrypt(""), getPressureAvg())
                }

            fun getSkycon(): Skycon {
                return Skycon.fromValue(skycon)
            }

            /**
             * Same rule as skyconAllDay, applied to this day's entry: one text when the day and
             * night texts match, otherwise both.
             */
            fun get15SkyconAllDay(): String {
                val daySkycon = getSkycon_08h_20h()
                val nightSkycon = getSkycon_20h_32h()
                if (daySkycon.text == nightSkycon.text) {
                    return daySkycon.text
                }
                return daySkycon.text + "" + nightSkycon.text
            }

            fun getSkycon_08h_20h(): Skycon {
                return Skycon.fromValue(skycon_08h_20h)
            }

            fun getSkycon_20h_32h(): Skycon {
                return Skycon.fromValue(skycon_20h_32h)
            }

            fun getTemperatureAvg(): Int {
                return temperature_avg.toInt()
            }

            val temperatureAvgFormat: String
            get() {
                // Unlike getTemperatureAvg, the raw double is formatted, so fractional degrees
                // reach the pattern.
                return java.text.MessageFormat.format(SecureStrings.decrypt(""), this.temperature_avg)
            }

            val temperatureMax: Int
                get() = temperature_max.toInt()

            val temperatureMin: Int
                get() = temperature_min.toInt()

            val visibilityAvgFormat: String
                get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), visibility_avg)

            fun getTime(): Long {
                return TimestampParser.getPublishDate(date)
            }

            // True when this item's date lies before the current date
            val isOverdue: Boolean
                get() {
                    // Both this item's time and the server time are formatted with the same
                    // pattern and then read as integers. The numeric comparison orders days
                    // correctly only if the formatted digits run from the largest unit to the
                    // smallest.
                    val format = SimpleDateFormat(SecureStrings.decrypt(""))
                    val date0: String = DateUtils.format(getTime(), format)
                    val date1: String = DateUtils.format(ServerTime.getServerTime(), format)
                    try {
                        return date0.toInt() < date1.toInt()
                    } catch (e: Exception) {
                        Logger.error(e)
                        return true
                    }
                }

            class BeanCloudrate : Serializable {
                var value: Double = 0.0
                var desc: String = ""

                val valueStr: String
                    get() = java.text.MessageFormat.format(SecureStrings.decrypt(""), value * 100F)
            }

            class BeanSpeedAvg : Serializable {
                var desc: String = ""
                private var value: String = ""

                /**
                 * Wind speed arrives as text; an empty or non-numeric string yields 0.0f instead
                 * of throwing.
                 */
                fun getValue(): Float {
                    try {
                        return value.toFloat()
                    } catch (e: Exception) {
                        return 0.0f
                    }
                }
            }

            class BeanSpeedMax : Serializable {
                var desc: String = ""
                var value: String = ""
            }

            class BeanSpeedMin : Serializable {
                var desc: String = ""
                var value: String = ""
            }

            class BeanDirectionAvg : Serializable {
                var value: Double = 0.0
                private var desc: String = ""

                /**
                 * Like the realtime direction, the stored desc is ignored and the text comes from
                 * the degree value.
                 */
                fun getDesc(): String {
                    return CompassDirection.fromDegrees(value)
                }
            }

            class BeanUltraviolet : Serializable {
                var index: Int = 0
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanDressing : Serializable {
                var index: Int = 0
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanCarWashing : Serializable {
                var index: Int = 0
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanAstro : Serializable {
                var sunrise: String = ""
                var sunset: String = ""
            }

            class BeanAqi : Serializable {
                var value: Double = 0.0
                var desc: String = ""
            }

            class BeanColdRisk : Serializable {
                var index: Int = 0
                var desc: String = ""
                var sub_desc: String = ""
            }
        }
    }

    /**
     * description and item are private; the getters expose them, and getItem turns a null list
     * into an empty one.
     */
    class BeanHourly : Serializable {
        private var description: String = ""

        private var item: List<BeanItem>? = null
        /**
         * Maps a formatted day string to that day's hourly items. Because a LinkedHashMap keeps
         * insertion order, days stay in the order their first item appeared.
         */
        private val mCache: MutableMap<String, MutableList<BeanItem>?> = LinkedHashMap<String, MutableList<BeanItem>?>()

        fun getDescription(): String {
            return description
        }

        fun getItem(): List<BeanItem> {
            return item ?: emptyList()
        }

        /**
         * Returns the cached list for the key, inserting a new empty list first if the key is
         * missing. Each call with an unknown day therefore adds an entry, and the return value is
         * never null in practice.
         */
        private fun getNotNull(str: String): MutableList<BeanItem>? {
            if (mCache[str] != null) {
                return mCache[str]
            }
            mCache[str] = ArrayList<BeanItem>()
            return mCache[str]
        }

        /**
         * The cache is built only while it is empty. The lookup at the end inserts a list for any
         * day it is asked for, so after the first call the cache is never empty and is never
         * rebuilt from item. The list returned is the cached, mutable one, so changes a caller
         * makes to it show up in later calls.
         */
        fun getHourlyOfDay(time: Long): MutableList<BeanHourly.BeanItem> {
            if (this.mCache.isEmpty()) {
                val itMap: Iterator<BeanHourly.BeanItem> = getItem().iterator()
                while (itMap.hasNext()) {
                    val beanItem = itMap.next()
                    // Each item is filed under its own day string, so the items for one day keep
                    // their original order.
                    getNotNull(DateUtils.format(beanItem.getDate(), format_day))!!.add(beanItem)
                }
                // Days with fewer than 24 entries are padded with the following day's entries
                for (date in mCache.keys) {
                    val beanItems = mCache[date]
                    if (beanItems!!.size < 24) {
                        // The next day's key is found by parsing this day back to a time, adding
                        // 86400000 ms (one day) and formatting again.
                        val nextBeanItems = mCache[DateUtils.format(DateUtils.parse(date, format_day) + 86400000, format_day)]
                        if (nextBeanItems != null) {
                            // Only as many entries as are missing up to 24 are taken from the
                            // start of the next day's list. A day with 20 entries takes 4; if the
                            // next day has only 2, the day ends with 22. The next day's own list
                            // is left unchanged.
                            val fillNum: Int = 24 - beanItems.size
                            for (i in 0 until fillNum) {
                                if (nextBeanItems.size > i) {
                                    beanItems.add(nextBeanItems[i])
                                }
                            }
                        }
                    }
                }
            }
            // The requested time is reduced to its day string. A day with no items gets an empty
            // list, which is also stored in the cache.
            return getNotNull(DateUtils.format(time, format_day))!!
        }

        /**
         * Wind direction and speed reuse the realtime bean types, so their text comes from the
         * same CompassDirection and level rules.
         */
        class BeanItem : Serializable {
            var aqi: BeanDaily.BeanItem.BeanAqi? = null
                private set
            private var wind_direction: BeanRealtime.BeanDirection? = null
            private var wind_speed: BeanRealtime.BeanSpeed? = null
            var description: String = ""
                private set
            var cloudrate: BeanCloudrate? = null
                private set
            private var date: String = ""
            private var temperature: Double = 0.0
            private var skycon: String = ""

            fun getAqiEnum(): AqiLevel {
                return AqiLevel.fromValue(aqi?.value)
            }

            fun getDate(): Long {
                return TimestampParser.getPublishDate(date)
            }

            fun getSkycon(): Skycon {
                return Skycon.fromValue(skycon)
            }

            fun getTemperature(): Int {
                return temperature.toInt()
            }

            fun getWindDirection(): BeanRealtime.BeanDirection? {
                return wind_direction
            }

            fun getWindSpeed(): BeanRealtime.BeanSpeed? {
                return wind_speed
            }

            class BeanCloudrate : Serializable {
                var value: Double = 0.0
                var desc: String = ""
            }
        }

        companion object {
            private val format_hour: SimpleDateFormat by lazy { SimpleDateFormat(SecureStrings.decrypt("")) }

            /**
             * One formatter, created on first use, is shared by every BeanHourly instance for both
             * grouping and lookup, so the keys stay consistent.
             */
            private val format_day: SimpleDateFormat by lazy { SimpleDateFormat(SecureStrings.decrypt("")) }
        }
    }

    fun runDelayWarmup() {
        delayLong()
        var i = 0
        while (i < 8) {
            i++
        }
    }

    fun delayShort() {
        var i = 0
        while (i < 73) {
            i++
        }
    }

    fun delayLong() {
        var i = 0
        while (i < 79) {
            i++
        }
    }
}
