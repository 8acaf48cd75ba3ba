package core.main.widget.chart.item

/** One day of the 15-day chart: day and night conditions, temperatures, wind and AQI. */
class ChartItem(
    val time: Long,
    val dayText: String,
    val nightText: String,
    val dayIcon: Int,
    val nightIcon: Int,
    val temperatureMax: Int,
    val temperatureMin: Int,
    val windDirection: String,
    val windLevel: Float,
    val aqiName: String,
    val aqiColor: Int
)
