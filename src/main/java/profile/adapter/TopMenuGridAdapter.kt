/*
 * Shows top menu items in a dialog grid. Each item is bound through data binding, and each cell is
 * sized so that four fit across the screen after 70dp of horizontal space is taken off.
 */
package profile.adapter

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.api.bean.TopMenuItem
import profile.binding.TopMenuItemBinding
import app.util.AppInfoUtil

class TopMenuGridAdapter :
    BaseQuickAdapter<TopMenuItem, BaseDataBindingHolder<TopMenuItemBinding>>(
        ProfileLayoutIds.itemTopMenuDialog
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<TopMenuItemBinding>,
        item: TopMenuItem
    ) {
        // The width is set on every bind, before the item is bound, so recycled cells are resized
        // too.
        holder.dataBinding?.layout?.layoutParams?.width = calcItemWidth(context)
        holder.dataBinding?.let {
            it.setItem(item)
        }
    }

    fun calcItemWidth(context: Context): Int {
        val screenWidth = ScreenUtils.getScreenWidth()
        // For example, a 1080px screen at density 3 gives (1080 − 210) / 4 = 217.5, truncated to
        // 217px.
        val itemWidth = (screenWidth - AppInfoUtil.dp2px(context, 70f)).toFloat()
        return (itemWidth / 4f).toInt()
    }

}
