/*
 * Binds profile menu entries as an icon, a title and a red dot that shows only when the item's
 * red-dot value is non-empty.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileItem
import com.evrotix.profile.ProfileLayoutIds

class ProfileItemAdapter : BaseQuickAdapter<ProfileItem, BaseViewHolder>(
    ProfileLayoutIds.itemProfile
) {
    override fun convert(holder: BaseViewHolder, item: ProfileItem) {
        holder.setImageResource(ProfileIdRes.ivIcon, item.iconRes)
        item.title?.let { holder.setText(ProfileIdRes.tvTitle, it) }
        // If both title and titleRes are set, titleRes is applied second and wins.
        item.titleRes?.let { holder.setText(ProfileIdRes.tvTitle, it) }
        holder.setGone(ProfileIdRes.redDot, item.redDot.isNullOrEmpty())
    }
}
