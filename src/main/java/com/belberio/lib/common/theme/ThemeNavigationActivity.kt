/*
 * Builds a bottom tab bar with three tabs: task, work and mine. They share icons and colours and
 * differ only in id and label. The task tab is selected first, and the tab listener is attached
 * afterwards. Content goes inside the app bar frame from BaseAppBarActivity, with a fixed title
 * and a menu from menu_navigation.
 */
package com.belberio.lib.common.theme

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.TabsLayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.R
import com.belberio.lib.common.base.BaseAppBarActivity
import com.belberio.lib.ui.view.CustomTabView
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/navigation")
class ThemeNavigationActivity : BaseAppBarActivity(), ToolbarProvider {
    companion object {

    }
    /**
     * Inflated lazily; the first use comes from either getContentView or initView.
     */
    private val binding by lazy { TabsLayoutBinding.inflate(layoutInflater) }
    override fun getToolbar(): Toolbar {
        return appBarBinding.toolbar
    }

    override fun initData() {

    }

    override fun initView() {
        // Each TabData resolves its colours through ContextCompat, so it needs the activity's
        // context and must be built after the activity exists.
        binding.customTabs.addTab(
            CustomTabView.TabData(
                tabId = "task",
                iconNormalResId = R.drawable.ic_tab_normal,
                iconPressedResId = R.drawable.ic_tab_checked,
                normalColor = ContextCompat.getColor(this, R.color.tab_icon_normal),
                selectColor = ContextCompat.getColor(this, R.color.tab_icon_checked),
                text = "任务"
            )
        )
        binding.customTabs.addTab(
            CustomTabView.TabData(
                tabId = "work",
                iconNormalResId = R.drawable.ic_tab_normal,
                iconPressedResId = R.drawable.ic_tab_checked,
                normalColor = ContextCompat.getColor(this, R.color.tab_icon_normal),
                selectColor = ContextCompat.getColor(this, R.color.tab_icon_checked),
                text = "工作台"
            )
        )
        binding.customTabs.addTab(
            CustomTabView.TabData(
                tabId = "mine",
                iconNormalResId = R.drawable.ic_tab_normal,
                iconPressedResId = R.drawable.ic_tab_checked,
                normalColor = ContextCompat.getColor(this, R.color.tab_icon_normal),
                selectColor = ContextCompat.getColor(this, R.color.tab_icon_checked),
                text = "我的"
            )
        )
        // The initial selection is made before the listener is set, so no callback from it can
        // reach TabCheckListener.
        binding.customTabs.setCurrentItem("task")
        binding.customTabs.setOnTabCheckListener(TabCheckListener())
    }

    class TabCheckListener : CustomTabView.OnTabCheckListener {
        /**
         * Empty, so choosing a tab does nothing beyond what the tab view does itself.
         */
        override fun onTabSelected(v: View, Index: Int) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated first and the superclass result is returned, so whether the menu
        // shows depends on that result.
        menuInflater.inflate(R.menu.menu_navigation, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun getPageTitle() = "标题"

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }
}
