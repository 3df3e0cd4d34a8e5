package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessDeviceBean
import helper.OpenDoorAnimationHelper
import res.LayoutIds
import res.ResourceIds

class AccessDeviceImageAdapter :
    BaseQuickAdapter<AccessDeviceBean, BaseViewHolder>(LayoutIds.accessDeviceImageItem) {

    override fun convert(holder: BaseViewHolder, item: AccessDeviceBean) {
        holder.setText(ResourceIds.titleText, item.getDisplayName())
            .setTextColorRes(ResourceIds.titleText, item.getIconRes())
            .setText(ResourceIds.subtitleText, item.getOpenModeText())
        // The icon image is set only when statusIcon is non-null.
        item.getStatusIcon()?.let {
            holder.setImageResource(ResourceIds.iconImage, it)
        }
        // A new helper is created for each bind, and the opening state is reapplied every time a
        // row is bound.
        OpenDoorAnimationHelper().updateOpenDoorState(
            holder.getView(ResourceIds.openDoorBg),
            item.isOpening
        )
    }
}
