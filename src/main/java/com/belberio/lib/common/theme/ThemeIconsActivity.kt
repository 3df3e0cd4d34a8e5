/*
 * Shows a static icons layout inside the app bar frame supplied by BaseAppBarActivity. The title
 * is the fixed text "Icons", the toolbar is taken from appBarBinding, and the page content is the
 * root of a lazily inflated binding.
 */
package com.belberio.lib.common.theme

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThemeIconsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseAppBarActivity
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/icons")
class ThemeIconsActivity : BaseAppBarActivity(), ToolbarProvider {
    /**
     * Inflated on first use, which is the first getContentView call; nothing else on this page
     * touches it.
     */
    private val binding by lazy { ThemeIconsBinding.inflate(layoutInflater) }
    override fun getToolbar(): Toolbar {
        return appBarBinding.toolbar
    }

    override fun initData() {

    }

    override fun initView() {

    }
    override fun getPageTitle(): String {
        return "Icons"
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }
}
