/*
 * Binds a mixed list of buildings and houses into the shared option row, choosing each row's label
 * from the item's runtime type.
 */
package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.HouseInfo
import com.belberio.evrotix.R

class BuildingHouseAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_select_option) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is BuildingInfo) {
            holder.setText(R.id.tvOptionName, item.name)
        } else if (item is HouseInfo) {
            // A house label is the unit name followed directly by the house number, with no
            // separator.
            holder.setText(R.id.tvOptionName, item.unitName + item.houseNum)
        }
    }
}
