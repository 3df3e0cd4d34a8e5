package com.evrotix.home.mall.cards

import androidx.annotation.DrawableRes
import res.Drawables

/**
 * 生活方式中的 icon
 */
enum class LifestyleIcon(val id: String, @DrawableRes val resId: Int) {
    /**
     * Ids are strings starting at "1", so they never match the ordinal.
     */
    HOUSEKEEPING("1", Drawables.icon_housekeeping),
    CLEAN_AIR("2", Drawables.icon_clean_air),
    WATER("3", Drawables.icon_water),
    BABYSITTER("4", Drawables.icon_babysitter);
}
