/*
 * Binds a grouped door-device list: rows of view type 1 show a group heading, and rows of type 2
 * show one device with its name, a divider and a pair of move buttons. Taps on the two buttons are
 * registered as child clicks, so the screen using this adapter handles them through the base
 * adapter's child-click listener.
 */
package com.evrotix.home.openDoor.view

import android.widget.Button
import androidx.core.view.isInvisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessControlBeanHead
import com.evrotix.home.openDoor.model.DeviceBeanContent
import adapter.ItemViewType
import com.belberio.evrotix.R

/**
 * 门禁设备列表：类型 1 为分组头，类型 2 为设备项
 */
internal class DoorOpenListAdapter : BaseMultiItemQuickAdapter<ItemViewType, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.item_door_open_head)
        addItemType(2, R.layout.item_door_open_content)

        addChildClickViewIds(R.id.downButton, R.id.upButton)
    }

    override fun convert(holder: BaseViewHolder, item: ItemViewType) {
        when (holder.itemViewType) {
            1 -> {
                // The cast throws if an item's class does not match its view type, so type 1 rows
                // must hold AccessControlBeanHead and type 2 rows must hold DeviceBeanContent.
                item as AccessControlBeanHead
                holder.setText(R.id.headNameText, item.name)
            }
            2 -> {
                item as DeviceBeanContent
                holder
                    .setText(R.id.deviceNameText, item.shortName ?: item.deviceName)
                    .setVisible(R.id.divider, !item.isLastItem())

                val downView = holder.getView<Button>(R.id.downButton)
                val upView = holder.getView<Button>(R.id.upButton)
                // Exactly one button shows. If isOnTop is 1, the down button is hidden and the up
                // button is shown; any other value, such as 0, does the reverse. isInvisible keeps
                // the hidden button's space, so the row layout does not shift.
                val isOn2Top = item.isOnTop == 1
                downView.isInvisible = isOn2Top
                upView.isInvisible = !isOn2Top
            }
        }
    }
}
