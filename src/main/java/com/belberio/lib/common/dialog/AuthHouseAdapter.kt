package com.belberio.lib.common.dialog

import com.belberio.lib.common.service.bean.HouseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

/**
 * The houses of the house sheet: community and house per row; the row of authHouseId is selected.
 */
class AuthHouseAdapter(private val authHouseId: String?) :
    BaseQuickAdapter<HouseInfo, BaseViewHolder>(R.layout.item_auth_house) {

    override fun convert(holder: BaseViewHolder, item: HouseInfo) {
        holder.setText(R.id.houseText, "${item.authCommunityName} ${item.authHouseInfo}")
        holder.getView<android.widget.TextView>(R.id.houseText).isSelected = item.authHouseId == authHouseId
    }
}
