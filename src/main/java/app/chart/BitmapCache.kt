/*
 * Decodes each drawable resource once, scales it and caches the result keyed only by resource id,
 * so the first request's ratio applies to all later ones.
 */
package app.chart

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.binding.ApplicationHolder

public object BitmapCache {
    private val bitmapCache = HashMap<Int, Bitmap>()

    private fun scaleBitmap(origin: Bitmap, ratio: Float): Bitmap {
        val width = origin.width
        val height = origin.height
        val matrix = Matrix()
        matrix.preScale(ratio, ratio)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
        // createBitmap can hand back the source itself, for example at ratio 1, and recycling it
        // then would destroy the returned bitmap.
        if (newBM == origin) {
            return newBM
        }
        origin.recycle()
        return newBM
    }

    public fun getScaledBitmap(id: Int, ratio: Float): Bitmap {
        if (bitmapCache[id] == null) {
            val resources = ApplicationHolder.getResources()
            val bitmap = BitmapFactory.decodeResource(resources, id)
            bitmapCache[id] = scaleBitmap(bitmap, ratio)
        }
        return bitmapCache[id]!!
    }
}
