package app.decorate.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.decorate.resources.LayoutIds
import app.decorate.resources.ResourceIds
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.decorate.bean.DecorateItem
import ui.loadmore.LoadMoreAdapter

class DecorateCardAdapter : LoadMoreAdapter<DecorateItem>(LayoutIds.decorateCardItem) {
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: DecorateItem) {

        holder.setText(ResourceIds.communityName, item.communityName)
            .setText(ResourceIds.houseInfo, item.houseInfo)
            .setText(ResourceIds.status, item.statusName)
            .setTextColorRes(
                ResourceIds.status,
                DecorateItem.getStatusResId(item.status.orEmpty())
            )

        // 内容列表
        holder.getViewOrNull<RecyclerView>(ResourceIds.recyclerView)?.let {
            // A new content adapter is built on every bind.
            val adapter = ContentListAdapter(item.contentList)
            // Tapping any content row opens the detail page for this card's id.
            adapter.setOnItemClickListener { _, _, _ ->
                // 点击任意条目都跳转到详情页
                ARouter.getInstance().build("/home/go/decorate/detail")
                    .withString("id", item.id)
                    .navigation()
            }
            it.adapter = adapter
        }

        // The elvis branch runs only when toStatusCode returns null, because the setText chain
        // returns the holder. The tag is shown only when a code exists.
        DecorateItem.toStatusCode(item.status.orEmpty())?.let {
            holder.setVisible(ResourceIds.statusTag, true)
                .setText(ResourceIds.statusTag, it)
        } ?: holder.setGone(ResourceIds.statusTag, true)
    }
}
