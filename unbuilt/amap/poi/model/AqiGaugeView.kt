/*
 * Draws a circular air-quality gauge: a 280-degree track with seven ticks, a thicker progress arc
 * whose length grows with the current value, a label, the number, a level text picked from
 * ascending thresholds, and a logo bitmap. updateAqi stores the value and logo and schedules a
 * redraw. onDraw first rebuilds all geometry through layoutArc, which must run before pathMeasure
 * or dashRange are read. One shared Paint is reset and reconfigured by setupPaint before each
 * element is drawn. Text and bitmap placement is delegated to BezierPaths helpers.
 */
package amap.poi.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.config.SecureStrings
import app.ui.util.ResourceUtils
import display.metrics.util.DensityUtils
import kotlin.math.cos
import kotlin.math.sin

class AqiGaugeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Shown until updateAqi supplies a real reading.
     */
    private var aqiValue: Float = 20f
    private var label = SecureStrings.decrypt("")
    private var logoResId = R.drawable.ic_aqi_logo
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    fun idleWaitA() {
        idleWaitG()
        for (i in 0 until 69) {
        }
    }

    private val arcPath = Path()
    private val progressPath = Path()
    private val tickStarts = mutableListOf<GaugePoint>()
    private val tickEnds = mutableListOf<GaugePoint>()
    /**
     * Both lateinit fields are assigned only in layoutArc; reading them before the first onDraw
     * would throw.
     */
    private lateinit var pathMeasure: PathMeasure
    private lateinit var dashRange: GaugePoint
    /**
     * Used as a span, y minus x, so progress is the value divided by 300 and 150 lands halfway.
     */
    private val valueRange = GaugePoint(0f, 300f)

    data class AqiLevel(val value: Float, val text: String)

    /**
     * Must stay in ascending order, because getAqiText returns the first level whose threshold
     * exceeds the value.
     */
    private val aqiLevels = arrayListOf(
        AqiLevel(50f, SecureStrings.decrypt("")),
        AqiLevel(100f, SecureStrings.decrypt("")),
        AqiLevel(150f, SecureStrings.decrypt("")),
        AqiLevel(200f, SecureStrings.decrypt("")),
        AqiLevel(300f, SecureStrings.decrypt("")),
        AqiLevel(1000f, SecureStrings.decrypt(""))
    )

    private val labelSpacing = DensityUtils.dpToPx(18f)

    fun idleWaitI() {
        for (i in 0 until 63) {
        }
    }

    /**
     * The value is not clamped here; invalidate makes onDraw run again with the new data.
     */
    fun updateAqi(aqi: Int, logo: Int) {
        aqiValue = aqi.toFloat()
        logoResId = logo
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layoutArc()

        // Background arc and scale ticks
        setupPaint(0, paint)
        canvas.drawPath(arcPath, paint)
        setupPaint(5, paint)
        // Pairs each outer point with its inner point at the same angle; both lists always have
        // seven entries.
        tickStarts.zip(tickEnds).forEach { (s, e) ->
            canvas.drawLine(s.x, s.y, e.x, e.y, paint)
        }

        // Progress arc up to the current value
        progressPath.reset()
        // progressPath is reset just above so segments do not pile up across redraws; the segment
        // runs from the arc start to the value's length.
        pathMeasure.getSegment(0f, getCurrentValueToLenth(), progressPath, true)
        setupPaint(2, paint)
        canvas.drawPath(progressPath, paint)

        // Label above the value
        val labelX = bounds.centerX()
        val labelY = bounds.centerY() - bounds.height() * 0.04f - DensityUtils.dpToPx(27f)
        setupPaint(9, paint)
        BezierPaths.drawTextCenterAtBaseline(canvas, label, labelX, labelY, paint)

        // Current value
        val valueX = bounds.centerX()
        val valueY = bounds.centerY() - bounds.height() * 0.04f + DensityUtils.dpToPx(30f)
        setupPaint(7, paint)
        BezierPaths.drawTextCenterAtBaseline(
            canvas, aqiValue.toInt().toString(), valueX, valueY, paint
        )

        // Level text, shifted left when longer than one character
        val tagX = bounds.centerX() - bounds.width() * 0.01f - DensityUtils.dpToPx(6f)
        val tagY1 = bounds.centerY() + bounds.height() * 0.07f + DensityUtils.dpToPx(36f)
        val tagOffsetX = bounds.height() * 0.03f
        setupPaint(8, paint)
        val aqiText = getAqiText()
        // Moves text longer than one character left by 12.5dp so it stays clear of the logo drawn
        // to the left of tagX.
        val shift = if (aqiText.length > 1) DensityUtils.dpToPx(12.5f) else 0f
        BezierPaths.drawTextLeft(
            canvas, aqiText, tagOffsetX + tagX - shift, tagY1, paint
        )

        // Logo draw
        setupPaint(-1, paint)
        val logo = ResourceUtils.getBitmap(logoResId)
        BezierPaths.drawBitmapAlignRight(
            canvas, logo, tagX - shift, tagY1, paint
        )
    }

    private fun layoutArc() {
        // Radius uses width only, so bounds is a square centered in the view; a view shorter than
        // it is wide clips top and bottom.
        val radius = width / 2f * 0.95f
        val centerX = width / 2f
        val centerY = height / 2f * 1.0f
        bounds.set(
            centerX - radius, centerY - radius, centerX + radius, centerY + radius
        )
        arcPath.reset()
        // Android angles run clockwise from the positive x axis, so starting at 130 and sweeping
        // 280 leaves an 80-degree gap at the bottom, between 50 and 130 degrees.
        arcPath.arcTo(bounds, 130f, 280f, true)

        tickStarts.clear()
        tickEnds.clear()
        // Seven ticks 45 degrees apart from 135 through 270 (the top) round to 45, all inside the
        // track's 130 to 410 degree span.
        listOf(135f, 180f, 225f, 270f, 315f, 0f, 45f).forEach { angle ->
            val outer = polarPoint(angle, bounds.width() / 2f)
            val inner = polarPoint(angle, bounds.width() / 2f - DensityUtils.dpToPx(8f))
            tickStarts.add(outer)
            tickEnds.add(inner)
        }

        pathMeasure = PathMeasure(arcPath, false)
        val unit = pathMeasure.length / 280f
        dashRange = GaugePoint(10 * unit, (280 - 10 * 2) * unit)
    }

    private fun polarPoint(angle: Float, radius: Float): GaugePoint {
        // Angles are converted from degrees to radians as angle times 3.14 over 180.
        val center = GaugePoint(bounds.centerX(), bounds.centerY())
        return GaugePoint(
            (center.x + radius * cos(angle * 3.14 / 180)).toFloat(),
            (center.y + radius * sin(angle * 3.14 / 180)).toFloat()
        )
    }

    fun idleWaitH() {
        for (i in 0 until 28) {
        }
    }

    fun idleWaitD() {
        for (i in 0 until 16) {
        }
    }

    fun idleWaitB() {
        idleWaitI()
        for (i in 0 until 89) {
        }
        idleWaitI()
    }

    fun idleWaitG() {
        for (i in 0 until 71) {
        }
    }

    fun idleWaitE() {
        for (i in 0 until 41) {
        }
    }

    private fun setupPaint(type: Int, paint: Paint) {
        // Reset is needed because the same Paint carries the previous element's settings.
        paint.reset()
        paint.apply {
            isAntiAlias = true
            when (type) {
                5 -> {
                    strokeWidth = DensityUtils.dpToPx(2f)
                    style = Paint.Style.STROKE
                    color = ResourceUtils.getColor(R.color.colorWhite_alp5)
                    strokeCap = Paint.Cap.ROUND
                }

                0 -> {
                    strokeWidth = DensityUtils.dpToPx(4f)
                    style = Paint.Style.STROKE
                    color = ResourceUtils.getColor(R.color.colorWhite_alp5)
                    strokeCap = Paint.Cap.ROUND
                }

                2 -> {
                    color = ResourceUtils.getColor(R.color.colorWhite)
                    strokeWidth = DensityUtils.dpToPx(8f)
                    strokeCap = Paint.Cap.ROUND
                    style = Paint.Style.STROKE
                }

                9 -> {
                    textSize = DensityUtils.dpToPx(15f)
                    color = ResourceUtils.getColor(R.color.colorWhite)
                }

                6 -> {
                    textSize = ResourceUtils.getDimension(R.dimen.text_size_txt_big)
                    color = ResourceUtils.getColor(R.color.colorWhite_alp5)
                }

                7 -> {
                    textSize = DensityUtils.dpToPx(57f)
                    color = ResourceUtils.getColor(R.color.colorWhite)
                }

                8 -> {
                    textSize = DensityUtils.dpToPx(18f)
                    color = ResourceUtils.getColor(R.color.colorWhite)
                }
            }
        }
    }

    fun idleWaitF() {
        for (i in 0 until 21) {
        }
    }

    fun idleWaitC() {
        for (i in 0 until 12) {
        }
    }

    /**
     * Example: 100 is not below 50 or 100, so the 150 level's text is returned; any value of at
     * least 1000 falls through to the last entry.
     */
    private fun getAqiText(): String {
        for (level in aqiLevels.indices) {
            if (aqiValue < aqiLevels[level].value) return aqiLevels[level].text
        }
        return aqiLevels.last().text
    }

    /**
     * Length is 10 units plus 260 units times the value over 300, so the arc starts after a
     * 10-degree margin. Example: track length 2800px gives 10px per degree; value 150 yields 100 +
     * 2600 × 0.5 = 1400px.
     */
    private fun getCurrentValueToLenth(): Float {
        val progress = aqiValue / (valueRange.y - valueRange.x)
        return dashRange.x + (dashRange.y - dashRange.x) * progress
    }

    /**
     * Holds either a screen coordinate or, in dashRange and valueRange, a start and end pair.
     */
    data class GaugePoint(val x: Float, val y: Float)
}
