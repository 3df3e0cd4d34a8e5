/*
 * A topic detail page's state and actions live here. request fetches the topic details using the
 * page context as parameters, and drops errors through filterError. For each result, it reads the
 * sharing and topic data out of extraInfo before the page callback receives it. The publish and
 * share clicks then act on that parsed state. Publish passes the cached community id and the
 * current topicInfo, and share does nothing until sharing data has arrived.
 */
package com.evrotix.discovery.topic

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.PostApi
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.common.share.ui.SharePanelBuilder
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class TopicDetailViewModel : ViewModel() {

  private var sharingInfo: SharingInfo? = null

  val loading = MutableLiveData(false)

  val alpha = MutableLiveData(0f)

  val emptyState = MutableLiveData(false)

  val topicInfo = MutableLiveData(TopicInfo("", ""))

  /**
   * The login service is resolved through ARouter on first access only, so the current community
   * is read once and kept for the lifetime of this ViewModel.
   */
  private val communityInfoLazy = lazy {
    (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).getCurrCommunity()
  }

  private val communityInfo: CommunityInfo?
    get() = communityInfoLazy.value

  private fun parseSharingInfo(map: HashMap<String, Any>) {
    // The entry is a loosely typed map, so it is turned back into JSON text and parsed into
    // SharingInfo. If the key is missing or is not a map, the earlier sharingInfo is kept.
    val sharingInfoMap = map["com.page.share.info"] as? Map<*, *>
    if (sharingInfoMap != null) {
      sharingInfo = GsonAccessor.getSafeGson()
        .fromJson(JSONObject(sharingInfoMap).toString(), SharingInfo::class.java)
    }
  }

  private fun parseTopicInfo(map: HashMap<String, Any>) {
    val topicInfoMap = map["com.sns.topic.info"] as? Map<*, *>
    if (topicInfoMap != null) {
      topicInfo.setValue(
        GsonAccessor.getSafeGson()
          .fromJson(JSONObject(topicInfoMap).toString(), TopicInfo::class.java)
      )
    }
  }

  fun onBackClick(view: View) {
    // 如果是Activity就结束
    val context = view.context
    if (context is Activity) {
      context.finish()
    }
  }

  fun onPublishClick(view: View) {
    ReportManager.trackEvent(view.context, "X17004003")
    ARouter.getInstance()
      .build("/sns/go/publish")
      .withString("community_id", communityInfo?.communityId)
      .withSerializable("topicInfo", topicInfo.value)
      .navigation()
  }

  fun onShareClick(view: View) {
    ReportManager.trackEvent(view.context, "X17004004")
    // The tracking event still fires when sharingInfo has not been parsed yet, but no panel is
    // shown.
    sharingInfo?.let {
      SharePanelBuilder.showWeChatSharPanel(view.context, it.toCommonShareInfo())
    }
  }

  fun request(pageParam: PageParam, callback: PageCallback) {
    // The page context is copied into a new map that serves as the request parameters.
    val flow = PostApi.api.getTopicDetails(HashMap<String, Any?>(pageParam.pageContext))
      .filterError(pageParam, callback)
      .onEach {
        // This parsing runs in onEach, ahead of the collector below, so topicInfo and sharingInfo
        // are already updated when callback.onSuccess is called.
        it.data?.extraInfo?.let { kv ->
          parseSharingInfo(kv)
          parseTopicInfo(kv)
        }
      }
    flow.collectIn(viewModelScope) {
      callback.onSuccess(it.data)
      emptyState.setValue(!it.data?.groups.isNullOrEmpty())
    }
  }

}
