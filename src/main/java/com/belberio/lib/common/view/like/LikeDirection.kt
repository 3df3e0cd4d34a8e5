/*
 * Maps horizontal and vertical direction to integer values 0 and 1.
 */
package com.belberio.lib.common.view.like

enum class LikeDirection(
    val value: Int
) {

    HORIZONTAL(0),
    VERTICAL(1);

}
