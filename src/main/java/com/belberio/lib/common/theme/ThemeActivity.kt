/*
 * Index screen of the component showcase: a list of section titles, each opening its showcase page
 * through ARouter. The titles are the keys of routeMap, shown in declaration order because mapOf
 * keeps insertion order. A tap maps the tapped title back to its route.
 */
package com.belberio.lib.common.theme

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.adapter.SimpleQuickAdapter
import com.belberio.lib.common.base.BaseAppBarActivity
import app.binding.DoubleRecyclerBinding
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme")
class ThemeActivity : BaseAppBarActivity(), ToolbarProvider {
    override fun getToolbar(): Toolbar {
        return appBarBinding.toolbar
    }

    val binding: DoubleRecyclerBinding by lazy { DoubleRecyclerBinding.inflate(layoutInflater) }
    /**
     * Each key is both the row label and the lookup key on click, so titles must stay unique,
     * because a duplicate key would keep only the last route.
     */
    private val routeMap = mapOf(
        "Styles 样式/Colors 颜色" to "/lib_common/theme/color",
        "Styles 样式/Text 文字" to "/lib_common/theme/text",
        "Styles 样式/Dimens 间距和圆角" to "/lib_common/theme/dimens",
        "Icons 图标" to "/lib_common/theme/icons",
        "Button 按钮" to "/lib_common/theme/button",
        "Navigation 导航" to "/lib_common/theme/navigation",
        "Selection 选择" to "/lib_common/theme/selection",
        "List 列表" to "/lib_common/theme/list",
        "Notification 通知和提醒" to "/lib_common/theme/notification",
        "Dialog 对话框" to "/lib_common/theme/dialog",
        "Form 表单" to "/lib_common/theme/form",
        "Empty" to "/lib_common/theme/empty",
        "Search" to "/lib_common/theme/search",
        "House" to "/lib_common/theme/house",
    )

    override fun initView() {
        binding.contentRecyclerView.layoutManager = LinearLayoutManager(this)
        // Set before the cast below, which relies on the adapter being exactly a
        // SimpleQuickAdapter.
        binding.contentRecyclerView.adapter = SimpleQuickAdapter()
        with(binding.contentRecyclerView.adapter as SimpleQuickAdapter) {
            setList(routeMap.keys)
            setOnItemClickListener { _, _, position ->
                routeMap[getItem(position)]?.let {
                    ARouter.getInstance().build(it).navigation()
                }
            }
        }
    }

    override fun getContentView(): RecyclerView {
        return binding.root
    }

    override fun getPageTitle(): String {
        return "移动组件库"
    }

    override fun initData() {

    }
}
