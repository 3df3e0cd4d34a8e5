package com.belberio.lib.common.dialog

import com.belberio.lib.common.service.bean.HouseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.LayoutIds
import res.ViewIds

/**
 * The houses of the house sheet: community and house per row; the row of authHouseId is selected.
 */
class AuthHouseAdapter(private val authHouseId: String?) :
    BaseQuickAdapter<HouseInfo, BaseViewHolder>(LayoutIds.itemAuthHouse) {

    override fun convert(holder: BaseViewHolder, item: HouseInfo) {
        holder.setText(ViewIds.houseText, "${item.authCommunityName} ${item.authHouseInfo}")
        holder.getView<android.widget.TextView>(ViewIds.houseText).isSelected = item.authHouseId == authHouseId
    }
}
