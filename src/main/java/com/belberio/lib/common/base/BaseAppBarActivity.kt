package com.belberio.lib.common.base

import android.view.View
import app.binding.PayCollapsingBinding

/**
 * Page with a collapsing app bar that shows getPageTitle(); getContentView() scrolls below it.
 */
abstract class BaseAppBarActivity : BaseActivity() {

    val appBarBinding: PayCollapsingBinding by lazy { PayCollapsingBinding.inflate(layoutInflater) }

    abstract fun getPageTitle(): String

    abstract fun getContentView(): View

    override fun getLayoutViews(): View {
        appBarBinding.collapsingToolbar.title = getPageTitle()
        title = getPageTitle()
        appBarBinding.scrollView.addView(getContentView())
        return appBarBinding.root
    }
}
