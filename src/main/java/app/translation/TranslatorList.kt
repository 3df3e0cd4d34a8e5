/*
 * Holds a read-only list of translator entries supplied at construction.
 */
package app.translation

import kotlin.reflect.jvm.internal.impl.types.t0_2

class TranslatorList(
    val translators: List<t0_2>
)
