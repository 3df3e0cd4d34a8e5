package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * Comparison is inherited from Visibility, and only the display text and normalize() change.
 */
object ProtectedStaticVisibility : Visibility("protected_static", true) {

    override fun getInternalDisplayName(): String = "protected/*protected static*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
