/*
 * Shows each DeviceInfo as one item_device row, setting only the device_title text to the device
 * name.
 */
package com.evrotix.home.view.adapter

import app.device.DeviceInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.R

class ItemTextAdapter : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(R.layout.item_device) {

    override fun convert(holder: BaseViewHolder, item: DeviceInfo) {
        holder.setText(R.id.device_title, item.deviceName)
    }
}
