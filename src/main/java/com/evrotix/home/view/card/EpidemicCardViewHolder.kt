/*
 * Binds an epidemic card. findView caches the card frame, grid, title and "more" views.
 * setViewData then turns the card's untyped items into EpidemicSubCard entries, which a fresh
 * CardAdapter shows in a four-column grid. Tapping "more" routes to the card's jumpUrl and records
 * a page view. findView must run before setViewData, because the lateinit views are read there.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.common.router.createRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.view.card.subcard.EpidemicSubCard
import res.R
import adapter.CardAdapter
import viewholder.ListItemViewHolder
import list.ListItem
import tracker.PageTracker

class EpidemicCardViewHolder(itemView: View) : ListItemViewHolder<ListItem>(itemView) {
    private lateinit var cardView: View
    private lateinit var gridView: RecyclerView
    private lateinit var title: TextView
    private lateinit var more: TextView
    /**
     * Replaced on every bind, so sub cards never carry over from a previously shown model.
     */
    private lateinit var adapter: CardAdapter
    override fun findView() {
        cardView = getViewById(R.id.epidemic_card_view) as View
        gridView = getViewById(R.id.epidemic_grid) as RecyclerView
        title = getViewById(R.id.epidemic_title) as TextView
        more = getViewById(R.id.epidemic_more) as TextView
    }

    /**
     * model must be an EpidemicCard; any other ListItem throws ClassCastException at the cast below.
     */
    override fun setViewData(model: ListItem, context: Context) {
        // Below Android P the card shadow is dropped
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cardView.elevation = 0f
        }
        (model as EpidemicCard).model.apply {
            // The item list arrives untyped; round-trip it through JSON to get typed sub models
            val jsonStr = Gson().toJson(items)
            // The anonymous TypeToken subclass keeps the List element type that erasure would
            // drop, so Gson builds IconTitleCardModel objects rather than maps.
            val dataType = object : TypeToken<List<IconTitleCardModel>>() {}.type
            val subModels = Gson().fromJson<List<IconTitleCardModel>>(jsonStr, dataType)
            title.text = titleText
            more.text = moreText
            val subCards = ArrayList<ListItem>()
            subModels.forEach {
                subCards.add(EpidemicSubCard(it))
            }
            // Span count 4 means eight sub models fill two rows, while five leave a single item on
            // the second row.
            val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            gridView.layoutManager = layoutManager
            adapter = CardAdapter(subCards, context)
            gridView.adapter = adapter
            // Each bind replaces the previous listener, so a click always uses the current model's
            // jumpUrl.
            more.setOnClickListener {
                createRouter(jumpUrl).start()
                PageTracker.track(context,"App_Pageview_epidemic_dynamic")
            }
        }
    }
}
