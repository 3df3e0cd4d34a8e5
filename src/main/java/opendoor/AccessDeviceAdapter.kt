/*
 * Binds each AccessDeviceBean to one access_device_item row with its display name, a title colour
 * from getIconRes() and the open-mode text. Implementing DraggableModule lets the adapter library
 * attach drag-and-reorder support to it.
 */
package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessDeviceBean
import com.chad.library.adapter.base.module.DraggableModule
import com.belberio.evrotix.R

class AccessDeviceAdapter :
    BaseQuickAdapter<AccessDeviceBean, BaseViewHolder>(R.layout.access_device_item), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: AccessDeviceBean) {
        holder.setText(R.id.titleText, item.getDisplayName())
            .setTextColorRes(R.id.titleText, item.getIconRes())
            .setText(R.id.subtitleText, item.getOpenModeText())
    }
}
