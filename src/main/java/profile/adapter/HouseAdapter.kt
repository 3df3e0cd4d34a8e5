/*
 * Lists a user's houses with the community name, the house info, an auth status line and a switch
 * button. The status text and colour depend on authStatus. The button's label and background
 * depend on whether the row's authHouseId equals the houseId given to the constructor, which marks
 * that row as the current house.
 */
package profile.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.service.bean.HouseInfo
import com.evrotix.profile.ProfileColorRes
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.ProfileStringRes
import com.belberio.evrotix.R
import app.parking.model.ResidentTypeMapper

/**
 * The current house id; when it is null, only rows whose authHouseId is also null count as
 * current.
 */
class HouseAdapter(
  private val houseId: String?
) : BaseQuickAdapter<HouseInfo, BaseViewHolder>(
  ProfileLayoutIds.itemHouse
) {

  init {
    // Registered once at construction, so taps on the switch button in any row reach the child
    // click listener.
    addChildClickViewIds(ProfileIdRes.btnSwitchHouse)
  }

  override fun convert(holder: BaseViewHolder, item: HouseInfo) {
    holder.setText(ProfileIdRes.tvCommunityName, item.authCommunityName)
      .setText(ProfileIdRes.tvHouseInfo, item.authHouseInfo)
    // Status "1" shows the fixed auth label in the highlight colour; any other status shows the
    // resident-type label in the normal colour.
    if (item.authStatus == "1") {
      holder.setText(ProfileIdRes.tvAuthStatus, context.getString(ProfileStringRes.authStatusLabel) + "·")
        .setTextColor(
          ProfileIdRes.tvAuthStatus,
          ContextCompat.getColor(context, ProfileColorRes.authStatusHighlight)
        )
    } else {
      // An authType that does not parse as an integer passes null to the mapper. Both branches
      // append the trailing "·".
      holder.setText(ProfileIdRes.tvAuthStatus, ResidentTypeMapper.typeToLabel(item.authType.toIntOrNull()) + "·")
        .setTextColor(
          ProfileIdRes.tvAuthStatus,
          ContextCompat.getColor(context, ProfileColorRes.authStatusNormal)
        )
    }

    val viewBtn = holder.getView<TextView>(ProfileIdRes.btnSwitchHouse)
    if (houseId == item.authHouseId) {
      viewBtn.text = context.getText(ProfileStringRes.currentHouse)
      // Clears the background, because a recycled view may still carry the switch drawable from
      // another row.
      viewBtn.setBackgroundResource(0)
    } else {
      viewBtn.text = context.getText(ProfileStringRes.switchHouse)
      viewBtn.setBackgroundResource(R.drawable.community_switch)
    }
  }

}
