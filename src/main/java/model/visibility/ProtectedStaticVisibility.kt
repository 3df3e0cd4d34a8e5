package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

/**
 * Comparison is inherited from e1_2, and only the display text and d() change.
 */
object ProtectedStaticVisibility : e1_2("protected_static", true) {

    override fun b(): String = "protected/*protected static*/"

    override fun d(): e1_2 = d1_2.g_2.c
}
