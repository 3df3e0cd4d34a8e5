/*
 * Routed screen that inflates a header binding and gives its toolbar to ToolbarProvider. It wires
 * four layouts so that each opens its own H5 page through the scheme router. The binding supplies
 * both the toolbar and the content view. initData does nothing, so the screen's content comes only
 * from the binding's layout and the click handlers.
 */
package com.evrotix.profile

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import profile.binding.StarProfileHeaderBinding
import ui.refresh.ToolbarProvider

/**
 * 个保法
 */
@Route(path = "/settings/go/protect/info")
class ProtectInfoActivity : BaseActivity(), ToolbarProvider {


    /**
     * The first access inflates the binding, and later calls reuse it. getToolbar, getLayoutViews
     * and initView all read this one instance, so they share the same view tree.
     */
    val binding: StarProfileHeaderBinding by lazy {
        StarProfileHeaderBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }
    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {

    }
    /**
     * Each listener turns a relative H5 path into a route with resolveSchemeRouter and starts it
     * on every click, with no debounce.
     */
    override fun initView() {
        binding.run {
            rightLayout.setOnClickListener {
                "/h5/yj-licence.html".resolveSchemeRouter()
                    .start()
            }

            bottomLayout.setOnClickListener {
                "/h5/privacy-policy.html".resolveSchemeRouter()
                    .start()
            }

            topLayout.setOnClickListener {
                "/h5/personal-info.html".resolveSchemeRouter()
                    .start()
            }

            leftLayout.setOnClickListener {
                "/h5/thirdparty.html".resolveSchemeRouter()
                    .start()
            }
        }
    }


}
