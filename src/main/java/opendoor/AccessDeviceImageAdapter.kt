/*
 * Binds each AccessDeviceBean to an image row with its name, title colour, open-mode text and a
 * status icon. The open-door bar is driven by item.isOpening on every bind.
 */
package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessDeviceBean
import helper.OpenDoorAnimationHelper
import com.belberio.evrotix.R

class AccessDeviceImageAdapter :
    BaseQuickAdapter<AccessDeviceBean, BaseViewHolder>(R.layout.access_device_image_item) {

    override fun convert(holder: BaseViewHolder, item: AccessDeviceBean) {
        holder.setText(R.id.titleText, item.getDisplayName())
            .setTextColorRes(R.id.titleText, item.getIconRes())
            .setText(R.id.subtitleText, item.getOpenModeText())
        // With a null status icon, the image view is left as it was.
        item.getStatusIcon()?.let {
            holder.setImageResource(R.id.iconImage, it)
        }
        OpenDoorAnimationHelper().updateOpenDoorState(
            holder.getView(R.id.openDoorBg),
            item.isOpening
        )
    }
}
