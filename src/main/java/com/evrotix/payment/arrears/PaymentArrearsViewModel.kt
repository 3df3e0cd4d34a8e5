/*
 * Backs an arrears payment page: it loads the page through PaymentApi, may forward once to the
 * prestore screen, adds a banner card, reads extraInfo into deposit info, fee tips and receipt
 * rules, and registers receipt cards with the selection. The selected count drives payEnabled, and
 * selection changes are debounced into a points request that fills tipsText. Switching community
 * through a bottom sheet resets the LiveData and refreshes the page controller. init should run
 * before requestPage, because the receipt step is skipped while selection is null.
 */
package com.evrotix.payment.arrears

import android.graphics.RectF
import android.view.View
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.banner.BannerCardModel
import com.belberio.lib.common.house.CommunityInfoHelper
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.Debouncer
import com.belberio.lib.network.ApiException
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.api.bean.CalculatePointsByBillRequest
import com.evrotix.payment.deposit.data.DepositInfoModel
import app.ixrevo.dpToPx
import app.ixrevo.fillGroups
import app.util.ToastUtil
import app.parking.model.ParkingCodes
import pagebinding.PageDataBinder
import pagecontext.pageContextOf
import api.PaymentApi
import delegate.LazyServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class PaymentArrearsViewModel : ViewModel() {


    /**
     * When this is "1", the first successful response may forward to the prestore page. It is set
     * to "0" after every response, so the forward happens at most once per init.
     */
    private var mode: String? = null

    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Built from the login service on first access. The communityName initializer below reads it
     * during construction.
     */
    private val communityHelper by lazy {
        CommunityInfoHelper(
            loginService.getCommunityList(true), loginService.getCurrCommunity()
        )
    }

    private var pageController: PageDataBinder? = null

    val stateHolder = ArrearsPageShowViewModel()

    val tipsText = MutableLiveData<String?>("")

    private val receiptController by lazy { ReceiptController() }

    private var schemeUrl: String? = null

    var selection: ArrearsReceiptSelection? = null
        private set

    /**
     * Handed to the selection on each page load, so it must be assigned before requestPage to take
     * effect.
     */
    var receiptParser: SelectionChangeListener? = null

    val depositInfo = MutableLiveData<DepositInfoModel?>(null)

    val communityName =
        MutableLiveData(communityHelper.currCommunityName())

    val communityList = MutableLiveData<List<CommunityInfo>>(emptyList())

    var selectedCommunity: CommunityInfo? = null

    val payEnabled = MutableLiveData(false)

    /**
     * Computed once at construction and recomputed on every page response. It starts true only if
     * topView is already true then.
     */
    val available = MutableLiveData(canPayArrears(true))

    val emptyVisible = MutableLiveData(false)

    private val debouncer = Debouncer(1000L)

    fun getCommunityId() = communityHelper.communityId()

    /**
     * A null list is ignored. If several entries share the current community id, the last one wins
     * the selection and the displayed name.
     */
    fun loadCommunities() {
        ARouter
            .getInstance()
            .navigation(ICommunityService::class.java)
            .getCommunityList(null)
            .collectIn(viewModelScope) { list ->
                list?.run {
                    communityList.value = list
                    communityList.value?.forEachIndexed { _, info ->
                        if (info.communityId == getCommunityId()) {
                            selectedCommunity = info
                            communityName.value = info.communityName
                        }
                    }
                }
            }
    }

    /**
     * True only when the top view is shown, the helper reports a community and the caller's flag
     * holds.
     */
    private fun canPayArrears(available: Boolean): Boolean {
        return stateHolder.topView.value == true && communityHelper.hasCommunity() && available
    }

    fun init(selection: ArrearsReceiptSelection, mode: String?, pageController: PageDataBinder) {
        this.mode = mode
        this.selection = selection
        this.pageController = pageController
        // Runs on every emitted count. Example: 2 selected but receiptController forbids payment
        // gives false, and 0 selected always gives false.
        selection.getSelectedCount().collectIn(viewModelScope) {
            payEnabled.value = it > 0 && receiptController.payEnabled()
            Logger.e("arrears", "receipt selected size $it，enable ${payEnabled.value}")
        }
    }

    fun requestPage(pageParam: PageParam, callback: PageCallback) {
        PaymentApi.get().getArrearsPage(pageParam.pageContext)
            .onEach {
                // 只有一个资产且可预存时，直接进入预存页
                if ("1" == mode && it.isSuccess()) {
                    // Cards of type 100 are treated as assets, and the cast below assumes their
                    // item is an ArrearsAssetModel.
                    val assets = it.data?.items?.filter { item -> item.cardType == 100 }
                    if (assets != null && assets.size == 1) {
                        val first = assets.first()
                        // The forward also requires that the response's communityId extra equals
                        // the current community, so a stale response cannot open another
                        // community's prestore page.
                        if ((first.item as ArrearsAssetModel).depositParams != null && getCommunityId() == it.data?.extraInfo?.get("communityId")) {
                            val params = (first.item as ArrearsAssetModel).depositParams
                            val topActivity = ActivityUtils.getTopActivity()
                            if (params != null && topActivity != null) {
                                ARouter
                                    .getInstance()
                                    .build("/payment/go/asset/prestore")
                                    .withString("communityId", params.communityId)
                                    .withString("communityMsId", params.communityMsId)
                                    .withString("house_id", params.houseId)
                                    .withString("house_ms_Id", params.houseMsId)
                                    .withString("house_name", params.houseName)
                                    .withInt("assetType", params.assetType)
                                    .withBoolean("prestore_enabled", true)
                                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                    .navigation(topActivity)
                                // Suspends the pipeline for 500 ms after navigation starts, before
                                // the page state below is applied.
                                delay(500)
                            }
                        }
                    }
                }
                mode = "0"
            }
            .onEach { result ->
                if (!result.isSuccess()) {
                    // On failure the top view is shown and the empty view hidden. Success with
                    // items shows everything, success with null data hides the empty view, and
                    // success with an empty item list leaves both unchanged.
                    stateHolder.topView.value = true
                    emptyVisible.value = false
                } else {
                    if (!result.data?.items.isNullOrEmpty()) {
                        stateHolder.showAll()
                    } else if (result.data == null) {
                        emptyVisible.value = false
                    }
                }
                // Payment becomes unavailable when the response code is listed in
                // ParkingCodes.codes. For example, a code in that set gives canPayArrears(false),
                // which is always false.
                available.value = canPayArrears(ParkingCodes.codes.contains(result.code).not())
            }
            .filterError(pageParam, callback)
            .flatMapLatest { value ->
                ARouter.getInstance()
                    .navigation(IResConfigService::class.java)
                    .banner(getCommunityId(), 2)
                    .onEach { value2 ->
                        if (value2.isNotEmpty()) {
                            // Collects banners for location 2. Each banner emission re-emits the
                            // same page result, so the result reaches later steps only once the
                            // banner flow emits. A newer page result cancels the previous banner
                            // collection.
                            val jsonBanner = BannerCardModel(
                                2,
                                value2,
                                padding = RectF(20f, 4f, 20f, 14f)
                            )
                            val bannerCard = CardModel<Any>(
                                cardType = 200004,
                                item = jsonBanner
                            )
                            // An existing banner at index 0 is replaced rather than stacked when
                            // the banner flow emits again for the same result.
                            if (value.data?.items?.firstOrNull()?.cardType == 200004) {
                                value.data?.items?.removeAt(0)
                            }
                            value.data?.items?.add(0, bannerCard)
                        }
                    }
                    .map {
                        value
                    }
            }
            .onEach { value ->
                value.data?.extraInfo?.also {
                    // parseOf sets the rules that receiptController.payEnabled later consults, so
                    // payEnabled reflects them only from the next count emission.
                    depositInfo.value = DepositInfoModel.parseFromExtraInfo(it)
                    showFeeTips(it)
                    receiptController.parseOf(it)
                }
            }
            .onEach { result ->
                val arrearsSelection = selection ?: return@onEach
                // Clearing first keeps receipts from a previous load from remaining registered.
                // The listener is reattached on every load.
                arrearsSelection.clear()
                arrearsSelection.setListener(receiptParser)
                // Tracks the latest receipt card so that the receipt just before an asset card,
                // and the final receipt, get 14dp bottom padding. Example: [asset, r1, r2, asset,
                // r3] pads r2 and r3.
                var lastReceipt: ArrearsReceiptModel? = null
                result.data?.items?.forEachIndexed { index, card ->
                    val any = card.item
                    if (any is ArrearsReceiptModel) {
                        arrearsSelection.addReceipt(any.selectEnable, index, card as CardModel<ArrearsReceiptModel>)
                        lastReceipt = any
                    } else if (any is ArrearsAssetModel) {
                        val receipt = lastReceipt
                        if (receipt != null) {
                            receipt.paddingBottom = dpToPx(14f).toInt()
                            lastReceipt = null
                        }
                    }
                }
                lastReceipt?.paddingBottom = dpToPx(14f).toInt()
                Logger.e("arrears", "orderList size $selection")
            }
            .collectIn(viewModelScope) { rsp ->
                pageController?.dataProvider?.extraInfo?.put("community_id", rsp.data?.extraInfo?.get("communityId").toString())
                // Null data passes null to the callback.
                callback.onSuccess(rsp.data?.fillGroups())
            }
    }

    // 防抖处理：获取积分
    private var selectedReceipts = hashSetOf<HashMap<String, Any>>()
    /**
     * The selected extraInfos are snapshotted immediately, and the points request runs only after
     * 1000 ms with no further selection change.
     */
    fun onSelection(receiptSelection: ArrearsReceiptSelection) {
        selectedReceipts = receiptSelection.getExtraInfos().toHashSet()
        debouncer.debounce(viewModelScope) {
            requestStartsTips()
        }
    }

    fun onJumpSchemeClick(view: View) {
        // Does nothing while no scheme URL is held.
        schemeUrl?.also { url ->
            url.toSchemeRouter()?.addAccessToken()?.start()
        }
    }

    fun onPayNowClick(view: View) {
        ReportManager.EventTracker.trackEvent(view.context, "X02001002")
        ReportManager.EventTracker.trackOtherButtonClick("去缴费", "缴费页", 3)
        navigateWithArrears(view.context, "/payment/go/payment/confirm")
    }

    private fun navigateWithArrears(context: Context, routePath: String) {
        val extra = pageContextOf()
        // Without a selection, an empty page context is still stored before navigating.
        selection?.let { sel ->
            extra["arrearsOrderList"] = sel.getExtraInfos()
            extra["totalPrice"] = sel.getTotalPrice()
            extra["communityId"] = getCommunityId()
            extra["communityName"] = communityName.value.orEmpty()
            extra["paymentSource"] = "YUEHOME_PAY"
        }
        // The bundle goes through TempDataStore instead of router extras, and it is stored before
        // navigation starts.
        TempDataStore.storePendingExtraInfo(extra)
        ARouter
            .getInstance()
            .build(routePath)
            .navigation(context)
    }

    fun onPayForOthersClick(view: View) {
        ReportManager.EventTracker.trackEventWithApplication("X02002004")
        navigateWithArrears(view.context, "/payment/go/pay/for/me")
        ReportManager.EventTracker.trackOtherButtonClick("找人代付", "缴费页", 2)
    }

    fun onDepositClick(view: View) {
        depositInfo.value?.run {
            // When there are no deposit details, neither tracking nor navigation happens.
            val mapContext = depositInfoDetail ?: return@run
            ReportManager.EventTracker.trackEvent(view.context, "X02001007")
            ARouter.getInstance()
                .build("/payment/go/deposit/balance")
                .withSerializable("pageContext", mapContext)
                .navigation(view.context)
        }
    }

    fun onSelectCommunityClick(view: View) {
        // With zero or one community there is nothing to choose, so no dialog opens.
        if ((communityList.value?.size ?: 0) <= 1) return
        ReportManager.EventTracker.trackEventWithApplication("X02001008")
        val context = view.context
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .listItemsSingleChoice(
                items = communityList.value?.map { it.communityName },
                initialSelection = communityList.value?.indexOf(selectedCommunity) ?: -1
            ) { dialog, index, item ->
                val info = communityList.value?.get(index)
                // State from the previous community is cleared before the refresh: the bottom
                // view, availability, empty view, deposit info and tips. This keeps old data from
                // showing while the new page loads.
                selectedCommunity = info
                communityHelper.selectedCommunity(info)
                communityName.value = item.toString()
                stateHolder.bottomView.value = false
                available.value = false
                emptyVisible.value = false
                depositInfo.value = null
                tipsText.value = null
                pageController?.also { ctrl ->
                    ctrl.paramMap["communityId"] = getCommunityId()
                    ctrl.dataProvider.clear()
                    ctrl.dataSource.refresh()
                }
                dialog.dismiss()
            }
            .title(text = "选择小区")
            .setPeekHeight(literal = 10000)
            .lifecycleOwner(context as? LifecycleOwner)
            .show()
    }

    fun onPaymentRecordClick(view: View) {
        ARouter.getInstance().build("/payment/go/payment/record")
            .withString("communityId", communityHelper.communityId())
            .navigation()
        ReportManager.EventTracker.trackEventWithApplication("X02001003")
    }

    private fun showFeeTips(hashMap: HashMap<String, Any>) {
        val tips = FeeTips.fromExtraInfo(hashMap)
        // Only type 1 tips produce a toast.
        if (tips != null && tips.type == 1) {
            ToastUtil.showToastWithDetail(tips.text)
        }
        // Removes "from" after every parsed extraInfo, so later refreshes do not send it.
        pageController?.paramMap?.remove("from")
    }

    // 获取积分
    private suspend fun requestStartsTips() {
        Logger.e("PaymentArrearsViewModel", "requestStartsTips")
        // An empty selection clears the tip without calling the API.
        if (this.selectedReceipts.isEmpty()) {
            tipsText.value = ""
            return
        }
        // Runs on Dispatchers.Default. Any thrown error is turned into a result through
        // ApiException.from, so the failure branch below handles it the same way as an API error.
        val rsp = withContext(Dispatchers.Default) {
            runCatching {
                return@runCatching PaymentApi.get()
                    .calculatePoints(
                        CalculatePointsByBillRequest(
                            selectedCommunity?.communityId,
                            selectedReceipts.mapNotNull { pageContext -> pageContext.toAssetBill() },
                        )
                    )
            }.getOrElse {
                Logger.error("apiCall", "request error", it)
                ApiException.from(it).toResult()
            }
        }

        // tipsText is assigned after withContext returns, so it happens back on viewModelScope's
        // dispatcher and not on Default.
        if (rsp.isSuccess()) {
            // The value is parsed as a double and then truncated: "12.7" becomes 12, and a missing
            // or non-numeric value becomes 0, which leaves the tip empty.
            val starts = rsp.data?.get("giftStarCount")?.toString()?.toDoubleOrNull()?.toInt() ?: 0
            tipsText.value = if (starts == 0) {
                ""
            } else {
                "缴费后预计获得${starts}颗万象星"
            }
        } else {
            Logger.log("PaymentArrearsViewModel", rsp.message)
            tipsText.value = ""
        }
    }

    fun selectCommunityId(newCommunityId: String?) {
        // Null or empty ids are ignored. Only the helper and the displayed name change here;
        // selectedCommunity is left as it was.
        if (newCommunityId.isNullOrEmpty()) return
        communityHelper.selectedCommunityId(newCommunityId)
        this.communityName.value = communityHelper.currCommunityName()
    }

    companion object
}
