/*
 * Shrinks bitmaps toward a size limit in kilobytes, measured as PNG-encoded bytes.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

object BitmapUtil {
    fun compressToMaxSize(srcBitmap: Bitmap, maxSize: Int): Bitmap {
        val outputStream = ByteArrayOutputStream()
        srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val sizeKb = outputStream.toByteArray().size / 1024.0
        if (sizeKb > maxSize) {
            // Dividing each side by the square root of the ratio shrinks pixel area by the ratio:
            // 400 KB against a 100 KB limit gives ratio 4, so 1000x800 becomes 500x400. Bitmaps
            // within the limit are returned as they are.
            val scale = sizeKb / maxSize.toDouble()
            val width = srcBitmap.width / Math.sqrt(scale)
            val height = srcBitmap.height / Math.sqrt(scale)
            return scaleBitmap(srcBitmap, width, height)
        }
        return srcBitmap
    }

    fun scaleBitmap(bitmap: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()
        val matrix = Matrix()
        matrix.postScale(newWidth.toFloat() / originalWidth, newHeight.toFloat() / originalHeight)
        // The matrix maps the full source onto the requested size, with filtering on for smoother
        // scaling.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            originalWidth.toInt(),
            originalHeight.toInt(),
            matrix,
            true
        )
    }
}
