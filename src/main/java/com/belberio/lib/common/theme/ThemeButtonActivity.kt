/*
 * Shows the button showcase page: a collapsing layout whose toolbar becomes the action bar with an
 * up arrow, and whose scroll view is filled with the theme_button layout.
 */
package com.belberio.lib.common.theme

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.R
import com.belberio.lib.common.base.BaseActivity
import app.binding.PayCollapsingBinding

@Route(path = "/lib_common/theme/button")
class ThemeButtonActivity : BaseActivity() {
    /**
     * Assigned in getLayoutViews, which must run before initView reads it.
     */
    private lateinit var viewBinding: PayCollapsingBinding
    override fun getLayoutViews(): View {
        viewBinding = PayCollapsingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        layoutInflater.inflate(R.layout.theme_button, viewBinding.scrollView)
    }

    override fun initData() {

    }
}
