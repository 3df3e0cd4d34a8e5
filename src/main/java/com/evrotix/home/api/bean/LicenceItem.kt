package com.evrotix.home.api.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.io.Serializable
import res.DrawableIds

@Keep
data class LicenceItem(@DrawableRes val icon: Int, val title: String): Serializable {
    companion object {
        /**
         * Keys must match exactly, including case. Any other key returns null so callers can skip
         * it.
         */
        fun fromKey(key: String): LicenceItem? {
            return when (key) {
                "push" -> {
                    LicenceItem(DrawableIds.iconPush, "万象服务消息提醒功能")
                }
                "camera" -> {
                    LicenceItem(DrawableIds.iconCamera, "相机、相册权限")
                }
                "profile"-> {
                    LicenceItem(DrawableIds.iconProfile, "您在万象服务的基本个人信息：用户ID、手机号、小区及房屋信息")
                }
                "phone"-> {
                    LicenceItem(DrawableIds.iconPhone, "拨打电话权限")
                }
                else -> null
            }
        }
    }
}
