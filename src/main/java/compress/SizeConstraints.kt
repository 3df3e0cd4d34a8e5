/*
 * Adds a SizeConstraint, leaving minQuality at its default of 10.
 */
package compress

fun CompressConstraints.size(
    maxFileSize: Long,
    stepSize: Int = 10,
    maxIteration: Int = 10
) {
    add(SizeConstraint(maxFileSize, stepSize, maxIteration))
}
