/*
 * Decides whether discovery content is open, closed everywhere or closed for the current
 * community, and opens the publish screen. refreshSwitchState reads the current community from the
 * login service, stores its id and name, then sets switchState and publishState. onPublishClick
 * sends the stored communityId, which stays empty until refreshSwitchState has run with a current
 * community.
 */
package com.evrotix.discovery

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import delegate.LazyServiceDelegate

class DiscoverySwitchViewModel(context: Application) : AndroidViewModel(context) {
    private val loginService: ILoginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    /**
     * Empty when there is no current community.
     */
    var communityId = ""
        private set
    val communityName = MutableLiveData("")

    // 0 = open, 1 = closed everywhere, 2 = closed for the current community
    val switchState = MutableLiveData(0)

    // 1 = logged in with house status 0 is not met, 2 = logged in with house status 0
    val publishState = MutableLiveData(0)

    fun onPublishClick(view: View) {
        ARouter.getInstance()
            .build("/sns/go/publish")
            .withString("community_id", communityId)
            .navigation()
        ReportManager.apply {
            // Both reports are sent after navigation is requested.
            trackEventWithApplication("X17001002")
            trackOtherButtonClick(
                "进入内容发布",
                "内容页",
                1
            )
        }
    }

    fun refreshSwitchState() {
        loginService.apply {
            val communityInfo = this.currentCommunityFlow().value
            communityName.value = communityInfo?.communityName ?: ""
            communityId = communityInfo?.communityId ?: ""
            val houseStatus = this.currentHouseStatus(communityId)
            // Checked first, so state 1 wins whatever the community or house status.
            if (!DiscoveryConfig.isLoggedIn()) {
                switchState.value = 1
                Logger.j("Discovery", "DiscoverySwitch CLOSE_ALL")
            } else if (communityId.isNotEmpty()
                && !DiscoveryConfig.isDiscoveryOpen() && houseStatus == 0
            ) {
                // Reached only with a non-empty communityId, discovery closed in DiscoveryConfig
                // and house status 0; with an empty id this branch is skipped and the state falls
                // to 0.
                switchState.value = 2
                Logger.j(
                    "Discovery",
                    "DiscoverySwitch CLOSE_COMMUNITY, communityId = $communityId HouseStatus = $houseStatus"
                )
            } else {
                switchState.value = 0
                // Uses the login service's own isLogin, separate from the DiscoveryConfig check
                // above.
                if (this.isLogin() && houseStatus == 0) {
                    // Assigning only on change keeps observers from being notified again with the
                    // same value.
                    if(publishState.value != 2) {
                        publishState.value = 2
                    }
                } else {
                    if(publishState.value != 1){
                        publishState.value = 1
                    }
                }
                Logger.j("Discovery", "DiscoverySwitch OPEN, HouseStatus = $houseStatus")
            }
        }
    }
}
