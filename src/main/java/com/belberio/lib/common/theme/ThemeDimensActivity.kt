/*
 * Routed activity titled "Dimens" that gives its app-bar base class the toolbar and a content view
 * from ThemeDimensBinding; initView and initData do nothing.
 */
package com.belberio.lib.common.theme

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThemeDimensBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseAppBarActivity
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/dimens")
class ThemeDimensActivity : BaseAppBarActivity(), ToolbarProvider {
    /**
     * Inflated lazily, so the first access, such as getContentView, creates the binding and later
     * calls return the same root.
     */
    val viewBinding by lazy { ThemeDimensBinding.inflate(layoutInflater) }

    override fun getPageTitle(): String = "Dimens"
    override fun getToolbar(): Toolbar = appBarBinding.toolbar
    override fun getContentView(): ConstraintLayout = viewBinding.root

    override fun initView() {
    }

    override fun initData() {
    }
}
