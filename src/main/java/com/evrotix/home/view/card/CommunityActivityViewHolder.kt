/*
 * Shows a titled, horizontally scrolling row of community activity cards with a "more" link.
 * findView caches the three views and must run before setViewData. Each setViewData call fills the
 * texts, builds a new layout manager and adapter, and attaches one shared spacing decoration.
 * Tapping "more" opens the community activity route with the activity type code and records a
 * tracking event.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.report.ReportHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.home.CommunityActivityContent
import com.evrotix.home.model.home.CommunityActivityType
import com.evrotix.home.view.adapter.CommunityCardAdapter
import viewholder.ListItemViewHolder
import list.ListItem
import mb.DimenRes
import mb.IdRes
import w3.ArouterRouter

class CommunityActivityViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    private lateinit var recyclerView: RecyclerView
    private lateinit var title: TextView
    lateinit var more: TextView

    override fun findView() {
        recyclerView = getViewById(IdRes.recyclerView) as RecyclerView
        title = getViewById(IdRes.communityTitle) as TextView
        more = getViewById(IdRes.more) as TextView
    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val communityActivityData = model as CommunityActivityCard
        val communityModel = communityActivityData.communityModel
        title.text = communityModel.title
        more.text = communityModel.moreText

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        // Round-trips the items through JSON so that whatever type items holds becomes a typed
        // CommunityActivityContent list for the adapter.
        val gson = Gson()
        val jsonStr = gson.toJson(communityModel.items)
        val listType = object : TypeToken<List<CommunityActivityContent>>() {}.type
        val list = gson.fromJson<List<CommunityActivityContent>>(jsonStr, listType)

        val cardAdapter = CommunityCardAdapter(context, list)
        recyclerView.adapter = cardAdapter

        // Removing before adding keeps exactly one copy of the shared decoration when a recycled
        // holder is bound again; adding alone would stack the offsets on every bind.
        recyclerView.removeItemDecoration(decoration)
        recyclerView.addItemDecoration(decoration)

        more.setOnClickListener {
            ArouterRouter.instance()
                .build("/home/go/community_activity")
                .withInt("type", CommunityActivityType.COMMUNITY_ACTIVITY.code)
                .navigation()

            ReportHelper.track(context, "X01004002")
        }
    }

    /**
     * The decoration is created on first use and reused by every bind of this holder, so the
     * remove call in setViewData finds the same instance it added earlier.
     */
    private val decoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                position: Int,
                parent: RecyclerView
            ) {
                val edge = parent.context.resources.getDimension(DimenRes.edge_spacing).toInt()
                val itemCount = parent.adapter?.itemCount ?: 0
                // With 3 items, position 0 gets edge on the left and spacing on the right,
                // position 1 gets spacing on the right, and position 2 gets edge on the right
                // only. With zero or one item the code takes the else branch, which pads both
                // sides with edge.
                if (itemCount > 1) {
                    val spacing = parent.context.resources.getDimension(DimenRes.item_spacing)
                        .toInt()
                    when (position) {
                        0 -> {
                            outRect.set(edge, 0, spacing, 0)
                        }

                        itemCount - 1 -> {
                            outRect.set(0, 0, edge, 0)
                        }

                        else -> {
                            outRect.set(0, 0, spacing, 0)
                        }
                    }
                } else {
                    outRect.set(edge, 0, edge, 0)
                }
            }
        }
    }
}
