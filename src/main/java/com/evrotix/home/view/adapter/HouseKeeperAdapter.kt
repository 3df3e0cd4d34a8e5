/*
 * Fills keeper rows from HouseKeeperInfo, choosing visibilities from the isAuth and isAtWork
 * flags. convert sets the address, then the on/off state views, the name, the address visibility
 * and the avatar, in that order. pickDisplayName is public and also used by convert. Clicks on the
 * on icon and the off container are registered in init, so the host receives them through the
 * adapter's child-click listener.
 */
package com.evrotix.home.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.image.glide.GlideUtil
import com.evrotix.home.R
import com.evrotix.home.model.home.HouseKeeperInfo

class HouseKeeperAdapter : BaseQuickAdapter<HouseKeeperInfo, BaseViewHolder>(R.layout.cell_keeper_bell_bg_item) {

    init {
        // Both ids are registered so a child-click listener can tell the on and off controls apart
        // by view id.
        addChildClickViewIds(R.id.id_keeper_on)
        // 开关
        addChildClickViewIds(R.id.cl_keeper_off)
    }

    override fun convert(holder: BaseViewHolder, item: HouseKeeperInfo) {
        val nickName = holder.getView<TextView>(R.id.id_keeper_title)
        val addressTv = holder.getView<TextView>(R.id.id_keeper_address)
        val stateText = holder.getView<TextView>(R.id.tv_keeper_state)
        val clOn = holder.getView<ImageView>(R.id.id_keeper_on)
        val clOff = holder.getView<ConstraintLayout>(R.id.cl_keeper_off)
        val ivAvatar = holder.getView<ImageView>(R.id.id_keeper_content)

        // 地址
        addressTv.text = item.houseAddress
        // 状态
        if (item.isAuth) {
            // Not authenticated shows only the off container; authenticated and at work shows only
            // the on icon; authenticated and off work shows only the state text.
            clOff.visibility = View.GONE
            if (item.isAtWork) {
                // 上班
                stateText.visibility = View.INVISIBLE
                clOn.visibility = View.VISIBLE
            } else {
                stateText.visibility = View.VISIBLE
                clOn.visibility = View.GONE
            }
        } else {
            clOff.visibility = View.VISIBLE
            stateText.visibility = View.INVISIBLE
            clOn.visibility = View.GONE
        }

        // 处理昵称
        nickName.text = (pickDisplayName(item))
        // 处理地址
        val addr = item.houseAddress
        // A null or empty address hides the view, overriding the text assigned above.
        if (addr.isNullOrEmpty()) {
            addressTv.visibility = View.GONE
        } else {
            addressTv.visibility = View.VISIBLE
            addressTv.text = addr.toString()
        }

        // 管家头像
        if (item.isAuth) {
            // 已认证显示头像
            val iconUrl = item.iconUrl
            if (iconUrl != null) {
                // An authenticated item with a null iconUrl skips the load and shows an empty
                // avatar instead.
                GlideUtil.loadImageDefault(context, ivAvatar, iconUrl)
            } else {
                // Clearing the drawable keeps a recycled row from showing another keeper's avatar.
                ivAvatar.setImageDrawable(null)
            }
        } else {
            ivAvatar.setImageResource(R.drawable.icon_profile_house_keeper_no_auth)
        }
    }

    // 处理昵称
    fun pickDisplayName(item: HouseKeeperInfo): String {
        // Falls back from nickName to userName to an empty string; for example, nickName "" and
        // userName "abc" returns "abc".
        return if (!TextUtils.isEmpty(item.nickName)) {
            item.nickName ?: ""
        } else if (!TextUtils.isEmpty(item.userName)) {
            item.userName.orEmpty()
        } else {
            ""
        }
    }
}
