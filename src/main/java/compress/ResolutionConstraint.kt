/*
 * Rescales and re-encodes an image in one pass. isSatisfied ignores the file and depends only on
 * whether compress has already run on this instance.
 */
package compress

import android.graphics.Bitmap
import id.zelory.compressor.decodeSampledBitmapFromFile
import id.zelory.compressor.determineImageRotation
import id.zelory.compressor.overWrite
import java.io.File

class ResolutionConstraint(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int,
) : CompressConstraint {

    /**
     * Set only by compress and never reset, so a reused instance reports itself satisfied from the
     * start.
     */
    private var compressed = false

    override fun isSatisfied(imageFile: File): Boolean {
        return compressed
    }

    override fun compress(imageFile: File): File {
        // Decodes a bitmap sampled toward width by height, corrects its rotation, then overwrites
        // the file in format at quality.
        val compressedImage = overWrite(
            imageFile,
            determineImageRotation(
                imageFile,
                decodeSampledBitmapFromFile(imageFile, width, height)
            ),
            format,
            quality
        )

        compressed = true

        return compressedImage
    }
}
