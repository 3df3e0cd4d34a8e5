/*
 * Shows each ParkingPlaceInfo in an itemHouse row. Every row's button is checked against the id
 * stored by setCurrentParkingPlaceId: the matching row is labelled current and has no background,
 * and every other row gets the switch label and drawable.
 */
package profile.adapter

import android.widget.TextView
import com.belberio.lib.common.service.bean.ParkingPlaceInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.ProfileStringRes
import com.belberio.evrotix.R

/** The user's parking spaces; each but the current one has a switch button. */
class ParkingPlaceAdapter : BaseQuickAdapter<ParkingPlaceInfo, BaseViewHolder>(ProfileLayoutIds.itemHouse) {
    private var currentId: String? = null

    init {
        addChildClickViewIds(ProfileIdRes.btnSwitchHouse)
    }

    /**
     * Nothing is redrawn here; the new id only affects rows bound after this call.
     */
    fun setCurrentParkingPlaceId(id: String?) {
        currentId = id
    }

    override fun convert(holder: BaseViewHolder, item: ParkingPlaceInfo) {
        holder.setText(ProfileIdRes.tvCommunityName, item.communityName)
            .setText(ProfileIdRes.tvHouseInfo, item.parkingPlaceInfo)
        val button = holder.getView<TextView>(ProfileIdRes.btnSwitchHouse)
        // When currentId is null, no row with a non-null id counts as current.
        val current = item.parkingPlaceId == currentId
        button.text = context.getText(if (current) ProfileStringRes.currentHouse else ProfileStringRes.switchHouse)
        // A background resource of 0 removes any background from the button.
        button.setBackgroundResource(if (current) 0 else R.drawable.community_switch)
    }
}
