/*
 * Renders the discovery card: a title, a two-column grid of DiscoverySubCard items built from the
 * card's post list, and a "more" link. Tapping the link posts a home_tab_switch event that asks
 * for the discovery tab. Views come from a lazily bound view binding, so findView has nothing to
 * do.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.view.GridSpacingItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.view.CustomTabView
import com.evrotix.home.view.card.subcard.DiscoverySubCard
import c6.EventBusHelper
import c6.EventMessage
import d6.DiscoveryAdapter
import viewholder.ListItemViewHolder
import list.ListItem
import pb.CardDiscoveryBinding

class DiscoveryCardViewHolder(itemView: View) : ListItemViewHolder<ListItem>(itemView) {
    private val viewBinding by lazy { CardDiscoveryBinding.bind(itemView) }
    /**
     * There is one decoration instance per holder, so setViewData and onDestroyed remove exactly
     * the instance that was added.
     */
    private val itemDecoration = GridSpacingItemDecoration(4F, 10F, 2)
    private lateinit var adapter: DiscoveryAdapter

    override fun onDestroyed() {
        super.onDestroyed()

        viewBinding.recyclerView.removeItemDecoration(itemDecoration)
    }

    override fun findView() {

    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val discoveryData = model as DiscoveryCard
        val cardData = discoveryData.cardData
        viewBinding.title.text = cardData.title

        // A JSON round trip turns items into a typed PostInfo list, and each entry is then wrapped
        // in a DiscoverySubCard.
        val gson = Gson()
        val jsonStr = gson.toJson(cardData.items)
        val listType = object : TypeToken<List<PostInfo>>() {}.type
        val list = gson.fromJson<List<PostInfo>>(jsonStr, listType)
        val cardList = arrayListOf<DiscoverySubCard>()
        list.forEach {
            val card = DiscoverySubCard(it)
            cardList.add(card)
        }
        // Two spans in vertical orientation lay the posts out two per row.
        val layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        viewBinding.recyclerView.layoutManager = layoutManager

        adapter = DiscoveryAdapter(cardList, context)
        viewBinding.recyclerView.adapter = adapter

        // Removing before adding leaves a single decoration on the list, however many times the
        // holder is rebound.
        viewBinding.recyclerView.removeItemDecoration(itemDecoration)
        viewBinding.recyclerView.addItemDecoration(itemDecoration)

        viewBinding.moreView.setOnClickListener {
            EventBusHelper.post("home_tab_switch", EventMessage(tabId = CustomTabView.TabId.TAB_DISCOVERY))
        }
    }
}
