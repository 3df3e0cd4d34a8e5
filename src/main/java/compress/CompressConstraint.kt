package compress

import id.zelory.compressor.constraint.Constraint
import java.io.File

/**
 * isSatisfied true means this rule needs no further compress call. As a Compressor constraint,
 * satisfy runs compress.
 */
interface CompressConstraint : Constraint {
    override fun isSatisfied(imageFile: File): Boolean
    fun compress(imageFile: File): File
    override fun satisfy(imageFile: File): File = compress(imageFile)
}
