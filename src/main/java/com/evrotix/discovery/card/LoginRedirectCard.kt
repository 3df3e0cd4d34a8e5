/*
 * Status card whose button sends a user who is not ready for the feed to the next step. A click
 * runs onEntryClick, which checks login first and then the house status reported by the login
 * service. The card itself only binds model.item as the status and wires the listener.
 */
package com.evrotix.discovery.card

import android.view.View
import app.discovery.binding.PostStatusBinding
import com.belberio.evrotix.R
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.repository.model.PostStatus
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**负责处理未登录或者未选小区/房屋时的跳转卡片 */
class LoginRedirectCard(
    model: CardModel<PostStatus>,
    groupViewModel: CardGroupViewModel,
) : CardViewModel<CardModel<PostStatus>>(model, groupViewModel) {
    override fun getLayoutId() = LayoutIds.itemStatusLayout

    override fun bind(viewHolder: PageViewHolder) {
        (viewHolder.getBinding<PostStatusBinding>() ?: return).apply {
            button.setOnClickListener { onEntryClick(it) }
            setStatus(model.item)
        }
    }

    /**处理不同场景下对应的路由跳转逻辑 */
    @SensorsDataInstrumented
    fun onEntryClick(view: View) {
        val loginService: ILoginService = ARouter.getInstance().navigation(ILoginService::class.java)
        // Login is checked first; the status codes are read only for a logged-in user.
        if (!loginService.isLogin()) {//未登录，则跳转到登录页面
            ARouter.getInstance().build("/login/go/welcome").navigation()
            return
        }
        loginService.apply {
            // Codes other than 1, 2 and 3 fall through with no action.
            when (currentHouseStatus()) {
                1 -> {
                    ARouter.getInstance().build("/community/go/choose").navigation()
                }
                2 -> {
                    // With no current community, status 2 does nothing.
                    getCurrCommunity()?.let {
                        ARouter.getInstance().build("/home/go/choose_city")
                            .withString("community_id", it.communityId)
                            .withString("page_from", "communityItem")
                            .withString("community_name", it.communityName).navigation()
                    }
                }
                3 -> ToastUtil.showToastRes(
                    view.context,
                    R.string.discovery_login_status_tip
                )
            }
        }

    }
}
