/*
 * Binds top menu items through data binding: each item is handed to the generated binding instead
 * of being set on views one by one.
 */
package profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.api.bean.TopMenuItem
import profile.binding.TopMenuItemBinding

class TopMenuAdapter :
    BaseQuickAdapter<TopMenuItem, BaseDataBindingHolder<TopMenuItemBinding>>(
        ProfileLayoutIds.itemTopMenu
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<TopMenuItemBinding>,
        item: TopMenuItem
    ) {
        // A null binding leaves the row unbound without error.
        holder.dataBinding?.let {
            it.setItem(item)
        }
    }

}
