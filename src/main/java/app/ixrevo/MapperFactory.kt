/*
 * Returns a fresh IdGenerator, so each mapper numbers its keys independently.
 */
package app.ixrevo

fun <K> createMapper(): Mapper<K, Int> {
    return IdGenerator<K>()
}
