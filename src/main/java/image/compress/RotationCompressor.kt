/*
 * Registers an ImageCompressor, which re-encodes files as JPEG, on a CompressConstraints
 * collection.
 */
package image.compress

import compress.CompressConstraints

fun CompressConstraints.addImageCompressor() = add(
    ImageCompressor()
)
