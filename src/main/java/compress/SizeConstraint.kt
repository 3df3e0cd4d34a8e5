/*
 * Re-encodes the image at falling quality until the file is at most maxFileSize bytes or
 * maxIteration passes have run.
 */
package compress

import id.zelory.compressor.loadBitmap
import id.zelory.compressor.overWrite
import java.io.File

class SizeConstraint(
    private val maxFileSize: Long,
    private val stepSize: Int = 10,
    private val maxIteration: Int = 10,
    private val minQuality: Int = 10
) : CompressConstraint {
    private var iterations = 0

    override fun isSatisfied(imageFile: File): Boolean {
        return imageFile.length() <= maxFileSize || iterations >= maxIteration
    }

    override fun compress(imageFile: File): File {
        iterations++
        val adjustment = iterations * stepSize
        // Quality drops by stepSize on each call and is floored at minQuality. With the defaults,
        // calls use 90, 80 and so on down to 10, and the tenth call gives 0, which is raised to
        // 10.
        val quality = (100 - adjustment).takeIf { it >= minQuality } ?: minQuality

        return overWrite(
            imageFile,
            loadBitmap(imageFile),
            quality = quality
        )
    }
}
