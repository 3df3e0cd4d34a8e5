/*
 * Custom reflection visibility for package-level access, built with its flag set to false. It
 * ranks only above private visibilities and normalizes to protected.
 */
package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Returns 0 for itself, 1 when the other visibility is private, and -1 otherwise.
     */
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            // Identity check, so only this singleton compares equal to itself.
            this === visibility -> 0
            Visibilities.INSTANCE.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override fun getInternalDisplayName(): String {
        return "public/*package*/"
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
