/*
 * Re-encodes an image file as JPEG when asked to compress, and reports itself satisfied for any
 * file whose extension is not heic or heif. compress loads the bitmap with the compressor
 * library's loadBitmap and hands it to compressImage with the JPEG format. compressImage saves the
 * bitmap at quality 100 to a file next to the source, named after the chosen format, and returns
 * that file.
 */
package image.compress

import android.graphics.Bitmap
import compress.CompressConstraint
import id.zelory.compressor.compressFormat
import id.zelory.compressor.extension
import id.zelory.compressor.loadBitmap
import id.zelory.compressor.saveBitmap
import java.io.File

class ImageCompressor : CompressConstraint {

    override fun compress(imageFile: File): File {
        return compressToJpeg(imageFile)
    }

    override fun isSatisfied(imageFile: File): Boolean {
        // The check ignores case, so IMG.HEIC is also reported as unsatisfied.
        return imageFile.extension.lowercase() !in listOf("heic", "heif")
    }

    private fun compressImage(
        imageFile: File,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = imageFile.compressFormat(),
        quality: Int = 100
    ): File {
        // The part after the last dot is replaced, so /sdcard/photo.png becomes /sdcard/photo plus
        // the format's extension.
        val filename = "${
            imageFile.absolutePath.substringBeforeLast(
                "."
            )
        }.${format.extension()}"
        val result = File(filename)
        // The source is deleted only after saving succeeds, and only when it is a different file.
        saveBitmap(bitmap, result, format = format, quality = quality)
        if (result.absolutePath != imageFile.absolutePath) imageFile.delete()

        return result
    }

    private fun compressToJpeg(imageFile: File): File {
        return compressImage(
            imageFile = imageFile,
            bitmap = loadBitmap(imageFile),
            format = Bitmap.CompressFormat.JPEG
        )
    }
}
