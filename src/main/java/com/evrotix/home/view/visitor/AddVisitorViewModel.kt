/*
 * Backs the add-visitor form. It picks a house from the logged-in user's houses, loads that
 * community's invite config and the phone-type dictionary, and turns the form input into an
 * invite-card save request. bindInviteCard should run first, because houseList and houseIndex feed
 * getAutoParkingCardConfig, saveVisitor and the door rules. Results reach the UI through LiveData:
 * inviteConfig, autoParkingEnabled, loading and saveSuccess. Setting searchName or searchPhone
 * re-marks the matching history-visitor rows unless matchPaused is true.
 */
package com.evrotix.home.view.visitor

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.EventBus
import app.paging.TypeItemAdapter
import app.remote.CustomerVisitorApi
import delegate.LazyServiceDelegate
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.InviteConfig
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.HistoryCustomerItemModel
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRequestModel
import com.evrotix.home.view.authority.AuthorityTracker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddVisitorViewModel : ViewModel() {

  val logTag = "AddVisitorViewModel"
  private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

  /**
   * Used for on-screen display, while the ISO pattern below is what goes into the save request.
   */
  val chineseDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日")
  private val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
  val inviteConfig: MutableLiveData<InviteConfig> = MutableLiveData()
  var inviteCard: InviteCardItemModel? = null
  private var remark: String = ""
  var isEnabled: Boolean = true

  var houseList: List<HouseInfo>? = null
    private set

  var houseIndex = -1

  var visitReason: VisitReason = VisitReason.FRIEND
  var loading: MutableLiveData<Boolean> = MutableLiveData(false)
  var saveSuccess = MutableLiveData(false)
  var visitDate = LocalDate.now()
  var autoParkingEnabled = MutableLiveData(false)

  val historyFrienAdapter by lazy { HistoryCustomerAdapter() }
  val phoneTypeAdapter = TypeItemAdapter()

  // 返回最后一个匹配的类型
  fun findPhoneType(phoneType: String): TypeItem? {
    // Stays null when the adapter is empty or no item's wordCode equals phoneType.
    var result: TypeItem? = null
    phoneTypeAdapter.data.forEachIndexed { _, item ->
      if (item.wordCode == phoneType) {
        result = item
      }
    }
    return result
  }

  var plateNumber: String? = null

  /** The door-pass switch is turned on the first time the pass is offered. */
  var bluetoothSwitchIsFirst = true

  /** The visit reasons' door rules follow the chosen house's community: its invite config is fetched again. */
  fun renderReasonConfig() = getAutoParkingCardConfig()
  var phoneMaxLength: Int = 11

  /**
   * houseIndex is resolved in steps, and each later step overrides the earlier one. An index of
   * -1, for example an invite card whose houseId is not in the filtered list, makes saveVisitor
   * return without saving.
   */
  fun bindInviteCard(inviteCardItemModel: InviteCardItemModel?) {
    inviteCard = inviteCardItemModel
    val currCommunity = loginService.getCurrCommunity()
    val tempList = loginService.getHouseList(true)
    // If there is no current community, the comparison is against null, so only houses whose
    // authCommunityId is null are kept.
    val houseList = tempList?.filter { it.authCommunityId == currCommunity?.communityId }
    this.houseList = houseList
    houseIndex = 0
    if (currCommunity != null) {
      // Every kept house shares this community id, so this yields 0, or -1 when the filtered list
      // is empty.
      houseIndex =
        houseList?.indexOfFirst { it.authCommunityId == currCommunity.communityId } ?: 0
    }
    if (inviteCardItemModel != null) {
      houseIndex = this.houseList?.indexOfFirst { it.authHouseId == inviteCardItemModel.houseId } ?: 0
    }
  }

  /**
   * loading is reset on every exit: the success callback, the error callback, and the run block
   * taken when checkNetwork() returns null and no request is sent.
   */
  fun inviteCardSave(inviteCardRequestModel: InviteCardRequestModel) {
    loading.value = true
    val activity = ActivityUtils.getTopActivity()
    CommunityService(activity).checkNetwork()?.inviteCardSave(inviteCardRequestModel)?.subscribe({
      loading.value = false
      // On success it opens the detail page with the returned id, notifies invite-card list
      // listeners, and then flags saveSuccess.
      if (it.isSuccess) {
        ARouter.getInstance()
          .build("/guest/temporary/go/detail")
          .withString("id", it.data?.id)
          .navigation()
        EventBus.send("invite_card_list_update")
        saveSuccess.value = true
      } else {
        Logger.error(logTag, "inviteCardSave fail:${it.code}, ${it.message}")
        ToastUtil.showToastWithDetail(it.message)
      }
    }, {
      // 网络错误
      Logger.error(logTag, "inviteCardSave e:${it.message}")
      ToastUtil.showToastWithDetail("生成邀请函失败，请重试！")
      loading.value = false
    }) ?: run { loading.value = false }
  }

  fun saveVisitor(userName: String, phone: String, isOpenDoor: Boolean) {
    // Silently does nothing when no house sits at houseIndex, including when houseList is null or
    // the index is -1.
    val house = houseList?.getOrNull(houseIndex) ?: return
    val orgId = house.authCommunityId
    val orgName = house.authCommunityName
    val houseInfo = house.authHouseInfo
    val houseId = house.authHouseId
    val visitDate = formatVisitDate(false)
    val valueParkingEnabled = autoParkingEnabled.value == true
    // The plate number is sent only when parking is enabled; otherwise the request carries null.
    val parkingName = if (valueParkingEnabled) plateNumber else null
    val phoneType = selectedPhoneType?.wordCode
    val visitorFromType = visitReason.value
    // Each door flag needs both the community config allowing this visit reason and the caller's
    // isOpenDoor. A config that has not loaded yet gives false.
    val isCanOpenDoor = inviteConfig.value?.canPassDoorByBT(visitReason.value) == true && isOpenDoor
    val isCanOpenDoorByQrCode =
      inviteConfig.value?.canPassDoorByQR(visitReason.value) == true && isOpenDoor
    // The request runs asynchronously, so the tracking call below fires right away, whatever the
    // save result.
    inviteCardSave(
      InviteCardRequestModel(
        userName,
        orgName,
        orgId,
        phone,
        remark,
        houseId,
        houseInfo,
        visitDate,
        parkingName,
        phoneType,
        visitorFromType,
        isCanOpenDoor,
        isCanOpenDoorByQrCode
      )
    )

    // 上报埋点
    AuthorityTracker.trackVisitReason(visitReason.value)
  }

  /**
   * The default gives the display text; saveVisitor passes false to get the request format.
   */
  fun formatVisitDate(isDayChinese: Boolean = true): String {
    val formatter = if (isDayChinese) chineseDateFormatter else isoDateFormatter
    return visitDate.format(formatter)
  }

  // 历史来访人
  var historyCustomers: List<HistoryCustomerItemModel>? = null
  var selectedCustomer: HistoryCustomerItemModel? = null
  /**
   * A missing phone type on either side counts as "0", so an item without a phoneType matches when
   * no type is selected. Name and phone are compared exactly, and two nulls are equal.
   */
  fun isMatch(item: HistoryCustomerItemModel) =
    (selectedPhoneType?.wordCode ?: "0") == (item.phoneType ?: "0") && searchName == item.userName && searchPhone == item.phonenumber

  // true：停止匹配；false：更改搜索内容时匹配
  var matchPaused = false

  /**
   * Each assignment re-runs refreshMatches, so typing keeps the row selection in step.
   */
  var searchPhone: String? = null
    set(value) {
      field = value
      refreshMatches()
    }
  var searchName: String? = null
    set(value) {
      field = value
      refreshMatches()
    }
  var selectedIndex: Int = 0

  var selectedPhoneType: TypeItem? = null

  fun refreshMatches() {
    // Drops the current selection if it no longer matches the search, then re-marks every row.
    // Several rows can end up selected if they all match.
    if (matchPaused) return
    selectedCustomer?.let {
      val isMatch = isMatch(it)
      Logger.debug("选中匹配", "是否匹配：$isMatch")
      if (!isMatch) {
        it.isSelect = false
        selectedCustomer = null
      }
    }
    historyFrienAdapter.data.forEach {
      it.isSelect = isMatch(it)
    }
  }

  fun getAutoParkingCardConfig() {
    viewModelScope.launch {
      val resp: ResponseResult<InviteConfig> = withContext(Dispatchers.IO) {
        try {
          // Uses an empty community id when no house is selected.
          CustomerVisitorApi.api.getInviteConfig(houseList?.getOrNull(houseIndex)?.authCommunityId ?: "")
        } catch (e: Throwable) {
          Logger.exception("apiCall", "request error", e)
          // Turns any exception into a failed result, so the coroutine does not crash. A failure
          // is only logged and leaves the LiveData values unchanged.
          ApiException.from(e).toResult()
        }
      }
      if (resp.isSuccess()) {
        val config = resp.data
        autoParkingEnabled.value = config?.isParkingLotOpen
        inviteConfig.value = resp.data
      } else {
        Logger.error(logTag, resp.message)
      }
    }
  }

  fun getCommunityCustomerName() {
    val communityService =
      ARouter.getInstance().build("/community/service").navigation() as ICommunityService

    // Nothing is requested without a current community, even when the invite card has an orgId.
    loginService.getCurrCommunity()?.communityId?.let {
      var communityId = it
      // The invite card's orgId, when present, replaces the current community id.
      inviteCard?.orgId?.let { orgId -> communityId = orgId }
      viewModelScope.launch {
        communityService.getCommunityCustomerInfo(communityId).collect { info ->
          remark = info?.getCustName() ?: ""
        }
      }
    }
  }

  fun getDocumentTypeData(activity: Activity) {
    CommunityService(activity).searchDictionary().subscribe({
      if (it.isSuccess) {
        Logger.info(logTag, "searchDictionary size:${it.data?.size}")
        it.data?.forEach { item ->
          if ("phoneType" == item.catalogueCode) {
            phoneTypeAdapter.setList(item.words)
          }
        }
      } else {
        Logger.error(logTag, "searchDictionary fail:${it.code},${it.message}")
      }
    }, {
      // Errors are only logged, so the phone-type list stays as it was.
      Logger.error(logTag, "searchDictionary e:${it.message}")
    })
  }

  companion object

}
