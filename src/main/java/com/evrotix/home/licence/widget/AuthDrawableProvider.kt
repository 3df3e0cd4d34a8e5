package com.evrotix.home.licence.widget

import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import res.DrawableIds

class AuthDrawableProvider {
    val helper = GoodsAdapter()
    fun getAuthDrawable(authType: Int): Drawable? {
        // Type 2 and every value outside 0 to 3 share the ic_auth_type_other drawable.
        val id = when (authType) {
            0 -> DrawableIds.ic_auth_type_zero
            1 -> DrawableIds.ic_auth_type_one
            2 -> DrawableIds.ic_auth_type_other
            3 -> DrawableIds.ic_auth_type_three
            else -> DrawableIds.ic_auth_type_other
        }
        return Utils.getApp().getDrawable(id)

    }
}
