/*
 * Fills each itemCustomer row from a ParkingCustomerInfo: name, owner tag, an info line and an
 * avatar. The delete button's visibility depends on whether a child-click listener is set when the
 * row is bound.
 */
package profile.adapter

import com.belberio.lib.common.service.bean.ParkingCustomerInfo
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.utils.extensions.maskPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import app.parking.model.ResidentTypeMapper
import com.belberio.evrotix.R
import profile.tools.CusTransTools

/** The users of a parking space; the remove button shows where the page listens for it. */
class ParkingCustomerAdapter : BaseQuickAdapter<ParkingCustomerInfo, BaseViewHolder>(ProfileLayoutIds.itemCustomer) {
    init {
        // Registers the delete button so the base adapter sends taps on it to the item-child click
        // listener.
        addChildClickViewIds(ProfileIdRes.btn_delete)
    }

    override fun convert(holder: BaseViewHolder, item: ParkingCustomerInfo) {
        // The owner tag shows only for custType 0. The info line joins the type label, a space,
        // the phone-type name and the masked contact. For example, a null phoneType counts as 0,
        // and a null contact adds nothing, so the line ends right after the phone-type name.
        holder.setText(ProfileIdRes.tvCustomerName, item.displayName)
            .setGone(ProfileIdRes.ownerTag, item.custType != 0)
            .setText(ProfileIdRes.tvCustomerInfo, ResidentTypeMapper.typeToLabel(item.custType) + " "
                + CusTransTools.getPhoneTypeName(item.phoneType ?: 0) + (item.contactInformation?.maskPhone() ?: ""))
            .setGone(ProfileIdRes.btn_delete, getOnItemChildClickListener() == null)
        // Both branches set the image, so a reused holder never keeps an earlier row's avatar.
        if (item.avatarUrl.isNullOrEmpty()) holder.setImageResource(ProfileIdRes.ivAvatar, R.drawable.ic_header_avatar)
        else GlideUtil.loadImageDefault(context, holder.getView(ProfileIdRes.ivAvatar), item.avatarUrl)
    }
}
