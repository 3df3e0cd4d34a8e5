/*
 * Turns a message type and business id into a Flow of SharingInfo. The current community and user
 * come from the login service. Activity messages are fetched and converted into SharingInfo. Other
 * message types return the server's SharingInfo directly. Both paths go through filterResponse, so
 * the returned flow emits only unwrapped successful data.
 */
package com.belberio.lib.common.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.ShareApi
import com.belberio.lib.common.service.bean.ExtInfo
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.report.ReportManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.util.ToastUtil

class ShareRepository {

    /**
     * Sends an analytics report before building each SharingInfo, with a null title or id reported
     * as an empty string. A null type becomes 0.
     */
    private fun activityShare(bizId: String, communityId: String?, userId: String?): Flow<SharingInfo> {
        return ShareApi.api.getActivityShareInfo(bizId, communityId.orEmpty(), userId.orEmpty())
            .filterResponse().map { shareInfo ->
                // reporting statistics
                ReportManager.report("X10001008", mapOf("activity_title" to shareInfo.getTitle().orEmpty(), "activity_id" to shareInfo.getId().orEmpty()))
                SharingInfo(
                    ExtInfo(shareInfo.getAppId(), shareInfo.getType() ?: 0, shareInfo.getPicOrBigPic(), shareInfo.getBigPicOrPic()),
                    IntArray(1),
                    2,
                    null,
                    shareInfo.getTitle(),
                    shareInfo.getTitle2(),
                    shareInfo.getUrl(),
                    shareInfo.getWebUrl()
                )
            }
    }


    /**
     * Gets share information based on the message type
     *
     * @param msgType message type; 700 is an activity
     * @param bizId id of the shared content
     * @return The share information as a Flow
     */
    fun shareByMessageType(msgType: Int, bizId: String): Flow<SharingInfo> {
        // Either id may be null and is then sent as an empty string. Only the activity request
        // uses the user id.
        val loginService = ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
        val communityId = loginService.getCurrCommunity()?.communityId
        val customerId = loginService.getUserInfo()?.userId
        return if (700 == msgType) {
            activityShare(bizId, communityId, customerId)
        } else {
            // Gets the message's share information
            ShareApi.api.getMsgSharingInfo(msgType, bizId, communityId.orEmpty()).filterResponse()
        }
    }

    /**
     * A failed response shows its message in a toast and is dropped, so collectors get no value
     * instead of an error. A successful response must carry non-null data, since `!!` throws
     * otherwise.
     */
    private fun <R> Flow<ResponseResult<R>>.filterResponse(): Flow<R> {
        return filter { r ->
            val success = r.isSuccess()
            if (!success) {
                ToastUtil.showToastWithDetail(r.message)
            }
            success
        }.map { it.data!! }
    }

}
