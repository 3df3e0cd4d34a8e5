/*
 * Registers a RotationCompressStrategy on a CompressConstraints collection through an extension
 * function.
 */
package image.compress

import compress.CompressConstraints

fun CompressConstraints.addRotationCompressor() = add(
    RotationCompressStrategy(),
)
