/*
 * Binds paged visitor invitation cards: the visitor's name, the expected visit date, and a status
 * label. The label's color and a small dot next to it depend on the visit state.
 */
package com.evrotix.home.view.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.visitor.VisitState
import ui.loadmore.LoadMoreAdapter
import sc.LayoutIds
import sc.ResourceIds

/**
 * 访客邀请卡片项的adapter
 */
class InviteCardAdapter : LoadMoreAdapter<InviteCardItemModel>(LayoutIds.itemInviteCard) {

    override fun convert(holder: BaseViewHolder, item: InviteCardItemModel) {
        holder.setText(ResourceIds.tvName, item.userName)
            .setText(ResourceIds.tvVisitDate, "来访日期" + item.estimatedTime)
        val typeTextView: TextView = holder.getView(ResourceIds.tvStatus)
        val dotView: View = holder.getView(ResourceIds.viewDot)
        // Rows are recycled, so the dot is reset to GONE before the state check. Only AUDITING
        // makes it visible again.
        dotView.visibility = View.GONE
        typeTextView.text = item.visitState.label
        when (item.visitState) {
            VisitState.UNVISITED -> {
                typeTextView.setTextColor(Color.parseColor("#72A2FF"))
            }

            VisitState.AUDITING -> {
                dotView.visibility = View.VISIBLE
                typeTextView.setTextColor(Color.parseColor("#FF6E28"))
            }

            else -> {
                // Every state other than UNVISITED and AUDITING shares this one color, which
                // includes an alpha component.
                typeTextView.setTextColor(Color.parseColor("#4D3C3C43"))
            }
        }
    }
}
