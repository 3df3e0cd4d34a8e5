/*
 * Binds each customer into a row with a name, an owner tag, an info line and an avatar. The info
 * line joins the resident-type label, the phone-type name and the masked contact. The avatar is
 * either a bundled default drawable or is loaded from the item's URL through GlideUtil.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.service.bean.CustomerInfo
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.utils.extensions.maskPhone
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import com.belberio.evrotix.R
import profile.tools.CusTransTools
import app.parking.model.ResidentTypeMapper

class CustomerAdapter : BaseQuickAdapter<CustomerInfo, BaseViewHolder>(
  ProfileLayoutIds.itemCustomer
) {
  override fun convert(holder: BaseViewHolder, item: CustomerInfo) {
    val custType = ResidentTypeMapper.typeToLabel(item.custType)
    // Every newline and space is removed, so "Li Ming\n" shows as "LiMing".
    val custName = item.custName.replace("\n", "").replace(" ", "")
    // The owner tag shows only when custType's string form is exactly "0". In the info line, the
    // label and the phone-type name are joined by one space, and the masked contact is appended
    // directly; a null contact adds nothing.
    holder.setText(ProfileIdRes.tvCustomerName, custName)
        .setGone(ProfileIdRes.ownerTag, !"0".equals(item.custType.toString()))
        .setText(
            ProfileIdRes.tvCustomerInfo,
            custType + " " + CusTransTools.getPhoneTypeName(item.phoneType) + (item.contactInformation?.maskPhone()
                ?: "")
        )
    // A null or empty URL uses the bundled default avatar and never calls GlideUtil.
    if (item.avatarUrl.isNullOrEmpty()) {
      holder.setImageDrawable(
          ProfileIdRes.ivAvatar,
          context.getDrawable(R.drawable.ic_header_avatar)
      )
    } else {
      GlideUtil.loadImageDefault(
          context,
          holder.getView(ProfileIdRes.ivAvatar),
          item.avatarUrl ?: ""
      )
    }
  }

}
