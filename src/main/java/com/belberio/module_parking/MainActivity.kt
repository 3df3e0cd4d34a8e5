/*
 * Screen registered with ARouter at "/parking/main" that inflates its view binding and returns the
 * binding's root as its layout, while view and data setup stay empty.
 */
package com.belberio.module_parking

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import databinding.ActivityMainBinding

@Route(path = "/parking/main")
class MainActivity : BaseActivity() {

    lateinit var viewBinding: ActivityMainBinding

    override fun getLayoutViews(): View {
       viewBinding = ActivityMainBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {

    }

    override fun initData() {
    }

}
