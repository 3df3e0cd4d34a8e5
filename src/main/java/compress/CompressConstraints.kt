/*
 * Collects compression constraints in a public mutable list, in the order they are added.
 */
package compress

/**
 * 压缩约束
 */
class CompressConstraints {
    val constraints: MutableList<CompressConstraint> = arrayListOf()

    fun add(constraint: CompressConstraint) {
        constraints.add(constraint)
    }
}
