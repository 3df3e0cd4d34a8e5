/*
 * Shows a row of tabs kept in two parallel lists, tabViews and tabs, where the same index names
 * one tab's view and its data. Each item's tag stores that index, so a click goes through onClick
 * to the listener and then restyles all items. The selected item gets its pressed icon and select
 * color. Selecting by tabId looks up the index and clicks that item. On attach, items are sized to
 * equal shares of the screen width; on detach, both lists are emptied.
 */
package com.belberio.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.belberio.lib.utils.Logger
import java.io.Serializable
import app.util.AppConfig
import com.belberio.evrotix.R

class CustomTabView : LinearLayout, View.OnClickListener {

    private var tabCheckListener: OnTabCheckListener? = null
    private lateinit var tabViews: MutableList<View>
    lateinit var tabs: MutableList<TabData>

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        tabViews = mutableListOf()
        tabs = mutableListOf()
    }

    fun addTab(tab: TabData) {
        val itemView = LayoutInflater.from(context).inflate(R.layout.custom_tab_item_layout, null)
        val tvDes = itemView.findViewById<TextView>(R.id.tv_des)!!
        val tabIcon = itemView.findViewById<ImageView>(R.id.iv_tab_icon)!!
        tabIcon.setImageResource(tab.iconNormalResId)
        tvDes.text = tab.text
        tvDes.setTextColor(tab.normalColor)
        // The tag is the index the item will have in both lists, and onClick reads it back; with
        // two tabs already added, the new item gets tag 2.
        itemView.tag = tabViews.size
        itemView.setOnClickListener(this)
        // Returning true consumes the long press, so no click and no selection follow it.
        tab.longClickListener?.also { clickListener ->
            itemView.setOnLongClickListener {
                clickListener.invoke()
                true
            }
        }
        tabViews.add(itemView)
        tabs.add(tab)
        addView(itemView)
    }


    fun setCurrentItem(tabId: String) {
        val index = findTabIndex(tabId)
        setCurrentItem(index)
    }

    private fun setCurrentItem(index: Int) {
        // Unknown or out-of-range indices fall back to the first tab
        val tabIndx = if (tabs.size > index && index >= 0) index else 0
        tabViews.getOrNull(tabIndx)?.performClick()
        updateTabStyles(tabIndx)
    }

    /**
     * Keeps the last match, because the loop never stops early, so duplicate ids resolve to the
     * later tab; a missing id yields -1, or an exception in debug or push builds.
     */
    private fun findTabIndex(tabId: String): Int {
        var index = -1
        tabs.forEachIndexed { idx, tab ->
            if (tab.tabId == tabId) {
                index = idx
            }
        }
        if (index == -1) {
            Logger.log("CustomTabView", "tabId:$tabId not exist")
            if (AppConfig.isDebugOrPushBuild()) {
                throw Exception("tabId not exist")
            }
        }
        return index
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tabViews.forEach {
            val totalWidth = resources.displayMetrics.widthPixels
            // Integer share of the full display width, not this view's width: 1080 pixels over
            // three tabs gives 360 each.
            val tabWidth = totalWidth / tabs.size
            it.layoutParams = LayoutParams(tabWidth, LayoutParams.MATCH_PARENT)
        }
    }

    override fun onClick(v: View) {
        val index = v.tag as Int
        tabCheckListener?.onTabSelected(v, index)
        updateTabStyles(index)
    }

    private fun updateTabStyles(selectedIndex: Int) {
        tabViews.forEachIndexed { idx, view ->
            val textView = view.findViewById<TextView>(R.id.tv_des)!!
            val imageView = view.findViewById<ImageView>(R.id.iv_tab_icon)!!
            if (idx == selectedIndex) {
                imageView.setImageResource(tabs[idx].iconPressedResId)
                textView.setTextColor(tabs[idx].selectColor)
            } else {
                imageView.setImageResource(tabs[idx].iconNormalResId)
                textView.setTextColor(tabs[idx].normalColor)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tabViews.clear()
        tabs.clear()
    }

    fun setOnTabCheckListener(tabCheckListener: OnTabCheckListener?) {
        this.tabCheckListener = tabCheckListener
    }

    companion object


    /**
     * Icons and colors are var, and updateTabStyles rereads them at each selection change; text is
     * applied only in addTab.
     */
    data class TabData(
        val tabId: String,
        @DrawableRes var iconNormalResId: Int,
        @DrawableRes var iconPressedResId: Int,
        @ColorInt var normalColor: Int,
        @ColorInt var selectColor: Int,
        var text: String,
        var longClickListener: (() -> Unit)? = null,
    ) : Serializable

    interface OnTabCheckListener {
        fun onTabSelected(v: View, Index: Int)
    }
}
