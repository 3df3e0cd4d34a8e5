/*
 * Lays out a decoration detail screen as typed rows. Type 1 shows basic info with a nested
 * ContentItemAdapter list, and type 2 shows the trace history with a nested TraceRecordAdapter.
 * Every nested adapter is rebuilt on each bind from a copy of the item's list. decorateId is fixed
 * at construction and shared by the click handling of every trace row.
 */
package app.decorate.ui

import androidx.recyclerview.widget.RecyclerView
import app.decorate.detail.DecorateDetailItem
import app.decorate.navigation.TraceNavigator
import com.belberio.evrotix.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.home.decorate.bean.DecorateItem

class TraceInfoAdapter(val decorateId: String) :
    BaseMultiItemQuickAdapter<DecorateDetailItem, BaseViewHolder>() {
    init {
        // 1：基本信息，2：跟踪信息
        addItemType(1, R.layout.basic_info_item)
        addItemType(2, R.layout.trace_info_item)
    }

    override fun convert(holder: BaseViewHolder, item: DecorateDetailItem) {
        when (item.itemType) {
            1 -> {
                holder.setText(
                    R.id.title,
                    item.basicInfo?.communityName + item.basicInfo?.houseInfo
                )
                    .setText(R.id.status, item.basicInfo?.statusName)
                    .setTextColorRes(
                        R.id.status,
                        DecorateItem.getStatusResId(item.basicInfo?.status.orEmpty())
                    )

                // getView, not getViewOrNull, is used here, so both layouts must contain
                // R.id.recyclerView or binding fails.
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                val adapter = ContentItemAdapter()
                adapter.setNewInstance(item.basicInfo?.contentList?.toMutableList())
                recyclerView.adapter = adapter
            }
            2 -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
                val adapter = TraceRecordAdapter()
                // The child id must be registered so that clicks on traceAction reach the listener
                // below, which ignores which record was tapped.
                adapter.addChildClickViewIds(R.id.traceAction)
                adapter.setOnItemChildClickListener { _, _, _ ->
                    TraceNavigator.openTrace(decorateId)
                }
                adapter.setNewInstance(item.traceInfo?.records?.toMutableList())
                recyclerView.adapter = adapter
            }
            else -> {}
        }
    }
}
