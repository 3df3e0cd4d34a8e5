/*
 * Shows unpaid bills either for a whole community or for one house, lets the user tick bills, and
 * hands the chosen set to a confirm or share page. initData picks the source from the injected
 * ids: a community request, a single-house request, or bills already cached in ArrearsStore. Every
 * bill becomes a selected HousePayItem row in housePayItems, and every kept house gets a
 * ChosenArrearsModel in chosenArrears. refreshTotal rebuilds each house's chosen bills and the
 * footer total from the rows' selection, then enables or disables the pay buttons, while
 * applyState's STATE_DISABLED keeps them off regardless. recyclerView is assigned only in
 * initView, so setHousePayItemChecked must not run before it.
 */
package com.evrotix.payment.view

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IPaymentService
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.holder.HousePayItem
import com.evrotix.payment.holder.HousePaySubItem
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.arrears.ChargeRequestModel
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import com.evrotix.payment.model.arrears.CommunityAndHouseInfo
import com.evrotix.payment.model.arrears.CommunityChargeModel
import com.evrotix.payment.model.arrears.SingleHouseRequestModel
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.expandable.getExpandableExtension

import com.mikepenz.fastadapter.IItem as MutableItem
import amountutil.add
import amountutil.formatDouble
import data.arrears.ArrearsStore
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R
import payment.binding.ListHeaderBinding
import app.event.EventBus
import housepay.IPayButtonsContainer
import api.PaymentApi
import com.mikepenz.fastadapter.select.getSelectExtension
import delegate.LazyServiceDelegate
import app.stateview.StateViewDefaults
import ui.refresh.ActivityHost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/payment/go/combine/pay")
class CombinePaymentActivity : BaseActivity(), IPayButtonsContainer, ActivityHost { // 合并缴费页面（小区或者单户维度）
    // 小区id
    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = null

    // 小区名称
    @JvmField
    @Autowired(name = "community_name")
    var communityName: String? = null

    // 小区msId
    @JvmField
    @Autowired(name = "communityMsId")
    var communityMsId: String? = null

    // 单户缴费的房屋id
    @JvmField
    @Autowired(name = "house_id")
    var houseId: String? = null

    // 单户msId
    @JvmField
    @Autowired(name = "house_ms_Id")
    var houseMsId: String? = null

    /**
     * Only used by reportRemindWay, which runs only in the community path (communityId empty) and
     * sends nothing when this is null or empty.
     */
    @JvmField
    @Autowired(name = "remindWay")
    var remindWay: String? = null

    /**
     * Holds the bill rows; initData attaches its expandable and select extensions, and each
     * builder calls set() with the whole housePayItems list.
     */
    private val fastItemAdapter = FastItemAdapter<MutableItem<out RecyclerView.ViewHolder>>()


    /**
     * Assigned in setupRecyclerView from initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Sum of the amounts of all selected rows, rewritten by refreshTotal and sent formatted to the
     * confirm and share pages.
     */
    private var totalAmount: Double = 0.0

    /**
     * Input to buildArrearsItems; filled either from ArrearsStore in initData or from a successful
     * community request in loadArrearsList.
     */
    private var communityCharges: List<CommunityChargeModel>? = null

    /**
     * One of the STATE_ constants, written only by applyState; setPayButtonsEnabled reads it so
     * STATE_DISABLED overrides any later enable.
     */
    private var currentState: Int = STATE_INIT

    /**
     * Resolved on first use; loadPointDeductStatus does its own lookup by route path instead of
     * using this field.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Inflated on first access, so every view reference and getLayoutViews share this one binding
     * instance.
     */
    private val viewBindingLazy: ListHeaderBinding by lazy {
        ListHeaderBinding.inflate(layoutInflater)
    }

    /**
     * Flat list of rows across all houses; rows are told apart by houseId and, within a house, by
     * identifier.
     */
    val housePayItems: ArrayList<HousePayItem> = ArrayList()

    /**
     * One entry per kept house; refreshTotal rewrites each entry's chosenBillList and totalAmount,
     * and the pay button sends the whole list as JSON.
     */
    var chosenArrears = ArrayList<ChosenArrearsModel>()

    fun getViewBinding() = viewBindingLazy

    /**
     * Sets both footer buttons together. Under STATE_DISABLED the argument is ignored and both
     * buttons are forced off, so refreshTotal calling this with true for a total of 120.5 still
     * leaves them disabled.
     */
    fun setPayButtonsEnabled(isEnable: Boolean) {
        if(currentState == STATE_DISABLED) {
            // 如果当前是不用支付的状态，则不允许设置成功
            if(getViewBinding().footerInclude.payButton.isEnabled){
                getViewBinding().footerInclude.payButton.isEnabled = false
            }
            if(getViewBinding().footerInclude.anotherPaymentButton.isEnabled){
                getViewBinding().footerInclude.anotherPaymentButton.isEnabled = false
            }
        } else {
            getViewBinding().footerInclude.payButton.isEnabled = isEnable
            getViewBinding().footerInclude.anotherPaymentButton.isEnabled = isEnable
        }
    }

    /**
     * 设置每一项的选中。CheckBox状态由Item自已维护
     * 设置状态立即刷新总额。
     */
    override fun setHousePayItemChecked(checked: Boolean, housePayItem: HousePayItem) {
        // Selection cascades inside one house by identifier order. With bills 10000, 10001 and
        // 10002, unchecking 10001 leaves only 10000 selected, and checking 10002 then selects all
        // three. Identifiers restart for every house, so the houseId match is what keeps other
        // houses untouched.
        housePayItems.forEach {
            if (it.houseId == housePayItem.houseId) {
                if (checked) {
                    if (it.identifier <= housePayItem.identifier) {
                        it.isSelected = true
                    }
                } else {
                    if (it.identifier >= housePayItem.identifier) {
                        it.isSelected = false
                    }
                }
            }
        }
        // Totals are recomputed before redrawing so that the footer and chosenArrears follow the
        // cascaded selection.
        refreshTotal() // >>> refresh bottom-total
        // 正在滚动且正在计算布局时不刷新
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            if (recyclerView.isComputingLayout)
                return
        }
        // A full redraw is needed because the cascade may have changed rows other than the one
        // tapped.
        recyclerView.adapter?.notifyDataSetChanged() // >>> refresh to set checkbox state
    }

    /**
     * The path follows the injected ids. For example, communityId "c1" with houseMsId "h1"
     * requests one house; "c1" with no houseMsId uses the cached ArrearsStore bills; an empty
     * communityId requests the community list and reports the remind way. The point deduction
     * status is loaded on any path whenever communityMsId is non-null.
     */
    override fun initData() {
        // Requesting the extensions here attaches them before any rows are set, so rows can expand
        // into sub items and be selected.
        fastItemAdapter.getExpandableExtension()
        fastItemAdapter.getSelectExtension().isSelectable = true
        Logger.info(TAG, "initData communityId:${communityId}, communityMsId:${communityMsId}, houseMsId:$houseMsId")
        if (!communityId.isNullOrEmpty()) {
            if (!houseMsId.isNullOrEmpty()) {
                // The single-house page closes when the "wx_pay_result_success" event arrives.
                EventBus.observe("wx_pay_result_success", this){
                    finish()
                }
                loadSingleHouseData() // 单户查询
            } else {
                // 1.数据已经在小区缴费处拿到，就不用重新请求接口了
                val items = ArrearsStore.INSTANCE.items
                if (items != null) {
                    communityCharges = items
                    // 2.展示欠费bar
                    this@CombinePaymentActivity.buildArrearsItems(!houseId.isNullOrEmpty())
                }
            }
        } else {
            // The community page also closes on the same success event, through
            // finishOnCommunityPaySuccess.
            EventBus.observe("wx_pay_result_success", this){
                finishOnCommunityPaySuccess(event = it)
            }
            loadArrearsList()
            reportRemindWay()
        }
        communityMsId?.let {
            loadPointDeductStatus(it)
        }
    }

    /**
     * 上报提醒方式
     */
    fun reportRemindWay() {
        Logger.info(TAG, "remindWay:$remindWay")
        if(remindWay.isNullOrEmpty()) {
            return
        }
        // lifecycleScope cancels the report when the activity is destroyed; the call itself runs
        // on the IO dispatcher.
        lifecycleScope.launch {
            // 调用接口上报状态
            val map = HashMap<String, Any?>().also { hashMap ->
                remindWay?.let {
                    hashMap["remindWay"] = it
                }
                communityMsId?.let {
                    val arr = arrayListOf(it)
                    hashMap["communityIds"] = arr
                }
            }
            // Any exception thrown by the call is logged and turned into a failed result by
            // ApiException.from, so the check below handles both kinds of failure.
            val apiResult = withContext(Dispatchers.IO) {
                try {
                    PaymentApi.instance().messageRemindWayReport(map)
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }
            // A failed report is only logged; nothing is shown to the user.
            if (!apiResult.isSuccess()) {
                Logger.error(TAG, "remindWayReport e:${apiResult.errorMessage()}")
            }

        }
    }

    /**
     * 微信支付-ok处理
     */
    private fun finishOnCommunityPaySuccess(event: Any?){
        finish()
    }


    /**
     * Does nothing when no user info is available. Otherwise it queries the discount status for
     * this community and user, and on success stores the flag in the payment service. Non-success
     * responses are only logged, and errors go to onPointStatusError.
     */
    fun loadPointDeductStatus(communityMsId: String) {
        val loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginService
        loginService.getUserInfo()?.apply {
            val chargeManager = ChargeManager(this@CombinePaymentActivity)
            chargeManager.getPointDiscountStatus(communityMsId, this.userId, this.userName)
                .subscribe({ response ->
                    Logger.info(TAG, "getPointStatus code:${response.code}, msg:${response.message}")
                    if (response.isSuccess) {
                        // Only the exact string "1" enables deduction; "0", null or any other
                        // value stores false.
                        val enableStatus =
                            response.data?.enableStatus == "1"   //1-允许抵扣
                        (ARouter.getInstance()
                            .build("/payment/service").navigation() as IPaymentService).setPointDeductStatus(
                            enableStatus
                        )
                    }
                }, ::onPointStatusError)
        }
    }

    private fun onPointStatusError(e: Throwable){
        Logger.error(TAG, "getPointStatus errMsg: ${e.message}")
    }

    /**
     * 根据欠费数据构建账单列表并刷新总额。
     */
    fun buildArrearsItems(isCombinePayMode: Boolean) {
        val arrearsItemList = communityCharges
        if (arrearsItemList != null && arrearsItemList.isNotEmpty()) {
            arrearsItemList.map {
                if (!isCombinePayMode) {
                    // 普通缴费流程
                    if(it.communityId == communityId || communityId.isNullOrEmpty()){
                        it.arrearsOrderList.forEach { item ->
                            val chosenArrearsModel = ChosenArrearsModel(it.communityName, it.communityMsId, houseCode = item.houseCode.orEmpty(), houseName = item.houseName.orEmpty(),
                                houseId = item.houseId.orEmpty(), houseMsId = item.houseMsId.orEmpty(), houseType = item.houseType.orEmpty(), chosenBillList = ArrayList())

                            // True only for the house whose houseId equals the community's last
                            // house, and only when more than one house has a positive total. With
                            // A at 50, B at 0 and C at 20, only C gets true; a non-numeric total
                            // counts as 0.
                            var isLastArrearsOfCommunity = false
                            if(item.houseId == it.arrearsOrderList.lastOrNull()?.houseId){
                                isLastArrearsOfCommunity = it.arrearsOrderList.filter { item-> (item.houseTotalArrearsAmount?.toDoubleOrNull() ?: 0.0) > 0 }.count() > 1
                            }
                            chosenArrears.add(chosenArrearsModel)
                            for (bpi in 0 until item.arrearsBillList.orEmpty().size) {
                                val billModel = item.arrearsBillList.orEmpty()[bpi]
                                // Only a house's first bill carries houseType and the
                                // last-of-community flag into withInfo; later bills get just the
                                // bill and houseId.
                                when (bpi) {
                                    0 -> {
                                        val bi = HousePayItem().withInfo(item.houseType.orEmpty(), billModel, item.houseId.orEmpty(),isLastArrearsOfCommunity)
                                        if (!billModel.detailList.isNullOrEmpty()) {
                                            // Each detail becomes a sub item flagged when it is
                                            // the last one, so three details give false, false,
                                            // true.
                                            for (j in 0 until billModel.detailList?.size!!) {
                                                val detail = billModel.detailList!![j]
                                                bi.subItems.add(HousePaySubItem(detail, j == billModel.detailList!!.lastIndex))
                                            }
                                        }
                                        bi.identifier = (BILL_ITEM_BASE_INT + bpi).toLong()
                                        bi.isSelected = true
                                        housePayItems.add(bi)
                                    }

                                    else -> {
                                        val bi = HousePayItem().withInfo(billModel = billModel, houseId = item.houseId.orEmpty())
                                        if (!billModel.detailList.isNullOrEmpty()) {
                                            for (j in 0 until billModel.detailList?.size!!) {
                                                val detail = billModel.detailList!![j]
                                                bi.subItems.add(HousePaySubItem(detail, j == billModel.detailList!!.lastIndex))
                                            }
                                        }
                                        bi.identifier = (BILL_ITEM_BASE_INT + bpi).toLong()
                                        bi.isSelected = true
                                        housePayItems.add(bi)
                                    }
                                }
                            }
                        }
                        // Runs once per matching community, each time with the whole list built so
                        // far.
                        fastItemAdapter.set(housePayItems)
                    }

                } else {
                    // 单户缴费流程
                    if(it.communityId == communityId){
                        it.arrearsOrderList.forEach { item ->
                            val chosenArrearsModel = ChosenArrearsModel(it.communityName, it.communityMsId, houseCode = item.houseCode.orEmpty(), houseName = item.houseName.orEmpty(),
                                houseId = item.houseId.orEmpty(), houseMsId = item.houseMsId.orEmpty(), houseType = item.houseType.orEmpty(), chosenBillList = ArrayList())
                            // Models of houses other than houseId are built but not kept, so
                            // chosenArrears holds only that house.
                            if (item.houseId == houseId) {
                                chosenArrears.add(chosenArrearsModel)
                                for( k in 0 until item.arrearsBillList.orEmpty().size){
                                    val billModel = item.arrearsBillList.orEmpty()[k]

                                    val bi = HousePayItem().withInfo(billModel = billModel, houseId = item.houseId.orEmpty())
                                    if (!billModel.detailList.isNullOrEmpty()) {
                                        for (j in 0 until billModel.detailList?.size!!) {
                                            val detail = billModel.detailList!![j]
                                            bi.subItems.add(HousePaySubItem(detail, j == billModel.detailList!!.lastIndex))
                                        }
                                    }
                                    bi.identifier = (BILL_ITEM_BASE_INT + k).toLong()
                                    bi.isSelected = true

                                    housePayItems.add(bi)
                                }
                            }
                        }
                        fastItemAdapter.set(housePayItems)
                    }
                }
            }
            // Runs once after all rows exist, so the footer and chosenArrears start from the
            // all-selected state.
            refreshTotal()
        } else {
            Logger.e(TAG, "arrearsItemList is null")
        }
    }

    override fun getLayoutViews(): ConstraintLayout = getViewBinding().root

    /**
     * The toolbar texts come straight from the "house_name" and "community_name" extras: house
     * name as the title with the community as the tip in single-house mode, otherwise the
     * community name as the title.
     */
    override fun initView() {
        getViewBinding().footerInclude.priceBar.visibility = View.GONE
        getViewBinding().toolbarInclude.backView.setOnClickListener {
            finish()
        }

        if (!houseId.isNullOrEmpty()) {
            getViewBinding().toolbarInclude.tvTips.visibility = View.VISIBLE
            getViewBinding().toolbarInclude.titleView.text = (intent?.extras?.get("house_name") as String?)
            getViewBinding().toolbarInclude.tvTips.text = (intent?.extras?.get("community_name") as String?)
        } else {
            getViewBinding().toolbarInclude.titleView.text = (intent?.extras?.get("community_name") as String?)
        }
        setupRecyclerView()
        // Every branch sends chosenArrears as JSON, including houses with no chosen bills,
        // together with the formatted total and communityMsId. "from_push" is set to true except
        // on the cached community path (communityId set, houseMsId empty).
        getViewBinding().footerInclude.payButton.setDebouncedClickListener {
            ReportManager.trackEventWithApplication("X02002001")
            if (!communityId.isNullOrEmpty()) {
                if (!houseMsId.isNullOrEmpty()) {
                    ARouter.getInstance().build("/payment/go/confirm/bill")
                        .withString("choosedBillModelArrayListGsonString", Gson().toJson(chosenArrears))
                        .withString("totalAmount", formatDouble(totalAmount))
                        .withBoolean("from_push", true)
                        .withString("communityMsId", communityMsId)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/payment/go/confirm/bill")
                        .withString("choosedBillModelArrayListGsonString", Gson().toJson(chosenArrears))
                        .withString("totalAmount", formatDouble(totalAmount))
                        .withString("communityMsId", communityMsId)
                        .navigation()
                }
            } else {
                ARouter.getInstance().build("/payment/go/confirm/bill")
                    .withString("choosedBillModelArrayListGsonString", Gson().toJson(chosenArrears))
                    .withString("totalAmount", formatDouble(totalAmount))
                    .withBoolean("from_push", true)
                    .withString("communityMsId", communityMsId)
                    .navigation()
            }
        }
        getViewBinding().footerInclude.anotherPaymentButton.visibility = View.VISIBLE
        // Unlike the pay button, only houses with at least one chosen bill are passed, as a
        // serializable copy under the same key name.
        getViewBinding().footerInclude.anotherPaymentButton.setDebouncedClickListener {
            Logger.e(TAG,"btnAnotherPayment clicked")
            ReportManager.trackEventWithApplication("X02002004")
            // 切换小区时要把已选的数据传送到分享页面
            val filterChosenList =  ArrayList<ChosenArrearsModel>()
            chosenArrears.forEach{
                if(it.chosenBillList.isNotEmpty()){
                    filterChosenList.add(it)
                }
            }
            ARouter.getInstance().build("/payment/go/confirm/bill/share")
                .withSerializable("choosedBillModelArrayListGsonString", ArrayList(filterChosenList))
                .withString("totalAmount", formatDouble(totalAmount))
                .withString("communityMsId",communityMsId)
                .navigation()
        }
    }

    private fun setupRecyclerView() {
        recyclerView = getViewBinding().listView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = fastItemAdapter
    }

    /**
     * 激动人心的设定总价的方法
     */
    fun refreshTotal() {
        // Two passes. First, each house's chosenBillList is rebuilt from its selected rows with a
        // non-null billModel, counting unparsable amounts as 0. Then all selected rows are summed.
        // With house A at 30.00 selected and 20.50 unselected, and house B at 10.00 selected, A
        // totals 30.0, B totals 10.0 and the footer shows ￥ with formatDouble(40.0).
        totalAmount = 0.0
        // 每个房屋的下的所有已勾选之和。
        chosenArrears.forEach { rearsModel->
            if(rearsModel.chosenBillList.size > 0){
                rearsModel.totalAmount = 0.0
                rearsModel.chosenBillList.clear()
            }

            housePayItems.forEach{housePayItem->
                if(housePayItem.houseId == rearsModel.houseId){
                    if (housePayItem.isSelected) {
                        val billModel = housePayItem.billModel
                        if (billModel != null) {
                            val total = rearsModel.totalAmount
                            val amount = billModel.amount?.toDoubleOrNull() ?: 0.0
                            rearsModel.totalAmount = total add amount
                            rearsModel.chosenBillList.add(billModel)
                        }
                    }
                }
            }
        }

        // 所有房屋的总额
        housePayItems.forEach {
            if (it.isSelected) {
                val billModel = it.billModel
                if (billModel != null) {
                    val amount = billModel.amount
                    if (amount != null) {
                        // This pass counts every selected row, even one whose houseId has no
                        // chosenArrears entry, but skips rows whose amount is null.
                        totalAmount = totalAmount add (amount.toDoubleOrNull() ?: 0.0)
                    }
                }
            }
        }
        getViewBinding().footerInclude.totalAmountText.text = "￥${formatDouble(totalAmount)}"
        // A zero total, for example when nothing is selected, disables both buttons.
        setPayButtonsEnabled(totalAmount > 0.0)
    }

    /**
     * The state is stored before the views change, so STATE_DISABLED also blocks later enables
     * from refreshTotal. STATE_INIT and STATE_NORMAL_STATE hide the body and total with INVISIBLE
     * and show the empty view. Other values only update currentState.
     */
    fun applyState(state: Int) {

        this.currentState = state


        when (state) {
            STATE_INIT, STATE_NORMAL_STATE -> {
                getViewBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.payment_empty_background))
                getViewBinding().bodyLayout.visibility = View.INVISIBLE
                getViewBinding().footerInclude.totalLayout.visibility = View.INVISIBLE
                stateViewController().setIcon(R.drawable.ic_state_empty).setMessage(PaymentStringRes.emptyTip).resetState()
            }

            STATE_ARREARS_BILLS -> {
                getViewBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.payment_bill_background))
                getViewBinding().bodyLayout.visibility = View.VISIBLE
                getViewBinding().emptyText.text = getString(PaymentStringRes.arrearsTip)
                getViewBinding().footerInclude.totalLayout.visibility = View.VISIBLE
            }

            STATE_DISABLED -> {
                getViewBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.payment_bill_background))
                getViewBinding().bodyLayout.visibility = View.VISIBLE
                getViewBinding().emptyText.text = getString(PaymentStringRes.payDisabledTip)
                getViewBinding().footerInclude.totalLayout.visibility = View.VISIBLE
                setPayButtonsEnabled(false)
            }
        }
    }

    /**
     * 仅供小区缴费使用
     */
    private fun loadArrearsList() {
        // Returns after logging when no user is logged in. A null communityMsId is sent as one
        // empty string. When checkNetwork returns null, its callback shows a retry view and no
        // request is made.
        applyState(STATE_INIT)
        val userInfo = loginService.getUserInfo()
        if(userInfo == null){
            Logger.e(TAG,"userInfo is null")
            return
        }
        val communityMsIds = listOf(communityMsId ?: "")
        val params = ChargeRequestModel(userInfo.userId, userInfo.mobile, "YUEHOME_PAY", communityMsIds)
        showLoadingView()
        ChargeManager(this).checkNetwork {
            hideStateView()
            StateViewDefaults.showErrorViewWithDefaults(this){loadArrearsList()}
        }?.getMessageArrearsItemList(params)?.subscribe({ result ->
            hideStateView()
            // The state comes only from the first community. isEnabled false gives STATE_DISABLED;
            // a total parsing to exactly 0.0, such as "0.00", gives STATE_NORMAL_STATE; "12.5", or
            // an unparsable value that becomes null, gives STATE_ARREARS_BILLS.
            if (result.isSuccess) {
                communityCharges = result.data
                // 如果返回的信息里isEnabled = false，整个页面禁用只显示文案。
                result.data?.firstOrNull()?.apply {
                    getViewBinding().toolbarInclude.titleView.text = communityName
                    if(!isEnabled){
                        applyState(STATE_DISABLED)
                    }else{
                        val totalAmount = totalArrearsAmount.toDoubleOrNull()
                        val state = if (totalAmount == 0.0) STATE_NORMAL_STATE else STATE_ARREARS_BILLS
                        applyState(state)
                    }
                }
                // Rows are built on every success, including the disabled state, where they show
                // with both buttons locked.
                buildArrearsItems(false)
            } else {
                StateViewDefaults.showErrorViewWithDefaults(this){loadArrearsList()}
                Logger.info(TAG, "get message arrears item list failure, code = ${result.code}, msg: ${result.message}")
            }
        }, ::onMessageArrearsError)
    }

    /**
     * Errors show the default error view, whose retry action calls loadArrearsList again.
     */
    private fun onMessageArrearsError(e: Throwable){
        Logger.error(TAG, "get message arrears item list error, msg: ${e.message}")
        StateViewDefaults.showErrorViewWithDefaults(this){loadArrearsList()}
    }

    /**
     * 仅供单户缴费使用
     */
    fun loadSingleHouseData() {
        val userInfo = loginService.getUserInfo()
        if (userInfo == null ) {
            Logger.e(TAG,"userInfo is null")
            return
        }
        val communityMsIds = arrayListOf(communityMsId ?: "")
        val communityAndHouseInfo = CommunityAndHouseInfo(communityMsId, arrayListOf(houseMsId ?: ""))
        val params = SingleHouseRequestModel(userInfo.userId, userInfo.mobile, "YUEHOME_PAY",communityMsIds,communityAndHouseInfo)
        showLoadingView()
        ChargeManager(this)
            .checkNetwork{
                hideStateView()
                StateViewDefaults.showErrorViewWithDefaults(this){loadSingleHouseData()}
            }?.getSingleHouseArrearsItemList(params)
            ?.subscribe({ result ->
                hideStateView()
                if (result.isSuccess) {
                    result.data?.forEach {
                        val chosenArrearsModel = ChosenArrearsModel(communityName?:"", communityMsId ?:"", houseCode = it.houseCode.orEmpty(), houseName = it.houseName.orEmpty(),
                            houseId = it.houseId.orEmpty(), houseMsId = it.houseMsId.orEmpty(), houseType = it.houseType.orEmpty(), chosenBillList = ArrayList())
                        if (it.houseId == houseId) {
                            chosenArrears.add(chosenArrearsModel)
                            if (it.arrearsBillList.orEmpty().isNotEmpty()) {
                                for (i in 0 until it.arrearsBillList.orEmpty().size) {
                                    val billModel = it.arrearsBillList.orEmpty()[i]
                                    val bi = HousePayItem().withInfo(billModel = billModel, houseId = it.houseId.orEmpty())
                                    if(!billModel.detailList.isNullOrEmpty()){
                                        for (j in 0 until billModel.detailList?.size!!) {
                                            val detail = billModel.detailList!![j]
                                            bi.subItems.add(HousePaySubItem(detail, j == billModel.detailList!!.lastIndex))
                                        }
                                    }
                                    bi.identifier = (BILL_ITEM_BASE_INT + i).toLong()
                                    bi.isSelected = true
                                    housePayItems.add(bi)
                                }
                            } else {
                                stateViewController().setIcon(R.drawable.ic_state_empty).setMessage(PaymentStringRes.emptyTip).resetState()
                            }
                        }
                    }
                    fastItemAdapter.set(housePayItems)
                    housePayItems.forEach {
                        // Runs after set() so getPosition finds each row, expanding every bill to
                        // show its detail sub items.
                        fastItemAdapter.getExpandableExtension().expand(fastItemAdapter.getPosition(it))
                    }
                    refreshTotal()
                } else {
                    StateViewDefaults.showErrorViewWithDefaults(this){loadSingleHouseData()}
                    Logger.info(TAG, "get singleHouseData failed, code: ${result.code}, msg:${result.message}")
                }
            }, ::onSingleHouseError)
    }

    private fun onSingleHouseError(e: Throwable){
        StateViewDefaults.showErrorViewWithDefaults(this){loadSingleHouseData()}
        Logger.error(TAG, "get singleHouseData error, msg:${e.message}")
    }

    companion object {
        /**
         * Row identifiers start here: a house's n-th bill gets 10000 + n, which also gives the
         * order setHousePayItemChecked cascades by.
         */
        const val BILL_ITEM_BASE_INT = 10000

        private const val STATE_INIT = 0 // 初始状态
        private const val STATE_NORMAL_STATE = 1 // 当前房屋无账单状态
        private const val STATE_ARREARS_BILLS = 2  // 有账单状态
        private const val STATE_DISABLED = 3  // 不允许支付状态
    }
}
