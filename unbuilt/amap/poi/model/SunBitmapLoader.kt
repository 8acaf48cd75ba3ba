/*
 * Returns the sun drawable as a bitmap on every call.
 */
package amap.poi.model

import android.graphics.Bitmap
import app.ui.util.ResourceUtils

object SunBitmapLoader : () -> Bitmap {
    override fun invoke(): Bitmap {
        return ResourceUtils.getBitmap(R.drawable.ic_sun)
    }
}
