package app.weather.common

/** The minute-by-minute precipitation curve. */
class PrecipitationCurve {
    /** One minute of it: the time and the precipitation then. */
    class Point(val time: Long, val value: Float)
}
