package com.belberio.lib.common.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * Bitmap helpers of the photo watermark: a view drawn into a bitmap, and a watermark drawn onto a
 * copy of a picture.
 */
object BitmapUtils {

    /** Measures the unattached view at its wrapped size, lays it out and draws it. */
    fun viewToBitmap(view: View): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** A copy of src with the watermark at its bottom left corner, paddingLeft/paddingBottom dp from the edges. */
    fun createWaterMaskLeftBottom(context: Context, src: Bitmap, watermark: Bitmap, paddingLeft: Int, paddingBottom: Int): Bitmap {
        val result = src.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(result).drawBitmap(
            watermark,
            SizeUtils.dp2px(paddingLeft.toFloat()).toFloat(),
            (src.height - watermark.height - SizeUtils.dp2px(paddingBottom.toFloat())).toFloat(),
            null
        )
        return result
    }
}
