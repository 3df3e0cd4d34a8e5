package opendoor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.openDoor.model.AccessDeviceBean
import app.adapter.j_2
import res.LayoutIds
import res.ResourceIds

class AccessDeviceAdapter :
    BaseQuickAdapter<AccessDeviceBean, BaseViewHolder>(LayoutIds.accessDeviceItem), j_2 {

    /**
     * iconRes is applied as the title's text color resource, not as an image.
     */
    override fun convert(holder: BaseViewHolder, item: AccessDeviceBean) {
        holder.setText(ResourceIds.titleText, item.displayName)
            .setTextColorRes(ResourceIds.titleText, item.iconRes)
            .setText(ResourceIds.subtitleText, item.openModeText)
    }
}
