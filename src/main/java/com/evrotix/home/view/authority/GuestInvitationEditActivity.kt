/*
 * Collects a guest invitation form, checks it and submits it, then opens the saved invitation's
 * detail page. The routed guest_type value decides three things on first use: which of two layouts
 * is inflated, whether the owner name is required, and whether the presenter's extra views are set
 * up. initData narrows the user's houses to the current community's authorized ones and picks a
 * default, which the house dialog can replace. Each text change re-styles the submit button from
 * isFormValid. The submit click repeats that check and adds phone and plate checks before
 * InviteCardApi saves the request.
 */
package com.evrotix.home.view.authority

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.dialog.HouseSelectDialog
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.utils.convertDate
import com.belberio.lib.common.utils.getDisplayDatePattern
import com.belberio.lib.common.utils.getServerDatePattern
import com.belberio.lib.common.view.ClearEditText
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.catchError
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.isMobileNumber
import com.evrotix.home.manager.InviteCardApi
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.model.community.InviteCardRequestModel
import com.evrotix.home.presenter.DatePickerHelper
import com.evrotix.home.presenter.GuestInvitationEditPresenter
import com.evrotix.home.view.custom.InputParkingCardView
import builder.DatePickerBuilder
import databinding.ActivityGuestInvitationBinding
import databinding.ActivityNormalGuestInvitationBinding
import event.EventBusHelper
import home.R
import input.InputCompleteListener
import listener.OnDateSelectListener
import page.PageView
import router.ServiceLazy
import statusbar.StatusBarHelper
import util.FastClickChecker
import util.ToastUtils
import common.R as CommonR

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

@Route(path = "/home/go/write_visitor_invite")
class GuestInvitationEditActivity : BaseActivity(), PageView, View.OnClickListener, InputCompleteListener {
    /**
     * View references are looked up by id from whichever layout was inflated; findViewById leaves
     * them null when an id is absent, so every use goes through a safe call.
     */
    private var houseText: TextView? = null
    private var houseSwitchView: TextView? = null
    private var dateText: TextView? = null
    private var ownerNameInput: ClearEditText? = null
    private var guestNameInput: ClearEditText? = null
    private var phoneInput: ClearEditText? = null

    /**
     * houseList holds the logged-in user's houses in the current community; availableHouses is its
     * authorized subset, which feeds both the default choice and the switch dialog.
     */
    private var houseList: List<HouseInfo>? = null
    private var availableHouses: List<HouseInfo>? = null
    /**
     * Supplies the community and house fields of the request; while it is null, submit sends
     * nothing.
     */
    private var selectedHouse: HouseInfo? = null
    private var houseDialog: HouseSelectDialog? = null
    /**
     * Set by onInputComplete from the parking card input; null means no plate was entered and the
     * plate check is skipped.
     */
    private var plateNumber: String? = null

    @Autowired(name = "guest_type")
    @JvmField
    var guestType: Int = 0

    /**
     * Computed once on first read, so guestType must already hold the routed value by then; later
     * changes to guestType are not seen here.
     */
    private val isInviteNormalGuest: Boolean by lazy { guestType == InviteCardItemModel.GuestType.NORMAL.type }

    /**
     * Inflated on first access, normally from getLayoutViews, so the layout is fixed by guestType
     * at that moment.
     */
    private val viewBinding: ViewBinding by lazy {
        if (isInviteNormalGuest) ActivityNormalGuestInvitationBinding.inflate(layoutInflater)
        else ActivityGuestInvitationBinding.inflate(layoutInflater)
    }

    private val loginService: ILoginService by lazy {
        ARouter.getInstance().build("/login/service").navigation() as ILoginService
    }

    private val profileService: IProfileService by ServiceLazy(null, IProfileService::class)
    private val presenter: GuestInvitationEditPresenter by lazy { GuestInvitationEditPresenter(this, guestType) }

    private val datePickListener = OnDateSelectListener { date, _ -> onDateSelected(date) }

    private fun bindViews() {
        houseText = findViewById(R.id.tv_house)
        houseSwitchView = findViewById(R.id.tv_switch_house)
        ownerNameInput = findViewById(R.id.et_owner_name)
        phoneInput = findViewById(R.id.et_phone)
    }

    /**
     * Fills the owner name with the community customer name each time the flow emits, and does
     * nothing when there is no current community id. Collection runs in lifecycleScope, so it ends
     * with the activity.
     */
    private fun getCommunityCustomerName() {
        val communityService = ARouter.getInstance().build("/community/service").navigation() as ICommunityService
        loginService.getCurrentCommunity()?.communityId?.let { communityId ->
            lifecycleScope.launch {
                communityService.getCommunityCustomer(communityId).collect { info ->
                    ownerNameInput?.setText(info?.customerName)
                }
            }
        }
    }

    /**
     * Shows the loading view first; onSaveResponse and onSaveError each hide it again.
     */
    private fun submitInviteCard(model: InviteCardRequestModel) {
        showLoadingView()
        InviteCardApi(this).prepare()?.inviteCardSave(model)?.subscribe({ onSaveResponse(it) }, { onSaveError(it) })
    }

    /**
     * On success the returned item goes to the detail route as "data", the list-update event lets
     * listeners refresh, and this screen closes; otherwise the server message is logged and shown.
     */
    private fun onSaveResponse(response: BaseResponse<InviteCardItemModel?>) {
        hideStateView()
        if (response.isSuccess()) {
            ARouter.getInstance().build("/guest/temporary/go/detail")
                .withSerializable("data", response.data)
                .navigation()
            EventBusHelper.post("invite_card_list_update")
            finish()
        } else {
            Logger.e(TAG, "inviteCardSave fail:${response.code}, ${response.message}")
            ToastUtils.show(response.message)
        }
    }

    private fun onSaveError(e: Throwable) {
        Logger.e(TAG, "inviteCardSave e:${e.message}")
        ToastUtils.show("生成邀请函失败，请重试！")
        hideStateView()
    }

    /**
     * The four other fields only need to be non-empty, while the owner name uses isBlank, so
     * whitespace alone counts as missing.
     */
    private fun isFormValid(): Boolean {
        val guestName = guestNameInput?.text.toString()
        val date = dateText?.text.toString()
        val house = houseText?.text.toString()
        val phone = phoneInput?.text.toString()
        val ownerName = ownerNameInput?.text?.toString().orEmpty()
        // the owner name is only required when the guest is not a normal guest
        val invalidOwnerName = if (isInviteNormalGuest) false else ownerName.isBlank()
        return guestName.isNotEmpty() && date.isNotEmpty() && house.isNotEmpty() && phone.isNotEmpty() && !invalidOwnerName
    }

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        bindViews()
        loginService.getCurrentCommunity()?.let { community ->
            houseList = loginService.getHouseList()?.filter { it.communityId == community.communityId }
            // With no authorized house, selectedHouse stays null, no label is set and the profile
            // flow is not collected.
            availableHouses = houseList?.filter { it.isAuthorized }?.also { houses ->
                if (houses.isNotEmpty()) {
                    profileService.myHouseFlow().catchError().collectIn(lifecycleScope) { myHouseInfo ->
                        selectedHouse = houses.firstOrNull { myHouseInfo?.houseId == it.houseId } ?: houses[0]
                        houseText?.text = "${selectedHouse?.communityName}${selectedHouse?.houseName}"
                    }
                    // With a single house there is nothing to switch to, so the link is hidden but
                    // keeps its space (INVISIBLE, not GONE).
                    if (houses.size < 2) houseSwitchView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun initView() {
        StatusBarHelper.transparentStatusBar(this)
        StatusBarHelper.setStatusBarMode(this, 3, true)
        findViewById<View>(R.id.title_bar).apply {
            // Top padding equal to the status bar height keeps the title bar clear of the
            // transparent status bar.
            setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0)
        }

        getCommunityCustomerName()

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<InputParkingCardView>(R.id.input_parking_card).setInputCompleteListener(this)

        findViewById<View>(R.id.btn_submit).setOnClickListener(this)
        findViewById<View>(R.id.ll_valid_date).setOnClickListener(this)
        houseSwitchView?.setOnClickListener(this)

        dateText = findViewById<TextView>(R.id.tv_valid_date)?.apply {
            // Defaults to today in the display pattern, the same pattern submit and onDateSelected
            // use, so convertDate can parse it back.
            text = TimeUtils.getNowString(SimpleDateFormat(getDisplayDatePattern(), Locale.CHINA))
        }

        guestNameInput = findViewById(R.id.et_guest_name)

        // A single watcher serves all three inputs; only onTextChanged acts, re-styling the submit
        // button on every keystroke.
        val formWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = refreshSubmitButton()
            override fun afterTextChanged(s: Editable?) {}
        }
        findViewById<EditText>(R.id.et_phone)?.addTextChangedListener(formWatcher)
        guestNameInput?.addTextChangedListener(formWatcher)
        ownerNameInput?.addTextChangedListener(formWatcher)

        // The area code is bound for both guest types, but the presenter's extra views and labels
        // exist only in the normal-guest layout.
        presenter.bindAreaCode()
        if (isInviteNormalGuest) {
            presenter.bindViews()
            presenter.initLabels()
        }
    }

    private fun onDateSelected(date: Date) {
        dateText?.text = TimeUtils.date2String(date, SimpleDateFormat(getDisplayDatePattern(), Locale.CHINA))
    }

    private fun scrollForKeyboard(hasFocus: Boolean) {
        val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
        if (hasFocus) {
            viewBinding.root.postDelayed({ scrollView.scrollTo(0, resources.getDimension(R.dimen.scroll_offset).toInt()) }, 200)
        } else {
            viewBinding.root.postDelayed({ scrollView.scrollTo(0, 0) }, 200)
        }
    }

    /**
     * Only the look changes; the button stays clickable, and onClick re-runs isFormValid to block
     * incomplete forms.
     */
    private fun refreshSubmitButton() {
        val submitButton = findViewById<Button>(R.id.btn_submit)
        if (isFormValid()) {
            submitButton.background = AppCompatResources.getDrawable(this, CommonR.drawable.bg_button_enabled)
            submitButton.setTextColor(ContextCompat.getColor(this, CommonR.color.button_text_enabled))
        } else {
            submitButton.background = AppCompatResources.getDrawable(this, CommonR.drawable.bg_button_disabled)
            submitButton.setTextColor(ContextCompat.getColor(this, CommonR.color.button_text_disabled))
        }
    }

    override fun onInputComplete(code: String) {
        plateNumber = code
    }

    override fun onClick(view: View?) {
        // Taps that FastClickChecker reports as fast are ignored before any branch runs.
        if (FastClickChecker.isFastClick()) return
        when (view?.id) {
            R.id.ll_valid_date -> {
                KeyboardUtils.c(this)
                // date 30 days ahead, passed to the picker
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                    val oneMonthDays = 30
                    // The L suffix makes the product Long: 30*24*3600*1000 is 2,592,000,000 ms,
                    // above Int's 2,147,483,647, so Int arithmetic would wrap.
                    timeInMillis += oneMonthDays * 24 * 3600 * 1000L
                }
                DatePickerHelper.showDatePicker(DatePickerBuilder(this, datePickListener), calendar)
            }

            R.id.tv_switch_house -> {
                // A new dialog is built on each tap and preselects the current house id; a choice
                // updates both selectedHouse and the label.
                houseDialog = HouseSelectDialog.Builder(this)
                    .setHouses(availableHouses, selectedHouse?.houseId)
                    .setOnSelectListener(object : HouseSelectDialog.OnHouseSelectListener {
                        override fun onSelected(value: HouseInfo) {
                            selectedHouse = value
                            houseText?.text = "${value.communityName}${value.houseName}"
                        }
                    })
                    .build()
                houseDialog?.show()
            }

            R.id.btn_submit -> {
                val guestName = guestNameInput?.text.toString()
                // Converted from the display pattern to the server pattern before it is sent.
                val date = dateText?.text.toString().convertDate(
                    sourcePattern = getDisplayDatePattern(),
                    targetPattern = getServerDatePattern(),
                    tag = TAG,
                )
                val phone = phoneInput?.text.toString()
                val ownerName = ownerNameInput?.text?.toString().orEmpty()
                val plate = plateNumber
                // Checks run in order and only the first failure is shown. For example, with a
                // valid form and phone, a 6-character plate gets the plate error, while a null or
                // empty plate passes.
                when {
                    !isFormValid() -> showToast("请填写完整信息!")
                    !phone.isMobileNumber() -> showToast("手机号错误!")
                    // a non-empty plate must be 7 or 8 characters long
                    plate != null && (plate.length !in 7..8) && plate.isNotEmpty() -> showToast("车牌号错误!")
                    else -> {
                        // Without a selected house nothing is sent and no message appears.
                        selectedHouse?.let {
                            val typeItem = presenter.getSelectedEnterType()?.code
                            val areaCode = presenter.getSelectedArea().code
                            submitInviteCard(
                                InviteCardRequestModel(
                                    guestName,
                                    it.communityName,
                                    it.communityId,
                                    phone,
                                    ownerName,
                                    it.houseId,
                                    it.houseName,
                                    date,
                                    plate,
                                    typeItem,
                                    areaCode,
                                )
                            )
                            // Tracking runs as soon as the save starts, before its result is
                            // known.
                            AnalyticsHelper.trackInvite(guestType.toString())
                        }
                    }
                }
            }
        }
    }

    companion object
}
