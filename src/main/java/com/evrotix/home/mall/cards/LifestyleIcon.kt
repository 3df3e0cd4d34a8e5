/*
 * Pairs each lifestyle entry's string id with the drawable shown for it; the ids run "1" to "4" in
 * declaration order.
 */
package com.evrotix.home.mall.cards

import androidx.annotation.DrawableRes
import com.belberio.evrotix.R

/**
 * 生活方式中的 icon
 */
enum class LifestyleIcon(val id: String, @DrawableRes val resId: Int) {
    HOUSEKEEPING("1", R.drawable.icon_housekeeping),
    CLEAN_AIR("2", R.drawable.icon_clean_air),
    WATER("3", R.drawable.icon_water),
    BABYSITTER("4", R.drawable.icon_babysitter);
}
