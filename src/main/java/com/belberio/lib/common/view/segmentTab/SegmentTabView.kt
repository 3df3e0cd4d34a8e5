/*
 * Shows up to three tabs in a layout with three text views and keeps the selected index in the
 * binding's state variable. setTab resets the views, fills titles, wires the clicks and selects
 * tab 0. A click on a different tab moves the indicator and then runs that tab's action.
 * setTabDisplayTitles changes only the shown text.
 */
package com.belberio.lib.common.view.segmentTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.belberio.lib.utils.Logger
import app.binding.BaseTextStatsBinding
import ui.view.setDebouncedClickListener

class SegmentTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private val viewBinding by lazy {
        BaseTextStatsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds the resolved titles set by setTab. These are not changed by setTabDisplayTitles.
     */
    private val tabTitles: MutableList<String> = mutableListOf()

    val tab: List<String>
        get() = tabTitles

    /**
     * Set to the full size of the list passed to setTab, or 0 for null, and used as the upper
     * bound in setIndicator.
     */
    private var tabCount = 0

    fun setIndicator(index: Int) {
        Logger.j(TAG, "setIndicator index:${index}")
        // An index that is negative or not below tabCount is ignored. Every index is ignored
        // before any tabs are set.
        if (index < 0 || index >= tabCount) return

        viewBinding.state = index

    }

    fun setTab(tabList: List<SegmentTab>?) {
        tabCount = tabList?.size ?: 0
        tabTitles.clear()
        // Hides all three views first, so a shorter list leaves the unused ones hidden.
        listOf(viewBinding.primaryText, viewBinding.secondaryText, viewBinding.tertiaryText).forEach { it.isVisible = false }
        tabList?.forEachIndexed { index, tab ->
            val textView = when (index) {
                0 -> viewBinding.primaryText
                1 -> viewBinding.secondaryText
                2 -> viewBinding.tertiaryText
                else -> null
            }
            textView?.let {
                it.isVisible = true
                it.setText(tab.tabTitle)
                // Stores the resolved string read back from the view rather than the resource ID.
                tabTitles.add(it.text.toString())
                it.setDebouncedClickListener {
                    // The state is null until an indicator has been set, and a null state lets any
                    // tab react.
                    val curIndex = viewBinding.state
                    // Only react when a different tab than the current one is clicked
                    if (curIndex == null || index != curIndex) {
                        setIndicator(index)
                        tab.tabAction.invoke(it, index)
                    }
                }
                // Tab 0 is selected without running its action.
                if (index == 0) {
                    setIndicator(0)
                }
            }
        }

    }


    fun setTabDisplayTitles(displayTitles: List<String>?) {
        // A null or empty list leaves the titles unchanged. Entries past the third are ignored.
        displayTitles?.takeIf { it.isNotEmpty() }?.run {
            forEachIndexed { index, title ->
                val textView = when (index) {
                    0 -> viewBinding.primaryText
                    1 -> viewBinding.secondaryText
                    2 -> viewBinding.tertiaryText
                    else -> null
                }
                textView?.let {
                    it.text = title
                }
            }
        }
    }


    fun setUnSelectedBackground(@DrawableRes bgResId: Int) {
        viewBinding.container.setBackgroundResource(bgResId)
    }

    companion object {
        private const val TAG = "SegmentTabView"
    }
}
