/*
 * Sends the user to house selection or to the main screen after a community is chosen. The choice
 * depends on whether the login service reports an authorised house for the community and whether
 * the caller passed "from_my_house". The login service is fetched through ARouter on each call. On
 * the other path, the join request, navigation, current-community update and switch request start
 * one after another without waiting for each other's results.
 */
package com.evrotix.home.manager

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.utils.Logger

object CommunityManager {
    fun communityAddAndAuthGuide(
        fromPage: String?,
        context: Activity,
        communityId: String,
        communityName: String,
    ) {
        val loginService: ILoginService =
            ARouter.getInstance().build("/login/service").navigation() as ILoginService

        // Both conditions must hold; an authorised community reached from any other page still
        // takes the join-and-switch path.
        if (loginService.hasAuthHouse(communityId)
            && fromPage == "from_my_house"
        ) {
            // 已授权的小区，进入房屋选择页面
            ARouter.getInstance()
                .build("/home/go/choose_city")
                .withString("community_id", communityId)
                .withString("page_from", "communityItem")
                .withString("community_name", communityName)
                .navigation()
        } else {
            // 请求加入小区，addCommunity接口，结果只记录日志
            CommunityService(context).checkNetwork()?.addCommunity(communityId)
                ?.subscribe(
                    { result ->
                        Logger.info("CommunityManager", "addCommunity result:${result.code}, ${result.message}")
                    },
                    { errMsg ->
                        Logger.error("CommunityManager", "addCommunity errMsg:${errMsg.message}")
                    }
                )
            // 跳转到首页，并设置当前小区
            ARouter.getInstance().build("/main/go/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
            // needNoticeCommunity is true here; the switch request below builds a fresh
            // CommunityService and ignores both its result and any error.
            loginService.setCurrCommunity(
                CommunityInfo(communityId, communityName),
                needNoticeCommunity = true
            )
            // 切换小区，结果不做处理
            CommunityService(context).switchCommunitySync(communityId).subscribe(
                {},
                { }
            )
        }
    }

}
