/*
 * Pairs each asset kind with an integer value and a private description.
 */
package com.belberio.lib.common.constant

enum class AssetsType(
    val value: Int,
    private val desc: String

) {

    HOUSE(1, "房屋"),
    PARKING(2, "车位");
}
