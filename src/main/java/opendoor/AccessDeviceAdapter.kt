package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessDeviceBean
import com.chad.library.adapter.base.module.DraggableModule
import res.LayoutIds
import res.ResourceIds

class AccessDeviceAdapter :
    BaseQuickAdapter<AccessDeviceBean, BaseViewHolder>(LayoutIds.accessDeviceItem), DraggableModule {

    /**
     * iconRes is applied as the title's text color resource, not as an image.
     */
    override fun convert(holder: BaseViewHolder, item: AccessDeviceBean) {
        holder.setText(ResourceIds.titleText, item.getDisplayName())
            .setTextColorRes(ResourceIds.titleText, item.getIconRes())
            .setText(ResourceIds.subtitleText, item.getOpenModeText())
    }
}
