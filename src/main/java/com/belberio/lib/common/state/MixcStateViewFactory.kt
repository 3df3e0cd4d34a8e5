/*
 * Helpers that build the state controller, and an InfoFactory for type 2 whose click first goes
 * through a house permission check.
 */
package com.belberio.lib.common.state

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.state.InfoFactory
import com.belberio.lib.state.StateController
import com.belberio.lib.state.TargetInfoFactory
import com.belberio.lib.state.getDefaultFactory

/**
 * Converted once, on first read, and then reused as the default marginTop.
 */
private val dp58Lazy = lazy { SizeUtils.dp2px(58f) }
private val dp58 by dp58Lazy

/**
 * @param listener 补全info中的click事件
 * */
fun houseStateInfoFactory(listener: View.OnClickListener): InfoFactory {
    // 2: 需认证状态
    return TargetInfoFactory(2) {
        getDefaultFactory().createInfo(it).copy(listener = {
            val loginService = ARouter.getInstance()
                .navigation(ILoginService::class.java)
            loginService.checkHousePermission(it.context) {
                // The caller's listener runs only if checkHousePermission invokes this callback,
                // and it gets the view that was clicked.
                listener.onClick(it)
            }
        })
    }
}

fun createViewFactory(marginTop: Int = dp58, callback: (() -> String?)? = null): StateController {
    return StateViewFactory(marginTop, callback)
}
