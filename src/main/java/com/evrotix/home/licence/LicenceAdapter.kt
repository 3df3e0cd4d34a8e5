package com.evrotix.home.licence

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.home.licence.service.LicenceRecord
import com.evrotix.home.R
import ui.binding.LicenceDetailBinding
import ui.loadmore.BindingLoadMoreAdapter

class LicenceAdapter : BindingLoadMoreAdapter<LicenceDetailBinding, LicenceRecord>(
    R.layout.item_licence
) {
    override fun convert(holder: BaseDataBindingHolder<LicenceDetailBinding>, item: LicenceRecord) {
        holder.dataBinding?.run {
            // Each record is wrapped in LicenceRecordItem. executePendingBindings applies it at once,
            // so a reused row never shows the previous item.
            setLicence(LicenceRecordItem(item))
            executePendingBindings()
        }
    }
}
