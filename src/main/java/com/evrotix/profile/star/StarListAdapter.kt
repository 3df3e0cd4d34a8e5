/*
 * Binds each points-history entry to the itemStarList layout, while LoadMoreAdapter handles
 * paging.
 */
package com.evrotix.profile.star

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import ui.loadmore.LoadMoreAdapter

class StarListAdapter : LoadMoreAdapter<StarListItem>(
  layoutResId = ProfileLayoutIds.itemStarList
) {
  /**
   * Fills three text views: the summary, the update time and the points change.
   */
  override fun convert(holder: BaseViewHolder, item: StarListItem) {
    holder.setText(
      ProfileIdRes.tvDesc,
      item.desc
    ).setText(ProfileIdRes.tvUpdateTs, item.updateTs)
      .setText(ProfileIdRes.tvPointsDesc, item.pointsDesc)
  }
}
