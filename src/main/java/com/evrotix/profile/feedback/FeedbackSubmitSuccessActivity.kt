/*
 * Confirmation screen routed to after feedback is sent. It inflates the header binding and offers
 * only a close button, which finishes the activity.
 */
package com.evrotix.profile.feedback

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import profile.binding.ProfileHeaderBinding

@Route(path = "/profile/go/feedback/result")
class FeedbackSubmitSuccessActivity : BaseActivity() {
    override fun getLayoutViews(): View {
        viewBinding = ProfileHeaderBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() = Unit

    override fun initView() {
        viewBinding.titleBar.btnClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Assigned in getLayoutViews, which must run before initView reads titleBar.
     */
    lateinit var viewBinding: ProfileHeaderBinding
}
