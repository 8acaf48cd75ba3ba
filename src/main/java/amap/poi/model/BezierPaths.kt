/*
 * Geometry and drawing helpers for an Android Canvas: they fit a circle through three points and
 * turn it into an arc, build quadratic Bézier paths that smooth a point list, and place bitmaps
 * and text relative to an anchor point. Arcs go appendArc → arcFor → circleBounds, then angleOf
 * and quadrantOf turn each point into a clockwise screen angle as used by Path.addArc. Smoothing
 * goes smoothQuadPath → smoothPoints (built on controlPoint) → quadraticPath. The text helpers set
 * textAlign on the caller's Paint, and that setting stays on the Paint after the call.
 */
package amap.poi.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import app.config.SecureStrings
import app.ui.tracking.BezierPathBuilder

object BezierPaths {
    private var cachedRect: Rect? = null
    private var cachedRectF: RectF? = null

    private val rect: Rect
        get() {
            if (cachedRect == null) {
                cachedRect = Rect()
            }
            return cachedRect!!
        }

    private val rectF: RectF
        get() {
            if (cachedRectF == null) {
                cachedRectF = RectF()
            }
            return cachedRectF!!
        }

    fun noOpWarmupA() { repeat(25) { } ; noOpWarmupD() }
    fun noOpWarmupB() { repeat(59) { } ; noOpWarmupF() }
    fun noOpWarmupC() { repeat(38) { } }
    fun noOpWarmupD() { repeat(29) { } }
    fun noOpWarmupE() { repeat(8) { } }
    fun noOpWarmupF() { repeat(46) { } }

    // Bounding square of the circle passing through the three given points.
    fun circleBounds(from: PointF, onCircular: PointF, to: PointF): RectF {
        val x1 = from.x.toDouble()
        val y1 = from.y.toDouble()
        val x2 = onCircular.x.toDouble()
        val y2 = onCircular.y.toDouble()
        val x3 = to.x.toDouble()
        val y3 = to.y.toDouble()
        // Equating the squared distances from the centre to the first two points gives a·x + b·y =
        // c; the second and third points give d·x + e·y = f.
        val a = x2 * 2.0 - x1 * 2.0
        val b = y2 * 2.0 - y1 * 2.0
        val c = x2 * x2 - x1 * x1 + y2 * y2 - y1 * y1
        val d = x3 * 2.0 - x2 * 2.0
        val e = y3 * 2.0 - y2 * 2.0
        val f = y3 * y3 + (x3 * x3 - x2 * x2) - y2 * y2
        // The two equations are solved by Cramer's rule. For (0,0), (1,1), (2,0): a=2, b=2, c=2,
        // d=2, e=-2, f=2, so the centre is (1,0), the radius is 1 and the bounds are (0,-1,2,1).
        // Collinear points make the denominator zero, so the coordinates become infinite or NaN.
        val x = ((b * f) - (e * c)) / ((b * d) - (e * a))
        val y = -((a * f) - (d * c)) / ((b * d) - (e * a))
        val dx = x - x1
        val dy = y - y1
        val radius = Math.sqrt(dx * dx + dy * dy)
        val left = (x - radius).toFloat()
        val top = (y - radius).toFloat()
        val right = (x + radius).toFloat()
        val bottom = (y + radius).toFloat()
        return RectF(left, top, right, bottom)
    }

    // Control point that makes a quadratic curve from `from` to `to` pass through `onCircular`.
    fun controlPoint(from: PointF, to: PointF, onCircular: PointF): PointF {
        // A quadratic curve at t=0.5 is 0.25·from + 0.5·control + 0.25·to, and this line solves
        // that for the control point. For from (0,0), to (2,0) and onCircular (1,1), the control
        // point is (1,2).
        val controlX = (4 * onCircular.x - (from.x + to.x)) * 0.5f
        val controlY = (4 * onCircular.y - (from.y + to.y)) * 0.5f
        return PointF(controlX, controlY)
    }

    /**
     * Holds the circle's bounding square and the clockwise screen angles, in degrees, of the
     * start, end and middle points around its centre.
     */
    data class ArcParams(
        private val rectF: RectF,
        private val startDegrees: Double,
        private val endDegrees: Double,
        private val centerDegrees: Double
    ) {
        fun getCenterDegrees(): Double {
            return centerDegrees
        }

        fun getEndDegrees(): Double {
            return endDegrees
        }

        fun getRectF(): RectF {
            return rectF
        }

        fun getStartDegrees(): Double {
            return startDegrees
        }

        override fun toString(): String {
            return SecureStrings.encrypt("") + rectF + SecureStrings.encrypt("") +
                    startDegrees + SecureStrings.encrypt("") +
                    endDegrees + SecureStrings.encrypt("") +
                    centerDegrees + SecureStrings.encrypt("")
        }
    }

    /**
     * The centre of the bounding square is the circle's centre, so each angle is measured around
     * the circle from there.
     */
    fun arcFor(from: PointF, onCircular: PointF, to: PointF): ArcParams {
        val bounds = circleBounds(from, onCircular, to)
        val center = PointF(bounds.centerX(), bounds.centerY())
        return ArcParams(
            bounds,
            angleOf(center, from),
            angleOf(center, to),
            angleOf(center, onCircular)
        )
    }

    // Angle in degrees of `to` around `from`, measured in screen coordinates (y pointing down).
    fun angleOf(from: PointF, to: PointF): Double {
        // The asin gives an angle between 0 and 90 degrees from the horizontal. If both points are
        // the same, the distance is 0 and the result is NaN.
        val rawAngle = Math.asin(Math.abs(to.y - from.y) / distance(from, to))
        val angle = rawAngle * 180.0 / Math.PI
        // Each quadrant is mapped onto Android's clockwise angles with y pointing down. For from
        // (0,0) and to (1,-1), the quadrant is 1 and the result is 315. A point straight to the
        // right falls in quadrant 1 and gives 360, not 0.
        return when (quadrantOf(from, to)) {
            1 -> 360 - angle
            2 -> angle + 180.0
            3 -> 180.0 - angle
            else -> angle
        }
    }

    // Quadrant of `to` relative to `from`, with the y axis flipped to point up.
    fun quadrantOf(from: PointF, to: PointF): Int {
        val x = to.x - from.x
        val y = -(to.y - from.y)
        // The boundaries are uneven: the origin counts as 1, a point straight left (x<0, y=0)
        // counts as 3, and only x>0 with y<0 reaches 4.
        return when {
            x >= 0 && y >= 0 -> 1
            x < 0 && y > 0 -> 2
            x <= 0 && y <= 0 -> 3
            else -> 4
        }
    }

    /**
     * Returns the passed path when it is not null, otherwise a new Path, after the builder has
     * been given the points and has added its segments to that path.
     */
    fun createBezierPath(path: Path?, points: List<PointF>?): Path {
        val builder by lazy { BezierPathBuilder() }
        val result = path ?: Path()
        builder.buildSegments(points)
        builder.addToPath(result)
        return result
    }

    /**
     * Each inner point becomes the control point of a quadratic curve that runs between
     * neighbouring midpoints. A null or empty list returns the path unchanged and not reset, and a
     * single point yields only a moveTo.
     */
    fun quadraticPath(path: Path?, points: List<PointF>?): Path {
        var result = path
        if (result == null) result = Path()
        if (!points.isNullOrEmpty()) {
            result.reset()
            val size = points.size
            val point = PointF(0f, 0f)
            val tempPoint = PointF(0f, 0f)
            val controlPoint = PointF(0f, 0f)
            for (i in 0 until size) {
                tempPoint.set(points[i])
                if (i == 0) {
                    result.moveTo(tempPoint.x, tempPoint.y)
                } else {
                    // The curve ends at the midpoint between the previous and current point. For
                    // (0,0), (2,2), (4,0) the ends are (1,1), then (3,1), and then a line to
                    // (4,0). The first curve uses the first point as its control, so it is
                    // straight.
                    controlPoint.set((tempPoint.x + point.x) / 2.0f, (tempPoint.y + point.y) / 2.0f)
                    result.quadTo(point.x, point.y, controlPoint.x, controlPoint.y)
                    // The midpoint scheme stops short of the last point, so a straight line closes
                    // the gap.
                    if (i == size - 1) {
                        result.lineTo(tempPoint.x, tempPoint.y)
                    }
                }
                point.set(tempPoint.x, tempPoint.y)
            }
        }
        return result
    }

    /**
     * Same walk as quadraticPath, but the control y is raised or lowered so that each curve passes
     * through the previous input point's y at its halfway point. The x values are left as in
     * quadraticPath.
     */
    fun quadraticPathAdjusted(path: Path?, points: List<PointF>?): Path {
        var result = path
        if (result == null) result = Path()
        if (!points.isNullOrEmpty()) {
            result.reset()
            val size = points.size
            val point = PointF(0f, 0f)
            val tempPoint = PointF(0f, 0f)
            val controlPoint = PointF(points[0].x, points[0].y)
            for (i in 0 until size) {
                tempPoint.set(points[i])
                if (i == 0) {
                    result.moveTo(tempPoint.x, tempPoint.y)
                } else {
                    val offset = controlPoint.y
                    controlPoint.set((tempPoint.x + point.x) / 2.0f, (tempPoint.y + point.y) / 2.0f)
                    // This is controlPoint's formula applied to y only, where offset is the start
                    // y of this curve. For (0,0), (2,2), (4,0), the second curve runs from y=1 to
                    // y=1 with a control y of 3, and so passes y=2 at t=0.5.
                    result.quadTo(
                        point.x,
                        (point.y - (offset * 0.25f + controlPoint.y * 0.25f)) * 2.0f,
                        controlPoint.x,
                        controlPoint.y
                    )
                    if (i == size - 1) {
                        result.lineTo(tempPoint.x, tempPoint.y)
                    }
                }
                point.set(tempPoint.x, tempPoint.y)
            }
        }
        return result
    }

    /**
     * The end points are kept as the same objects. Each inner point is replaced by the control
     * point that makes a curve between its neighbour midpoints pass through it. For (0,0), (2,2),
     * (4,0) the middle point becomes (2,3). A null list gives an empty list.
     */
    fun smoothPoints(points: List<PointF>?): List<PointF> {
        val result = ArrayList<PointF>()
        val size = points?.size ?: 0
        var index = 0
        points?.forEach { point ->
            val currentIndex = index++
            if (currentIndex == 0 || currentIndex == size - 1) {
                result.add(point)
            } else {
                val previous = points[currentIndex - 1]
                val next = points[currentIndex + 1]
                val from = PointF((previous.x + point.x) * 0.5f, (previous.y + point.y) * 0.5f)
                val to = PointF((next.x + point.x) * 0.5f, (next.y + point.y) * 0.5f)
                result.add(controlPoint(from, to, point))
            }
        }
        return result
    }

    /**
     * The adjusted points become the control points in quadraticPath, so the drawn curve comes
     * closer to the original inner points.
     */
    fun smoothQuadPath(path: Path?, points: List<PointF>?): Path {
        return quadraticPath(path, smoothPoints(points))
    }

    /**
     * Each squared difference is rounded to Float before the sum, so large coordinates lose
     * precision.
     */
    fun distance(from: PointF, to: PointF): Double {
        return Math.sqrt(
            Math.pow((from.x - to.x).toDouble(), 2.0).toFloat().toDouble() +
                Math.pow((from.y - to.y).toDouble(), 2.0).toFloat()
        )
    }

    /**
     * Lists with fewer than two points draw nothing. The same list is returned.
     */
    fun drawPolyline(canvas: Canvas, points: List<PointF>, paint: Paint): List<PointF> {
        val count = points.size
        for (i in 1 until count) {
            val start = points[i - 1]
            val end = points[i]
            canvas.drawLine(start.x, start.y, end.x, end.y, paint)
        }
        return points
    }

    /**
     * The path passed in is not reset, so the arc is added to whatever the path already holds.
     */
    fun appendArc(from: PointF, onCircular: PointF, to: PointF, path: Path = Path()): Path {
        val arc = arcFor(from, onCircular, to)
        path.moveTo(from.x, from.y)
        // clockwise when the middle point lies on the clockwise sweep, else the other way round (a negative sweep)
        val clockwise = (arc.getCenterDegrees() - arc.getStartDegrees() + 360) % 360 < (arc.getEndDegrees() - arc.getStartDegrees() + 360) % 360
        // Both branches give the sweep (end − start) mod 360, minus 360 for a counter-clockwise
        // sweep. For (0,0), (1,1), (2,0), start=180, middle=90 and end=360, so clockwise is false
        // and the sweep is −180, which passes through 90.
        if (arc.getStartDegrees() > arc.getEndDegrees()) {
            path.addArc(arc.getRectF(), arc.getStartDegrees().toFloat(), (360 - arc.getStartDegrees() + arc.getEndDegrees() - if (clockwise) 0 else 360).toFloat())
        } else {
            path.addArc(arc.getRectF(), arc.getStartDegrees().toFloat(), (arc.getEndDegrees() - arc.getStartDegrees() - if (clockwise) 0 else 360).toFloat())
        }
        return path
    }

    /**
     * A new red Paint with a 1-pixel stroke is made on each call. It draws a circle of radius 10
     * and two 20-pixel lines crossing at (x, y).
     */
    fun drawCrosshair(canvas: Canvas, x: Float, y: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 1f
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(x, y, 10f, paint)
        canvas.drawLine(x - 10f, y, x + 10f, y, paint)
        canvas.drawLine(x, y - 10f, x, y + 10f, paint)
    }

    /**
     * The bitmap's centre is placed at (x, y).
     */
    fun drawBitmapCenter(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(bitmap, x - bitmap.width / 2f, y - bitmap.height / 2f, paint)
    }

    /**
     * The right edge sits at x and the bitmap is centred on y.
     */
    fun drawBitmapAlignRight(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(bitmap, x - bitmap.width, y - bitmap.height / 2f, paint)
    }

    fun drawBitmapCenterX(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(bitmap, x - bitmap.width / 2f, y, paint)
    }

    /**
     * The bottom-left corner sits at (x, y).
     */
    fun drawBitmapAbove(canvas: Canvas, bitmap: Bitmap, x: Float, y: Float, paint: Paint) {
        canvas.drawBitmap(bitmap, x, y - bitmap.height, paint)
    }

    fun drawTextCenter(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val metrics = paint.fontMetrics
        paint.textAlign = Paint.Align.CENTER
        // The ascent is negative, so this shift centres the box from ascent to bottom on y. With
        // ascent −30 and bottom 8, the baseline is y+11 and the box spans y−19 to y+19.
        canvas.drawText(text, x, y - (metrics.bottom + metrics.ascent) / 2.0f, paint)
    }

    fun drawTextCenterAtBaseline(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x, y, paint)
    }

    fun drawTextLeft(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val metrics = paint.fontMetrics
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y - (metrics.bottom + metrics.ascent) / 2.0f, paint)
    }

    fun drawTextRight(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val metrics = paint.fontMetrics
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x, y - (metrics.bottom + metrics.ascent) / 2.0f, paint)
    }

    fun drawTextCenterNoOffset(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val metrics = paint.fontMetrics
        paint.textAlign = Paint.Align.CENTER
        // The full sum is used, not half, so with ascent −30 and bottom 8 the baseline is y+22 and
        // the box spans y−8 to y+30.
        canvas.drawText(text, x, y - (metrics.bottom + metrics.ascent), paint)
    }

    /**
     * No metrics are used here, so y is the baseline.
     */
    fun drawTextLeftAt(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y, paint)
    }

    fun drawTextRightAt(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x, y, paint)
    }
}
