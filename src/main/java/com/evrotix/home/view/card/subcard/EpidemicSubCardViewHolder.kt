/*
 * Binds one grid entry. setViewData loads the icon with Glide, shows the title, and installs a
 * click listener that may log a page view and then routes to the entry's jumpUrl. findView must
 * have run first to fill the two lateinit views.
 */
package com.evrotix.home.view.card.subcard

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belberio.lib.common.router.createRouter
import com.evrotix.home.model.base.IconTitleCardModel
import res.R
import viewholder.ListItemViewHolder
import list.ListItem
import tracker.PageTracker
import util.SizeUtils

class EpidemicSubCardViewHolder(itemView: View) : ListItemViewHolder<ListItem>(itemView) {
    private lateinit var iconView: ImageView
    private lateinit var titleView: TextView
    override fun findView() {
        iconView = itemView.findViewById(R.id.image)
        titleView = itemView.findViewById(R.id.text)
    }

    override fun setViewData(model: ListItem, context: Context) {
        (model as EpidemicSubCard).apply {
            // The pixel size from SizeUtils is passed unchanged to all three chained Glide calls
            // below.
            val sizeInt = SizeUtils.toPixelSize(context, data.iconName)
            Glide.with(context)
                .load(data.iconUrl).j(sizeInt)
                .c0(sizeInt).k(sizeInt)
                .into(iconView)
            titleView.text = data.title
            itemClickJump(context, this.data)
        }
    }

    private fun itemClickJump(context: Context, model: IconTitleCardModel) {
        itemView.setOnClickListener {
            // Known entries report their own page view before jumping
            when (model.title) {
                "出行政策" -> PageTracker.track(context,"App_Pageview_travel")
                "新冠自查" -> PageTracker.track(context,"App_Pageview_selftest")
                "核酸检测" -> PageTracker.track(context,"App_Pageview_nucleic_acid_test")
                "风险地区" -> PageTracker.track(context,"App_Pageview_risk_areas")
            }
            // Routing runs for every title, after any tracking call.
            createRouter(model.jumpUrl).start()
        }
    }
}
