/*
 * Provides a screen at route "/common/go/scheme/test" that binds its layout to SchemeTestViewModel
 * and asks that view model to load routes during data initialization.
 */
package com.belberio.lib.common.router

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import app.binding.SchemeTestBinding

@Route(path = "/common/go/scheme/test")
class SchemeTestActivity : BaseActivity() {

    private lateinit var binding : SchemeTestBinding
    private val viewModel : SchemeTestViewModel by viewModels()

    override fun getLayoutViews(): View {
        // The binding is stored and its lifecycle owner set before root is returned, so
        // LiveData-driven bindings update with this activity.
        return SchemeTestBinding.inflate(layoutInflater).run {
            setViewModel(this@SchemeTestActivity.viewModel)
            lifecycleOwner = this@SchemeTestActivity
            binding = this
            root
        }
    }

    override fun initView() {
    }

    override fun initData() {
        viewModel.loadRoutes()
    }
}
