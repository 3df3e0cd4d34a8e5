package compress

import java.io.File

/**
 * isSatisfied true means this rule needs no further compress call.
 */
interface CompressConstraint {
    fun isSatisfied(imageFile: File): Boolean
    fun compress(imageFile: File): File
}
