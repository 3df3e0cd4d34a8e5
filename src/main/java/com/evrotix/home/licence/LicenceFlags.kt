/*
 * Holds one shared six-entry Boolean array; only indexes 1 and 2 are true.
 */
package com.evrotix.home.licence

object LicenceFlags {
    val flags = booleanArrayOf(
        false, true, true,
        false,
        false,
        false
    )
}
