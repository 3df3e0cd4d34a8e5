/*
 * Binds one DecorateItem card: the community, the house info and a colored status. It also fills a
 * nested list of the card's content rows, and shows a status tag only when the status maps to a
 * code.
 */
package app.decorate.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.R
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.decorate.bean.DecorateItem
import ui.loadmore.LoadMoreAdapter

class DecorateCardAdapter : LoadMoreAdapter<DecorateItem>(R.layout.decorate_card_item) {
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: DecorateItem) {

        holder.setText(R.id.communityName, item.communityName)
            .setText(R.id.houseInfo, item.houseInfo)
            .setText(R.id.status, item.statusName)
            .setTextColorRes(
                R.id.status,
                DecorateItem.getStatusResId(item.status.orEmpty())
            )

        // 内容列表
        holder.getViewOrNull<RecyclerView>(R.id.recyclerView)?.let {
            // A new ContentListAdapter is built on every bind, so a recycled card never shows the
            // previous item's rows.
            val adapter = ContentListAdapter(item.contentList)
            adapter.setOnItemClickListener { _, _, _ ->
                // 点击任意条目都跳转到详情页
                ARouter.getInstance().build("/home/go/decorate/detail")
                    .withString("id", item.id)
                    .navigation()
            }
            it.adapter = adapter
        }

        // let returns the holder, which is never null, so the elvis branch runs only when
        // toStatusCode gives null. setVisible(true) also undoes a GONE left on the tag by a
        // recycled card.
        DecorateItem.toStatusCode(item.status.orEmpty())?.let {
            holder.setVisible(R.id.statusTag, true)
                .setText(R.id.statusTag, it)
        } ?: holder.setGone(R.id.statusTag, true)
    }
}
