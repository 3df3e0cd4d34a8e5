package model.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {

    /**
     * Unlike PackageVisibility, this uses == rather than ===.
     */
    override fun a(visibility: e1_2): Int? {
        return when {
            this == visibility -> 0
            // This is checked before d1_2.a.b so this value yields null instead of 1.
            visibility === d1_2.b_2.c -> null
            d1_2.a.b(visibility) -> 1
            else -> -1
        }
    }

    override fun b(): String = "protected/*protected and package*/"

    override fun d(): e1_2 = d1_2.g_2.c
}
