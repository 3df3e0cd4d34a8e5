/*
 * Builds a horizontal tab bar from TabData entries that are added one at a time. Each entry is
 * inflated from a layout, tagged with its TabId and wired to this view's click handler. addTab
 * fills tabs and tabViews together, so index i in one list matches index i in the other, and
 * highlighting relies on this. A click or setCurrentItem turns a TabId into a position, notifies
 * the TabCheckListener, then swaps icons and text colours through highlightTab. On attach each tab
 * gets an equal share of the screen width, and on detach both lists are cleared.
 */
package com.evrotix.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import com.belberio.lib.utils.Logger
import com.belberio.evrotix.R
import java.io.Serializable

/**
 * An [LinearLayout] to show tabs with custom tab layouts.
 */
class CustomTabView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Holds the inflated tab views in the same order as tabs; init() creates the list.
     */
    lateinit var tabViews: MutableList<View>

    val tabs = mutableListOf<TabData>()

    /**
     * Kotlin runs initialisers in declaration order, so this runs before mTabCheckListener1 is
     * set; init() only sets orientation and tabViews.
     */
    init {
        init()
    }

    private var mTabCheckListener1: TabCheckListener? = null

    /**
     * Ordinal and value differ: TAB_DOOR has ordinal 2 but value 1, so look entries up by value
     * through find.
     */
    enum class TabId(val value: Int) {
        TAB_HOME(0x00),//首页
        TAB_DISCOVERY(0x03),//发现
        TAB_DOOR(0x01),  //智慧门禁
        TAB_SHOP(0x04),//商城
        TAB_MINE(0x02);  //我的

        companion object Finder {

            /**
             * Throws NoSuchElementException when no entry has the value, for example find(5).
             */
            fun find(findValue: Int) = values().first { it.value == findValue }
        }
    }

    /**
     * Colours default to the shared tab text colours; longClickListener is read by addTab, and
     * onTabSelected is read on each click.
     */
    data class TabData(
        val tabId: TabId,
        @DrawableRes val iconNormalResId: Int,
        @DrawableRes val iconPressedResId: Int,
        @ColorRes val normalColor: Int = R.color.tab_text_normal,
        @ColorRes val selectColor : Int = R.color.tab_text_selected,
        @StringRes val text: Int = 0,
        val longClickListener: (() -> Unit)? = null,
        private val onTabSelected: (() -> Boolean)? = null
    ) : Serializable {
        /**
         * @return true to consume the click and skip the default selection.
         */
        val isOnTabSelected: Boolean
            get() = onTabSelected?.invoke() ?: false
    }

    // 动态添加 tab
    fun addTab(tab: TabData) {
        val tabView: View
        // The door tab uses its own layout but the same tab_icon and tab_text ids, so highlightTab
        // treats it like the others.
        if (tab.tabId == TabId.TAB_DOOR) {
            // 门禁是特殊样式
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_door_layout, null)

            val ivDoor = tabView.findViewById<ImageView>(R.id.tab_icon)!!
            ivDoor.setImageResource(tab.iconNormalResId)

            val tvDoor = tabView.findViewById<TextView>(R.id.tab_text)!!
            tvDoor.setText(tab.text)
            tvDoor.setTextColor(resources.getColor(tab.normalColor))
        } else {
            // Inflated without a parent; addView later gives it this layout's default params,
            // whose height onAttachedToWindow keeps.
            tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null)

            // 更新图标
            val icon = tabView.findViewById<ImageView>(R.id.tab_icon)!!
            icon.setImageResource(tab.iconNormalResId)

            //取出文字
            val titleText = tabView.findViewById<TextView>(R.id.tab_text)!!
            titleText.setText(tab.text)
            titleText.setTextColor(resources.getColor(tab.normalColor))
        }


        // onClick reads this TabId tag to find which tab was tapped.
        tabView.tag = tab.tabId
        // 背景透明
        tabView.setBackgroundColor(Color.TRANSPARENT)
        tabView.setOnClickListener(this)
        // A long click is consumed only when the tab supplied a listener.
        tab.longClickListener?.let { listener ->
            tabView.setOnLongClickListener {
                listener()
                return@setOnLongClickListener true
            }
        }
        // Both lists and the child views grow together, which keeps their indices aligned.
        tabViews.add(tabView)
        tabs.add(tab)
        addView(tabView)
    }

    // 返回最后一个匹配的位置，找不到时为 -1
    @MainThread
    fun indexOfTab(tabId: TabId): Int {
        // Scans every entry, so with duplicate TabIds the later index wins; for example, ids
        // [HOME, SHOP, HOME] give 2 for HOME.
        var index = -1
        tabs.forEachIndexed { i, tab ->
            if (tab.tabId == tabId) {
                index = i
            }
        }
        return index
    }

    private fun init() {
        // 初始化整体布局
        orientation = HORIZONTAL

        tabViews = mutableListOf()
    }

    /**
     * ui高亮显示第几个Tab
     * @param position 序号，从0开始
     */
    private fun highlightTab(position: Int) {
        // i moves in step with tabViews so that tabs[i] supplies the matching resources; only the
        // tab at position gets the pressed icon and select colour.
        var i = 0
        tabViews.forEach {
            val textView: TextView? = it.findViewById(R.id.tab_text)
            val icon: ImageView = it.findViewById(R.id.tab_icon)!!
            if (i == position) {
                icon.setImageResource(tabs[i].iconPressedResId)
                textView?.setTextColor(resources.getColor(tabs[i].selectColor))
            } else {
                icon.setImageResource(tabs[i].iconNormalResId)
                textView?.setTextColor(resources.getColor(tabs[i].normalColor))
            }
            i++
        }
    }

    /**
     * 设置 tab view的宽度，控制每个 tabs 宽度一样
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新设计每个tab item的宽度
        tabViews.forEach {
            // Uses the screen width, not this view's width; 1080 px over 5 tabs gives 216 px each,
            // and integer division drops any remainder.
            val widthPixels = resources.displayMetrics.widthPixels
            val tabWidth = widthPixels / tabs.size
            it.layoutParams = LayoutParams(tabWidth, it.layoutParams.height)
        }
    }

    override fun onClick(v: View) {
        // The cast only works for views that addTab tagged.
        val tabId = v.tag as TabId
        val targetPosition = indexOfTab(tabId)
        //判断是否越界
        if (targetPosition < 0 || targetPosition >= tabs.size) {
            // A TabId no longer in tabs, such as after detach clears the lists, gives -1 and the
            // click is ignored.
            return
        }
        // When the tab's hook returns true, neither the listener nor the highlight runs.
        if (tabs[targetPosition].isOnTabSelected == true) {
            return
        }

        // The listener hears the tap before the highlight changes.
        mTabCheckListener1?.onTabChecked(true, v, targetPosition)
        highlightTab(targetPosition)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both lists are emptied together, so they stay aligned.
        tabViews.clear()
        tabs.clear()
    }

    /**
     * 设置当前选中的Tab，并告知监听器
     */
    fun setCurrentItem(tabId: TabId) {
        // An unknown TabId falls back to position 0 instead of returning early.
        var position = indexOfTab(tabId)
        //判断是否越界
        if (position >= tabs.size || position < 0) {
            position = 0
        } else {
            Logger.log("CustomerTabView", "tabs.size:" + tabs.size + ", position:" + position)
        }
        // Passes fromUser as false, and unlike onClick it never consults the tab's onTabSelected
        // hook.
        mTabCheckListener1?.onTabChecked(false, tabViews[position], position)

        highlightTab(position)
    }

    fun setOnTabCheckListener(listener: TabCheckListener?) {
        // Only one listener is kept; a new call replaces it and null removes it.
        mTabCheckListener1 = listener
    }

    /**
     * 接口回调，用来监听Tab的选中状态
     */
    interface TabCheckListener {
        /**
         * @param fromUser true:手动选择tab触发;false:代码设置默认tab触发
         */
        fun onTabChecked(fromUser: Boolean, tab: View, position: Int)
    }

}
