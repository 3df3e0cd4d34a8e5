package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.BuildingInfo
import com.evrotix.home.model.community.HouseInfo
import sc.LayoutIds
import sc.ResourceIds

class BuildingHouseAdapter : BaseQuickAdapter<Any, BaseViewHolder>(LayoutIds.itemSelectOption) {

    /**
     * Only BuildingInfo and HouseInfo are bound. Any other item type leaves the option name unset.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is BuildingInfo) {
            holder.setText(ResourceIds.tvOptionName, item.name)
        } else if (item is HouseInfo) {
            holder.setText(ResourceIds.tvOptionName, item.unitName + item.houseNum)
        }
    }
}
