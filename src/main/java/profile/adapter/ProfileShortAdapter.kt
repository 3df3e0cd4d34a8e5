/*
 * Binds profile entries into the short layout with an icon, a tag text and a title; no red dot is
 * handled here.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileItem
import com.evrotix.profile.ProfileLayoutIds

class ProfileShortAdapter : BaseQuickAdapter<ProfileItem, BaseViewHolder>(
  ProfileLayoutIds.itemProfileShort
) {
  override fun convert(holder: BaseViewHolder, item: ProfileItem) {
    holder.setImageResource(ProfileIdRes.ivIcon, item.iconRes)
      .setText(ProfileIdRes.tvShortTag, item.tag)
    item.title?.let { holder.setText(ProfileIdRes.tvTitle, it) }
    // When both title forms are set, the resource title overrides the plain string.
    item.titleRes?.let { holder.setText(ProfileIdRes.tvTitle, it) }
  }

}
