/*
 * Drives the points screen: it calls StarApi, collects each response in viewModelScope and
 * publishes the results through LiveData fields for the screen to observe. The list rows live in
 * StarListAdapter, which also owns the paging state; its load-more callback calls
 * requestStarDetail for the next page. refreshAll resets paging and reissues the summary and list
 * requests.
 */
package com.evrotix.profile.star

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.daysUntil
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import delegate.LazyServiceDelegate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class StarDetailViewModel : ViewModel() {
  val errorMessage = MutableLiveData<String>()
  val loaded = MutableLiveData<Boolean>()
  val refreshing = MutableLiveData<Boolean>()
  val emptyState = MutableLiveData<Boolean>()
  val starCount = MutableLiveData<Int>()

  private val loginService: ILoginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

  val starAdapter: StarListAdapter by lazy {
    StarListAdapter().apply {
      loadMoreModule.setOnLoadMoreListener {
        requestStarDetail()
      }
    }
  }
  /**
   * Stays -1 until a summary response succeeds; a success without data sets it to null.
   */
  val balance = MutableLiveData(-1)
  val expireDesc = MutableLiveData<String>()
  val jumpUrl = MutableLiveData<String>()

  fun onIntroduceClick(view: View) {
    "/h5-v1/act/mixc-points/introduce".resolveSchemeRouter().start()
  }

  /**
   * Resolves a page url to a routable link and opens it with the access token appended; a missing
   * jumpUrl is routed as an empty string, and failures are only logged.
   */
  fun requestJumpUrl(jumpUrl: String) {
    StarApi.instance.getJumpUrl(jumpUrl)
      .collectIn(viewModelScope) { rsp ->
        if (rsp.isSuccess) {
          (rsp.data?.jumpUrl ?: "").toSchemeRouter()
            .addAccessToken()
            .start()
        } else {
          Logger.w("JumpUrlItem", rsp.message)
        }
      }
  }

  fun requestStarDetail() {
    StarApi.instance
      .pointDetail(starAdapter.pageInfo.pageNum, starAdapter.pageInfo.pageSize)
      .onStart {
        // Only sets the message; the request still goes ahead when offline.
        if (!NetworkUtils.isConnected()) {
          errorMessage.value = "网络异常，请稍后重试"
        }
        loaded.value = true
      }.onCompletion {
        // onCompletion runs on success, error and cancellation alike, so loaded returns to false
        // whichever way the flow ends.
        loaded.value = false
      }
      .collectIn(viewModelScope) { rsp ->
        if (rsp.isSuccess) {
          // Cleared before the adapter handles the page, and the callback below may set it back to
          // true.
          emptyState.value = false
          starAdapter.handleLoadMoreResult(rsp.data?.pages, rsp.data?.list) {
            emptyState.value = true
          }
        } else {
          Logger.w("StarDetailViewModel", rsp.message)
          emptyState.value = true
        }
      }
  }

  fun requestExpiredDetail() {
    StarApi.instance.pointInfo()
      .collectIn(viewModelScope) {
        if (it.isSuccess) {
          val detail = it.data
          balance.value = detail?.pointsBalance
          val expiredPoints = detail?.expirePointInfo?.expiredPoints
          val expiredDate = detail?.expirePointInfo?.expiredDate
          expireDesc.value = formatExpireText(expiredPoints, expiredDate)
          jumpUrl.value = detail?.hrtPointPageAppPath
        } else {
          Logger.w("StarDetailViewModel", it.message)
        }
      }
  }

  /**
   * 根据即将过期的积分与过期日期生成提示文案，无需提示时返回 null
   */
  fun formatExpireText(
    expiredPoints: String?,
    expiredDate: String?
  ): String? {
    if (expiredDate.isNullOrEmpty() || expiredPoints == null) {
      return null
    }
    // A points string that is not an integer, or is zero or negative, yields no text.
    val points = expiredPoints.toIntOrNull()
    if (points == null || points <= 0) {
      return null
    }
    if (expiredDate.daysUntil().isNullOrEmpty()) {
      return null
    }
    // For points "120", daysUntil returning "3" gives "有120万象星3天后过期", while "0" or a negative
    // count gives the today text.
    return if (expiredDate.daysUntil()!!.toLong() > 0) {
      String.format("有%s万象星%s天后过期", points, expiredDate.daysUntil()!!)
    } else {
      String.format("有%s万象星今天过期", points)
    }
  }

  fun refreshAll() {
    // Runs before requestStarDetail, which reads the adapter's page number for its request.
    starAdapter.resetLoadMore()
    requestExpiredDetail()
    requestStarDetail()
    resetStarCount()
    loginService.houseRefresh()
  }

  fun resetStarCount() {
    starCount.value = 0
  }

  companion object
}
