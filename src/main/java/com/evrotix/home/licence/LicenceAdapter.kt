package com.evrotix.home.licence

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.home.licence.service.LicenceRecord
import ui.binding2.ItemLicenceBinding
import ui.loadmore.BindingLoadMoreAdapter

class LicenceAdapter : BindingLoadMoreAdapter<ItemLicenceBinding, LicenceRecord>(
    R.layout.item_licence
) {
    override fun convert(holder: BaseDataBindingHolder<ItemLicenceBinding>, item: LicenceRecord) {
        holder.dataBinding?.run {
            // Each record is wrapped in LicenceItem2. executePendingBindings applies it at once,
            // so a reused row never shows the previous item.
            licence = LicenceItem2(item)
            executePendingBindings()
        }
    }
}
