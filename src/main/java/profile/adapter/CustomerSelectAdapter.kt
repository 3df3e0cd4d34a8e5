/*
 * Binds customers into a selectable list with an avatar, a whitespace-stripped name and a type,
 * phone and contact line. Each row then shows either an auth button or an auth-passed icon. Which
 * one appears depends on the cusType given to setCusType and on each item's verification flags.
 * Rows bound before setCusType is called keep their old state until they are bound again.
 */
package profile.adapter

import androidx.core.content.ContextCompat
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

class CustomerSelectAdapter : BaseQuickAdapter<CustomerInfo, BaseViewHolder>(
  ProfileLayoutIds.itemCustomerSelect
) {

  /**
   * Null until setCusType is called, and null counts as not zero.
   */
  private var cusType: Int? = null

  override fun convert(holder: BaseViewHolder, item: CustomerInfo) {
    if (item.avatarUrl.isNullOrEmpty()) {
      holder.setImageDrawable(ProfileIdRes.ivSelectAvatar, ContextCompat.getDrawable(context, R.drawable.ic_header_avatar))
    } else {
      GlideUtil.loadImageDefault(context, holder.getView(ProfileIdRes.ivSelectAvatar), item.avatarUrl ?: "")
    }

    // The auth button shows only when cusType is 0 and the item is verified.
    val isShowAuthenBtn = isCusTypeZero() && item.isVerified()
    // When the auth button shows, the passed icon is forced hidden; otherwise the icon follows
    // isAuthPassed. The two never appear together.
    holder.setText(ProfileIdRes.tvSelectName, item.custName.replace("\n", "").replace(" ", ""))
      .setText(
        ProfileIdRes.tvSelectInfo,
        ResidentTypeMapper.typeToLabel(item.custType) + " "
            + CusTransTools.getPhoneTypeName(item.phoneType) + (item.contactInformation?.maskPhone()
            ?: "")
      )
      .setVisible(ProfileIdRes.btnAuth, isShowAuthenBtn)
      .setVisible(ProfileIdRes.ivAuthPassed, if (isShowAuthenBtn) false else item.isAuthPassed())

    // Registers btnAuth for child-click callbacks, so a tap on it reaches the adapter's child
    // click listener. This runs on every bind.
    addChildClickViewIds(ProfileIdRes.btnAuth)
  }

  fun setCusType(cusType: Int?) {
    this.cusType = cusType
  }

  fun isCusTypeZero(): Boolean {
    // Returns false for null and true only for exactly 0.
    return cusType?.let { it == 0 } ?: false
  }

}
