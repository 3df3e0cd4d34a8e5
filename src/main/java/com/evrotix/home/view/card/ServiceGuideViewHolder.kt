/*
 * Binds the service guide card: a title, an optional show-more link and a two-column vertical grid
 * of title and description entries. findView caches the views once. Each setViewData call then
 * sets the texts, shows or hides the link from the model's showMore flag, and replaces the grid's
 * layout manager and adapter.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.report.ReportHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.base.TitleDescriptionCard
import com.evrotix.home.view.adapter.ServiceGuideAdapter
import viewholder.ListItemViewHolder
import list.ListItem
import mb.IdRes
import w3.ArouterRouter

class ServiceGuideViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var title: TextView
    lateinit var showMore: TextView
    private lateinit var gridView: RecyclerView
    override fun findView() {
        gridView = getViewById(IdRes.gridView) as RecyclerView
        title = getViewById(IdRes.title) as TextView
        showMore = getViewById(IdRes.showMore) as TextView
    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val serviceGuidData = model as ServiceGuidCard
        val serviceGuidCard = serviceGuidData.serviceGuidData
        title.text = serviceGuidCard.title
        showMore.text = serviceGuidData.serviceGuidData.moreText
        // GONE rather than INVISIBLE, so a hidden link takes up no space in the layout.
        showMore.visibility = if (serviceGuidData.serviceGuidData.showMore) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A click opens the service guide route with the card title passed as the "title" string
        // extra, and then records a tracking event.
        showMore.setOnClickListener {
            ArouterRouter.instance()
                .build("/home/go/service_guide")
                .withString("title", serviceGuidData.serviceGuidData.title)
                .navigation()

            ReportHelper.track(context, "X01005002")
        }

        val layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        gridView.layoutManager = layoutManager

        // The items are serialized and parsed back to give a typed TitleDescriptionCard list for
        // ServiceGuideAdapter.
        val gson = Gson()
        val jsonStr = gson.toJson(serviceGuidCard.items)
        val listType = object : TypeToken<List<TitleDescriptionCard>>() {}.type
        val list = gson.fromJson<List<TitleDescriptionCard>>(jsonStr, listType)
        val adapter = ServiceGuideAdapter(context, list)
        gridView.adapter = adapter
    }
}
