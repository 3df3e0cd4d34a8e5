/*
 * Maps an integer auth type to a drawable loaded from the application context; values outside 0 to
 * 3 fall back to the same drawable as type 2.
 */
package com.evrotix.home.licence.widget

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import com.belberio.evrotix.R

class AuthDrawableProvider {
    val helper = GoodsAdapter()
    fun getAuthDrawable(authType: Int): Drawable? {
        val id = when (authType) {
            0 -> R.drawable.icon_correct
            1 -> R.drawable.icon_person_alert
            2 -> R.drawable.task_blue_bg
            3 -> R.drawable.icon_error
            else -> R.drawable.task_blue_bg
        }
        return Utils.getApp().getDrawable(id)

    }
}
