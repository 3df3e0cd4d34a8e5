/*
 * Visibility for members that are both protected and package-accessible, built with its flag set
 * to true. Comparison ranks it above private, makes it incomparable with internal and puts it
 * below everything else.
 */
package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {

    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this == visibility -> 0
            // This is checked before the private check so this value yields null instead of 1.
            visibility === Visibilities.Internal.INSTANCE -> null
            Visibilities.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    /**
     * Normalizes to the same form as PackageVisibility.
     */
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
