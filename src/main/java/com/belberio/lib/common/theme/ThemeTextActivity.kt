/*
 * Shows the theme_text layout and sets its toolbar as the action bar with an up arrow.
 */
package com.belberio.lib.common.theme

import android.view.View
import app.binding.ThemeTextBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity

@Route(path = "/lib_common/theme/text")
class ThemeTextActivity : BaseActivity() {
    /**
     * Set only inside getLayoutViews, so initView must run after that call or this will throw.
     */
    private lateinit var viewBinding: ThemeTextBinding

    override fun getLayoutViews(): View = ThemeTextBinding.inflate(layoutInflater).also { viewBinding = it }.root

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun initData() {
    }
}
