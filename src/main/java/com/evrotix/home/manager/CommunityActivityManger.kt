/*
 * Picks which paged endpoint supplies a community activity list and returns it as an Observable
 * wrapped by applyIoMainSchedulers. The Retrofit service is built once per instance from the given
 * context and is shared by every call.
 */
package com.evrotix.home.manager

import android.content.Context
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.network.RxSchedulerHelper
import com.evrotix.home.api.bean.PageRequest
import com.evrotix.home.model.home.CommunityActivityBean
import com.evrotix.home.model.home.CommunityActivityType
import app.remote.CommunityActivityApi
import rx.Observable

class CommunityActivityManger(private val context: Context) : RxSchedulerHelper() {

    /**
     * The !! makes construction throw if createService returns null, so a manager never exists
     * without a service.
     */
    private val communityApi: CommunityActivityApi =
        RetrofitServiceManager(context, BaseUrlProvider())
            .createService(CommunityActivityApi::class.java)!!

    fun activityList(
        communityId: String?,
        pageNum: Int,
        type: String,
        tabTag: String?
    ): Observable<BaseResponse<CommunityActivityBean>> {
        // Branches are tested in order, so the community-activity type wins even when tabTag is
        // "my_joined"; for example, any other type with tabTag null falls through to the leader
        // page list. Every branch requests pages of 20.
        return when {
            type == CommunityActivityType.COMMUNITY_ACTIVITY.type -> {
                // 社区动态
                applyIoMainSchedulers(communityApi.getCommunityActivities(communityId, pageNum, 20))
                    .map { response -> response }
            }

            tabTag == "my_joined" -> {
                // 已参与
                applyIoMainSchedulers(communityApi.getMyActivities(pageNum, 20))
                    .map { response -> response }
            }

            else -> {
                applyIoMainSchedulers(
                    communityApi.getCommunityLeaderPageList(
                        PageRequest(pageNum, 20, communityId)
                    )
                ).map { response -> response }
            }
        }
    }

}
