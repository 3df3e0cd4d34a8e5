/*
 * Inflates the permission layout and sets its permission view's status to 2 once, so the page
 * shows that single fixed state. The toolbar comes from the same binding, which getLayoutViews
 * assigns.
 */
package com.belberio.lib.common.theme

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.HousePermissionBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import ui.refresh.ToolbarProvider

@Route(path = "/lib_common/theme/house")
class ThemeHouseActivity : BaseActivity(), ToolbarProvider {
    lateinit var binding: HousePermissionBinding
    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLayoutViews(): View {
        binding = HousePermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        // The status is fixed here and nothing else on this page changes it.
        binding.permission.status = 2
    }
}
