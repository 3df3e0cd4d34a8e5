/*
 * Builds analytics events for activity and post views and sends them through ReportManager. For a
 * logged-in user with an org id, each report waits for fetchOrgInfo to return organization names
 * and sends the event from inside its callback. fetchOrgInfo asks the remote API and caches each
 * successful answer in the app store. It answers from that cache when there is no community id or
 * the request fails.
 */
package com.belberio.lib.common.organization

import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.formatDateTime
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import delegate.LazyServiceDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import payment.PropertyMapper

object OrganizationHelper {
    val loginService by LazyServiceDelegate(null, ILoginService::class)

    fun reportActivity(
        activityId: String?,
        activityType: String?,
        orgId: String?,
        source: String?
    ) {
        // Without an activity id nothing is reported. The other nullable inputs become the text
        // "null" through toString().
        if (activityId.isNullOrEmpty()) return
        val activityInfo = ActivityReportInfo(
            activityId = activityId.toString(),
            time = System.currentTimeMillis().formatDateTime(),
            activityType = activityType.toString(),
            organId = orgId.toString(),
            from = source.toString()
        )
        // Both branches send the event once. Here it is sent after the lookup, with names filled
        // in only if the callback gets a non-null bean.
        if (loginService.isLogin() && !orgId.isNullOrEmpty()) {
            fetchOrgInfo(orgId, loginService.getCurrCommunity()?.communityId) { orgInfo ->
                if (orgInfo != null) {
                    activityInfo.organName = orgInfo.communityName.toString()
                    activityInfo.cityCompanyOrgName = orgInfo.communityCityCompany.toString()
                }
                ReportManager.trackEventWithApplication("activity_detail", PropertyMapper.toMap(activityInfo))
            }
        } else {
            ReportManager.trackEventWithApplication("activity_detail", PropertyMapper.toMap(activityInfo))
        }
    }

    fun fetchOrgInfo(
        orgId: String? = null,
        communityId: String? = null,
        callback: (OrgInfoBean?) -> Unit
    ) {
        Logger.e("OrganizationHelper", "getOrganInfo communityId:$communityId")
        // Without a communityId nothing is requested and the callback gets the cached value.
        if (communityId == null) return callback(readCachedOrgInfo(cacheKeyFor(orgId, null)))
        // If building or starting the request throws, onFailure still answers the callback with
        // the cached value.
        runCatching {
            OrgInfoApi.api
                .fetchOrgInfoByCommunity(OrgInfoRequest(communityId = communityId))
                .filter { response ->
                    val isSuccess = response.isSuccess()
                    // A failed response answers the callback with the cache. The filter then drops
                    // it, so the success path below does not also call back.
                    if (!isSuccess) {
                        Logger.i("OrganizationHelper", "getOrganInfo e:${response.message}")
                        // 请求失败时回退到本地缓存
                        callback(readCachedOrgInfo(cacheKeyFor(orgId, communityId)))
                    }
                    isSuccess
                }
                .map { it.data()!! }
                .collectIn(CoroutineScope(Dispatchers.IO)) {
                    callback(it)
                    // The callback runs before the save. A later failure for the same key reads
                    // this value back.
                    saveCachedOrgInfo(cacheKeyFor(orgId, communityId), it)
                }
        }.onFailure {
            Logger.w("OrganizationHelper", "getOrganInfo e:${it.message}")
            callback(readCachedOrgInfo(cacheKeyFor(orgId, communityId)))
        }
    }

    private fun readCachedOrgInfo(key: String?): OrgInfoBean? {
        if (key == null) return null
        return getAppStore().getObject(key, OrgInfoBean::class.java)
    }

    /**
     * The org id wins. For example, orgId "12" gives "orgId_12", and an empty orgId with
     * communityId "c9" gives "communityId_c9". If both are empty the result is null, so reads
     * return null and saves are skipped.
     */
    private fun cacheKeyFor(orgId: String?, communityId: String?): String? {
        if (!orgId.isNullOrEmpty()) return "orgId_$orgId"
        if (!communityId.isNullOrEmpty()) return "communityId_$communityId"
        return null
    }

    private fun saveCachedOrgInfo(key: String?, orgInfo: OrgInfoBean) {
        if (key == null) return
        getAppStore().putObject(key, orgInfo)
    }

    /**
     * Works like reportActivity, but the caller chooses the event id and a missing postId is still
     * reported.
     */
    fun postReport(eventId: String, postId: String?, organId: String?, entryPlate: String?) {
        val postReport = PostReportInfo(
            postId = postId.toString(),
            time = System.currentTimeMillis().formatDateTime(),
            organId = organId.toString(),
            from = entryPlate.toString()
        )
        if (loginService.isLogin() && !organId.isNullOrEmpty()) {
            fetchOrgInfo(organId, loginService.getCurrCommunity()?.communityId) { orgInfo ->
                if (orgInfo != null) {
                    postReport.organName = orgInfo.communityName.toString()
                    postReport.cityCompanyOrgName = orgInfo.communityCityCompany.toString()
                }
                ReportManager.trackEventWithApplication(eventId, PropertyMapper.toMap(postReport))
            }
        } else {
            ReportManager.trackEventWithApplication(eventId, PropertyMapper.toMap(postReport))
        }
    }
}
