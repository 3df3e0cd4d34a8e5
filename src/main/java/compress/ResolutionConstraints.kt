/*
 * Adds a ResolutionConstraint with defaults of 612 by 816 pixels, JPEG format and quality 80.
 */
package compress

import android.graphics.Bitmap

fun CompressConstraints.default(
    width: Int = 612, height: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    add(ResolutionConstraint(width, height, format, quality))
}
