/*
 * Renders a list of checkable bunk house entries, each row showing the house name from the wrapped
 * data in a CheckedTextView.
 */
package profile.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.adapter.bean.CheckedItem
import com.belberio.lib.common.service.bean.BunkHouseInfo
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds

class BunkHouseAdapter : BaseQuickAdapter<CheckedItem<BunkHouseInfo>, BaseViewHolder>(
  ProfileLayoutIds.itemBunkHouse
) {
  override fun convert(holder: BaseViewHolder, item: CheckedItem<BunkHouseInfo>) {
    holder.setText(ProfileIdRes.tvHouseName, item.data?.getHouseName())
    // The checked state comes from the wrapper and not from the house data, so a selection can
    // change without touching the house info itself.
    holder.getView<CheckedTextView>(ProfileIdRes.tvHouseName).isChecked = item.checked
  }

}
