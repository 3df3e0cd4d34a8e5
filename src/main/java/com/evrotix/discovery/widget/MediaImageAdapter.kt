/*
 * Adapter for a post's image grid that shows at most three MediaContent items. When more items
 * exist, the third cell shows a "+N" badge. Each item is bound into a TopicCardBinding, and once
 * the holder is attached, the binding gets the view tree's lifecycle owner.
 */
package com.evrotix.discovery.widget

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.discovery.binding.TopicCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.lib.common.model.MediaContent
import com.evrotix.discovery.LayoutIds

class MediaImageAdapter :
    BaseQuickAdapter<MediaContent, BaseDataBindingHolder<TopicCardBinding>>(LayoutIds.itemPostImageLayout) {

    override fun getDefItemCount(): Int {
        val size = super.getDefItemCount()
        return if (size > 3) {
            // 最多显示3张
            3
        } else {
            size
        }
    }

    override fun convert(holder: BaseDataBindingHolder<TopicCardBinding>, item: MediaContent) {
        holder.dataBinding?.run {
            imageUrl = item.url
            // With 5 items the text is "+2". Every cell gets this text, but only the cell whose
            // visible flag is true shows it.
            text = "+" + (data.size - 3)
            // True only for the third data row (layout position minus the header count equals 2)
            // and only when the full list has more than three items.
            visible = (holder.layoutPosition - headerLayoutCount == 2 && data.size > 3)
            executePendingBindings()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseDataBindingHolder<TopicCardBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.dataBinding?.lifecycleOwner = holder.itemView.findViewTreeLifecycleOwner()
    }
}
