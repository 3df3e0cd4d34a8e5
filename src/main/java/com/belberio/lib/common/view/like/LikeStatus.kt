/*
 * Encodes unlike, neutral and like as the integers -1, 0 and 1.
 */
package com.belberio.lib.common.view.like

enum class LikeStatus(val value: Int) {

    UNLIKE(-1),
    NEUTRAL(0),
    LIKE(1);

}
