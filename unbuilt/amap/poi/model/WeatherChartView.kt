/*
 * Draws a horizontal forecast chart in which each weather entry gets a fixed-width column holding
 * a date label, an icon, the weather text, a temperature number and a dot on a smoothed
 * temperature curve. setData passes the list to the inner DrawView, whose setItems works out one
 * ChartPoint of pixel coordinates per entry and builds the curve path. onMeasure then sizes the
 * view from the entry count, and onDraw paints from those cached values. Every element is drawn
 * through one shared StyledPaint, which is given a PaintEffect just before each draw. Items and
 * their ChartPoints are matched by index, so both lists must come from the same setItems call.
 */
package amap.poi.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.common.util.DisplayUtil
import app.common.util.TimeUtil
import app.config.SecureStrings
import app.ui.util.ResHelper
import app.ui.util.ServerTime
import app.ui.util.StyledPaint
import java.text.SimpleDateFormat

/**
 * 未来天气图表
 */
class WeatherChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ChartBaseView(context, attrs, defStyle) {
    /**
     * Width of one column in pixels: column i spans i*itemWidth to (i+1)*itemWidth, and DrawView's
     * measured width is this times the item count.
     */
    private val itemWidth = DisplayUtil.dpToPx(61f)
    /**
     * Fixed measured height of DrawView; every row position and every curve point is a fraction of
     * it.
     */
    private val chartHeight: Int = DisplayUtil.dpToPx(170f) //rect高度
    /**
     * Also sets the stroke width of both the curve and the dot, which is half this radius.
     */
    private val dotRadius: Float = DisplayUtil.dpToPx(3.2f).toFloat() //point半径

    private var drawView: DrawView? = null

    /**
     * One forecast entry; its constructor fields are private and are read only through the getters
     * below.
     */
    data class WeatherItem(
        private val time: Long,
        private val weather_text: String,
        private val weather_ico: Int,
        private val tempe: Int
    ) {
        /**
         * 返回当前项标签
         */
        val dateLabel: String
            get() {
                // Formats the server's current time and the item's time with the same pattern; an
                // item on the server's current day gets the fixed label instead of its own
                // formatted date.
                val now: Long = ServerTime.getServerTime()
                val today = TimeUtil.formatMillis(now, SimpleDateFormat(SecureStrings.encrypt("")))
                val timeDate = TimeUtil.formatMillis(time, SimpleDateFormat(SecureStrings.encrypt("")))
                return if (today == timeDate) {
                    SecureStrings.encrypt("")
                } else {
                    timeDate
                }
            }

        val timeMillis: Long
            get() = time

        fun getWeatherLabel(): String {
            return weather_text
        }

        val tempeValue: Int
            get() = tempe


        val iconId: Int
            get() = weather_ico

        /**
         * Same comparison as dateLabel; when true, onDraw draws the date in the highlighted style.
         */
        val isToday: Boolean
            get() {
                val now: Long = ServerTime.getServerTime()
                val today = TimeUtil.formatMillis(now, SimpleDateFormat(SecureStrings.encrypt("")))
                val timeDate = TimeUtil.formatMillis(time, SimpleDateFormat(SecureStrings.encrypt("")))
                return today == timeDate
            }

    }

    /**
     * 绘制图表内容的子View
     */
    inner class DrawView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : View(context, attrs, defStyle) {
        /**
         * Null until setItems runs; while null, onDraw returns early and onMeasure reports zero
         * width.
         */
        private var items: List<WeatherItem>? = null
        private var bars: List<ChartPoint> = ArrayList()

        //温度线折点
        private var linePoints: List<PointF> = ArrayList()
        private val linePath = Path()
        /**
         * Lazy, so the cache is first fetched by the first draw that needs an icon.
         */
        private val bitmapCache: ResHelper.BitmapCache by lazy { ResHelper.getBitmapCache() }


        /**
         * Rebuilds all cached geometry and the curve; setData follows it with posted layout and
         * invalidate calls so the new values get measured and drawn.
         */
        fun setItems(list: List<WeatherItem>?) {
            this.items = list

            val rangeBars: MutableList<ChartPoint> = ArrayList()
            list?.let {
                //计算Y值
                fun getTempeY(tempe: Int): Float {
                    // Min and max are taken over the whole list, so each point's height is
                    // relative to that list's temperature range.
                    val maxTempe = it.maxByOrNull { it.tempeValue }?.tempeValue ?: 0
                    val minTempe = it.minByOrNull { it.tempeValue }?.tempeValue ?: 0
                    // Maps temperatures linearly onto fractions of chartHeight, from 0.93862814 at
                    // the minimum to 0.72202164 at the maximum, so warmer days sit higher; e.g.
                    // min 20, max 30 and tempe 25 give 0.93862814 - 0.5*0.2166065 ≈ 0.830.
                    // coerceAtLeast(1) avoids division by zero when all temperatures are equal,
                    // which puts every point at 0.9386.
                    val topHeight = 0.93862814f - (tempe - minTempe) / (maxTempe - minTempe).coerceAtLeast(1).toFloat() * 0.2166065f
                    return topHeight
                }

                list.forEachIndexed(fun(
                    i: Int,
                    it: WeatherItem
                ) {
                    // Column i starts at i*itemWidth and its centre is half a column further on;
                    // with a 100-px column, item 2 is centred at 250.
                    val xItem = (i * itemWidth).toFloat();
                    val centerX = xItem + itemWidth / 2f
                    // Rows sit at fixed fractions of chartHeight: 30, 80, 127 and 172 out of 277
                    // for the date, icon, weather text and temperature number. The curve points
                    // (about 0.72 to 0.94) lie below the number row at about 0.62.
                    val dateY = chartHeight * 30 / 277f
                    val iconY = chartHeight * 80 / 277f
                    val weatherY = chartHeight * 127 / 277f
                    val tempeY = chartHeight * 172 / 277f
                    val tempePointY = chartHeight * getTempeY(it.tempeValue)
                    rangeBars.add(ChartPoint(centerX, dateY, iconY, weatherY, tempeY, tempePointY))
                }
                )
            }
            bars = rangeBars

            //计算线折点
            linePoints = bars.map { PointF(it.centerX, it.tempePointTop) }
            // Without the reset, the new curve would be appended to the old one in the same Path.
            linePath.reset()
            BezierPaths.createBezierPath(linePath, linePoints) //温度曲线
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val items = items ?: return

            // The curve is drawn first so the dots and labels painted in the loop land on top of
            // it.
            paintStyler.set(lineStyle)
            canvas.drawPath(linePath, paintStyler)
            bars.forEachIndexed { i, item ->
                val wr = items[i]
                paintStyler.set(if (wr.isToday) highlightTextStyle else dimTextStyle)
                BezierPaths.drawTextCenter(canvas, wr.dateLabel, item.centerX, item.timeTop, paintStyler)

                paintStyler.set(iconStyle)
                BezierPaths.drawBitmapCenter(
                    canvas, bitmapCache.getBitmap(wr.iconId), item.centerX, item.iconTop, paintStyler
                )

                // Labels shorter than three characters get the full size-16 style; longer ones get
                // LongTextStyle at 0.7 times that size.
                paintStyler.set(if (wr.getWeatherLabel().length < 3) shortTextStyle else longTextStyle)
                BezierPaths.drawTextCenter(canvas, wr.getWeatherLabel(), item.centerX, item.weatherTop, paintStyler)

                paintStyler.set(timeTextStyle)
                BezierPaths.drawTextCenter(
                    canvas, wr.tempeValue.toString(), item.centerX, item.tempeTop, paintStyler
                )

                paintStyler.set(pointStyle)

                canvas.drawCircle(item.centerX, item.tempePointTop, dotRadius, paintStyler)
            }
        }

        /**
         * Ignores the incoming measure specs: width grows with the item count (7 items give 7
         * columns) and height is always chartHeight.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = (items?.size ?: 0) * itemWidth
            setMeasuredDimension(width, chartHeight)
        }
    }

    /**
     * Pixel positions for one column: the shared centre x, plus the y of each row and of the curve
     * point.
     */
    data class ChartPoint(
        private val x_center: Float,
        private val y_time: Float,
        private val y_ico: Float,
        private val y_weather: Float,
        private val y_tempe: Float,
        private val y_tempe_point: Float
    ) {
        val centerX: Float
            get() = x_center

        val timeTop: Float
            get() = y_time

        val iconTop: Float
            get() = y_ico

        val tempeTop: Float
            get() = y_tempe

        val weatherTop: Float
            get() = y_weather

        val tempePointTop: Float
            get() = y_tempe_point
    }

    object TimeTextStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite)
            paint.textSize = ResHelper.getDimension(R.dimen.text_size_15)
        }
    }

    object DimTextStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite_alp4)
            paint.textSize = ResHelper.getDimension(R.dimen.text_size_12)
        }
    }

    object HighlightTextStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite)
            paint.textSize = ResHelper.getDimension(R.dimen.text_size_12)
        }
    }

    object ShortTextStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite)
            paint.textSize = ResHelper.getDimension(R.dimen.text_size_16)
        }
    }

    object LongTextStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite)
            // Same colour as ShortTextStyle but 0.7 of its text size; onDraw picks it for weather
            // labels of three or more characters.
            paint.textSize = ResHelper.getDimension(R.dimen.text_size_16) * 0.7f
        }
    }

    object IconStyle : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = ResHelper.getColor(R.color.colorWhite)
        }
    }

    private val dimTextStyle = DimTextStyle
    private val highlightTextStyle = HighlightTextStyle
    private val shortTextStyle = ShortTextStyle
    private val longTextStyle = LongTextStyle
    private val iconStyle = IconStyle
    private val timeTextStyle = TimeTextStyle
    /**
     * The dot and the curve share colour and stroke width (half the dot radius); only lineStyle
     * sets the STROKE style.
     */
    private val pointStyle: StyledPaint.PaintEffect = object : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.color = 0xFFFFC002.toInt()
            paint.strokeWidth = dotRadius * 0.5f
        }
    }
    private val lineStyle: StyledPaint.PaintEffect = object : StyledPaint.PaintEffect {
        override fun apply(paint: Paint) {
            paint.style = Paint.Style.STROKE
            paint.color = 0xFFFFC002.toInt()
            paint.strokeWidth = dotRadius * 0.5f
        }
    }
    /**
     * A single Paint shared by every draw in DrawView; each element calls set with its own effect
     * right before it is drawn.
     */
    private var paintStyler = StyledPaint()


    init {
        drawView = DrawView(context, attrs, defStyle)
        // Width is WRAP_CONTENT, but DrawView's onMeasure sets its own width from the item count
        // and always uses chartHeight for its height.
        addView(drawView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        horizontalScrollBarEnabled = false
        setHorizontalFadingEdgeEnabled(false)
        setFadingEdgeLength(0)

        if (isInEditMode) {
            //设计模式测试数据。
            val tempeList = ArrayList<WeatherItem>()
            for (i in 0..24) {
                tempeList.add(WeatherItem(System.currentTimeMillis(), "", 0, 33))
            }
        }
    }

    fun warmUp() {
        repeat(52) {
        }
        warmUpExtra()
    }

    /**
     * Items are applied at once, while the remeasure and redraw are posted to run on a later pass
     * of the UI thread; both this view and DrawView request layout so the new content width is
     * picked up.
     */
    fun setData(datas: List<WeatherItem>?) {
        drawView?.setItems(datas)
        post {
            requestLayout()
            drawView?.requestLayout()
            drawView?.invalidate()
        }
    }

    fun warmUpExtra() {
        repeat(73) {
        }
    }
}
