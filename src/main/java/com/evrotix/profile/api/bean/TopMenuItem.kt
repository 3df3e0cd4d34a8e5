/*
 * Menu entry model whose seven nullable properties are compared, hashed and printed field by
 * field, and which decides whether its tag should be shown. For the JOINT_CARD_RIGHTS type that
 * decision also reads a per-user boolean from the app store, keyed by the current user ID taken
 * from the login service found through ARouter; every other type depends on the tag alone.
 */
package com.evrotix.profile.api.bean

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.getAppStore
import java.io.Serializable

class TopMenuItem : Serializable {
    var type: String? = null
    var title: String? = null
    var appPath: String? = null
    var bgImg: String? = null
    var bgIcon: String? = null
    var tag: String? = null
    var extra: Extras? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopMenuItem) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (appPath != other.appPath) return false
        if (bgImg != other.bgImg) return false
        if (bgIcon != other.bgIcon) return false
        if (tag != other.tag) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same seven fields as equals, so equal items hash alike; each null field adds 0,
        // so an item with every field null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (appPath?.hashCode() ?: 0)
        result = 31 * result + (bgImg?.hashCode() ?: 0)
        result = 31 * result + (bgIcon?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TopMenuItem(type=$type, title=$title, appPath=$appPath, bgImg=$bgImg, bgIcon=$bgIcon, tag=$tag, extra=$extra)"
    }

    // JOINT_CARD_RIGHTS 类型需先按用户ID读取存储的开关（默认 true），其余类型只看 tag 是否为空
    fun hasDisplayableTag(): Boolean {
        return if (type == "JOINT_CARD_RIGHTS") {
            val userId =
                (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).getUserInfo()?.userId
            // With no logged-in user the stored switch is skipped, and the item is treated like
            // any other type.
            if (userId != null) {
                if (getAppStore().getBoolean(userId, true)) {
                    !tag.isNullOrEmpty()
                } else {
                    false
                }
            } else {
                !tag.isNullOrEmpty()
            }
        } else {
            !tag.isNullOrEmpty()
        }
    }
}
