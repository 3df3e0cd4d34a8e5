/*
 * Pairs a drawable icon with a display title for one licence or permission entry. fromKey maps
 * four fixed keys to predefined items.
 */
package com.evrotix.home.api.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.io.Serializable
import com.belberio.evrotix.R

@Keep
data class LicenceItem(@DrawableRes val icon: Int, val title: String): Serializable {
    companion object {
        fun fromKey(key: String): LicenceItem? {
            // Keys must match exactly, including case. Any other key yields null, so callers must
            // handle a missing entry.
            return when (key) {
                "push" -> {
                    LicenceItem(R.drawable.licence_icon_push, "万象服务消息提醒功能")
                }
                "camera" -> {
                    LicenceItem(R.drawable.licence_icon_camera, "相机、相册权限")
                }
                "profile"-> {
                    LicenceItem(R.drawable.licence_icon_profile, "您在万象服务的基本个人信息：用户ID、手机号、小区及房屋信息")
                }
                "phone"-> {
                    LicenceItem(R.drawable.licence_icon_phone, "拨打电话权限")
                }
                else -> null
            }
        }
    }
}
