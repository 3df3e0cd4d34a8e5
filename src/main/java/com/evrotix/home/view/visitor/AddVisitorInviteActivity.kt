/*
 * Runs the screen where a resident fills in and submits a visitor invitation. initView hands the
 * injected invitation card to the view model, pre-fills the form from it and wires every input.
 * initData starts the config and history loads and observes the view model's LiveData. Form state
 * (house index, visit reason, plate, phone type, visit date) lives in AddVisitorViewModel. Every
 * edit goes through updateSubmitButton, which enables confirm only while isFormValid holds.
 * Confirm runs the phone and plate checks and then calls saveVisitor, and a true saveSuccess ends
 * the screen with RESULT_OK.
 */
package com.evrotix.home.view.visitor

import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.belberio.lib.base.router.newRouterBuilder
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.utils.toLocalDate3
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.utils.toCalendar
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.common.view.dialog.SimpleBottomSelectSheet
import com.belberio.lib.common.view.dialog.SimpleBottomSelectSheetConfig
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.isValidPhone
import com.belberio.lib.utils.extensions.focusEditText
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.authority.AuthorityTracker
import binding.BottomSelectSheetBinding
import app.remote.CustomerVisitorApi
import homebinding.AddVisitorInviteActivityBinding
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bindingadapter.InputCompleteListener
import app.util.ToastUtil
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

/**
 * ARouter routes to this screen by the path below, and the invitation card arrives under the
 * "requestModel" key.
 */
@Route(path = "/home/go/write_visitor_invite")
class AddVisitorInviteActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    /**
     * Stays null when no card is passed; every pre-fill step below is guarded with ?. and is then
     * skipped.
     */
    @Autowired(name = "requestModel")
    @JvmField
    var inviteCardModel: InviteCardItemModel? = null
    /**
     * Scoped to this activity by viewModels(), so form state survives configuration changes while
     * the views are rebuilt.
     */
    private val viewModel: AddVisitorViewModel by viewModels()
    private val viewBinding by lazy { AddVisitorInviteActivityBinding.inflate(layoutInflater) }

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar
    /**
     * Runs the request on the IO dispatcher and turns any throwable into a failed result through
     * ApiException, so the code after withContext always gets a result. The community id comes
     * from the selected house, or is "" when houseList is null or houseIndex is out of range. The
     * history button is shown only when the call succeeds and returns a non-empty list.
     */
    fun getListHistoryInvite() {
        lifecycleScope.launch{
            val request = withContext(Dispatchers.IO){
                try {
                    CustomerVisitorApi.api.listHistoryInvites(
                        viewModel.houseList?.getOrNull(viewModel.houseIndex)?.authCommunityId ?: ""
                    )
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            val historyListNotEmpty = if (request.isSuccess) {
                val notEmpty = !request.data?.data.isNullOrEmpty()
                viewModel.historyCustomers = request.data?.data
                notEmpty
            } else {
                Logger.e(TAG, request.errorMessage())
                false
            }
            viewBinding.layoutVisitorName.historyFriends.isVisible = historyListNotEmpty
        }

    }

    /**
     * Starts three loads whose results arrive through the observers below and through the history
     * button.
     */
    override fun initData() {

        viewModel.getAutoParkingCardConfig()
        viewModel.renderReasonConfig()
        getListHistoryInvite()
        // 初始化控制界面显示
        viewModel.autoParkingEnabled.observe(this) {
            // it == true treats a null value as disabled, so the plate row stays hidden until the
            // config says otherwise.
            viewBinding.carNumberGroup.isVisible = it == true
        }

        viewModel.inviteConfig.observe(this) {
            // The bluetooth row depends on both the config and the visit reason, so it is
            // re-evaluated whenever either changes.
            updateBluetoothView()
        }

        viewModel.loading.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissDialog()
            }
        }

        viewModel.saveSuccess.observe(this) {
            // Only true ends the screen; a false value is ignored and the form stays open.
            if (it) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
    @SuppressLint("CheckResult")
    override fun initView() {
        // The house list comes with the invitation card; the house row below reads it.
        viewModel.bindInviteCard(inviteCardModel)
        // 切换房屋
        viewModel.houseList?.let { list ->
            viewBinding.layoutParkingSpace.tvChangeMyAddress.isVisible = list.size > 1
            // Each label is the community name followed directly by the house info, with no
            // separator. Its position matches houseList, so a picked index maps straight onto
            // houseIndex.
            val houseList = list.map { it.authCommunityName + it.authHouseInfo }
            // An out-of-range houseIndex shows empty text, and isFormValid then keeps confirm
            // disabled because it needs a non-empty house.
            viewBinding.layoutParkingSpace.tvName.text = houseList.getOrNull(viewModel.houseIndex).orEmpty()
            viewBinding.layoutParkingSpace.tvChangeMyAddress.setDebouncedClickListener {
                MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(res = R.string.visitor_select_house)
                    listItemsSingleChoice(items = houseList, initialSelection = viewModel.houseIndex){_, index, item->
                        viewBinding.layoutParkingSpace.tvName.text = item
                        // The reason config is reloaded for the newly chosen house.
                        viewModel.houseIndex = index
                        viewModel.renderReasonConfig()
                    }
                    // Ties the dialog to this activity's lifecycle, so it does not outlive the
                    // screen.
                    lifecycleOwner(this@AddVisitorInviteActivity)
                }
            }
        }

        // Maps each radio id to a VisitReason, and an unknown id keeps the previous reason. The
        // submit button and bluetooth row are refreshed afterwards, because the door rule is
        // checked per reason.
        viewBinding.reason.rgVisitReason.setOnCheckedChangeListener { radioGroup, checkId ->
            when (checkId) {
                R.id.rb_friend -> viewModel.visitReason = (VisitReason.FRIEND)
                R.id.rb_house_service -> viewModel.visitReason = (VisitReason.HOUSE_SERVICE)
                R.id.rb_move_home -> viewModel.visitReason = (VisitReason.MOVE_HOUSE)
                R.id.rb_repair -> viewModel.visitReason = (VisitReason.REPAIR)
                R.id.rb_other -> viewModel.visitReason = (VisitReason.OTHERS)
            }
            AuthorityTracker.trackVisitReason(viewModel.visitReason.value)
            updateSubmitButton()
            updateBluetoothView()
        }

        // 根据邀请信息预选来访原因
        inviteCardModel?.visitReasonCode?.let {
            // This listener is registered above, so checking a button here also sets the view
            // model's reason, reports it and refreshes the bluetooth row. A code that matches no
            // enum value leaves every button unchecked.
            when(it) {
               VisitReason.FRIEND.value-> viewBinding.reason.rbFriend.isChecked = true
               VisitReason.HOUSE_SERVICE.value-> viewBinding.reason.rbHouseService.isChecked = true
               VisitReason.MOVE_HOUSE.value-> viewBinding.reason.rbMoveHome.isChecked = true
                VisitReason.REPAIR.value-> viewBinding.reason.rbRepair.isChecked = true
                VisitReason.OTHERS.value-> viewBinding.reason.rbOther.isChecked = true
            }
        }

        // 预填写访客姓名
        inviteCardModel?.userName?.let {
            // The watcher is added only after this, so the pre-filled name does not reach
            // viewModel.searchName until the next edit.
            viewBinding.layoutVisitorName.inputFriendName.setText(it, TextView.BufferType.EDITABLE)
        }

        viewBinding.layoutVisitorName.inputFriendName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Copies the whole field into searchName on every edit, then re-validates.
                viewModel.searchName = viewBinding.layoutVisitorName.inputFriendName.text.toString()
                updateSubmitButton()
            }

        })

        // Starts loading the area-code list before the phone pre-fill, and wires the picker.
        bindAreaCode()

        // 预填写访客电话
        inviteCardModel?.phonenumber?.let {
            // Set before its watcher is attached, so searchPhone is not updated by the pre-fill.
            viewBinding.layoutVisitorNumber.inputFriendPhone.setText(it, TextView.BufferType.EDITABLE)
        }
        viewBinding.layoutVisitorNumber.inputFriendPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // isFormValid reads the widget text, not searchPhone, so the order of these two
                // calls does not change the button state.
                updateSubmitButton()
                viewModel.searchPhone = viewBinding.layoutVisitorNumber.inputFriendPhone.text.toString()
            }

        })
        viewBinding.layoutTime.tvTime.text = viewModel.formatVisitDate()

        // Hides the keyboard so it does not cover the date dialog.
        viewBinding.layoutTime.tvTimeSelect.setDebouncedClickListener {
            KeyboardUtils.hideSoftInput(this)
            MaterialDialog(this).show {
                val curDate = LocalDate.now().toCalendar()
                // Limits the pick to today through one month ahead; for example, opened on 10
                // March it allows 10 March to 10 April.
                val maxDate = LocalDate.now().plusMonths(1).toCalendar()

                datePicker(minDate = curDate, maxDate = maxDate){_, selected ->
                    viewModel.visitDate = selected.toLocalDate3()
                    viewBinding.layoutTime.tvTime.text = viewModel.formatVisitDate()
                    updateSubmitButton()
                }

                lifecycleOwner(this@AddVisitorInviteActivity)
            }

        }
        // plateNumber is written only when the plate view reports complete input; until then it
        // stays null and the plate check at confirm is skipped.
        viewBinding.keyboardPlateView.setInputCompleteListener(object : InputCompleteListener{
            override fun onInputComplete(code: String) {
                viewModel.plateNumber = code
            }
        })
        // 预填写车牌信息
        inviteCardModel?.carNumber?.let {
            // Sets both the view's stored string and its inner EditText so the two show the same
            // plate.
            viewBinding.keyboardPlateView.inputString = it
            viewBinding.keyboardPlateView.viewBinding.etInput.setText(it)
        }
        // 设置协议可点击协议
        SpanUtils.with(viewBinding.cbNotice)
            .append("已阅读并同意")
            .append("《用户信息授权协议》")
                .setBold()
                .setClickSpan(ContextCompat.getColor(this, R.color.visitor_primary), false) { view: View ->
                    (NetworkConfig.configFor().h5BaseUrl +
                                "/h5-v1/visitor/visitor-invite-agreement").toSchemeRouter().start()
                }
                .create()
            // The agreement is part of isFormValid, so each toggle re-validates.
            viewBinding.cbNotice.setOnCheckedChangeListener { _, _ ->
                updateSubmitButton()
            }
            // 确认访客邀请
            viewBinding.tvConfirm.setDebouncedClickListener {
                // 手机号手动校验
                val phoneNum = viewBinding.layoutVisitorNumber.inputFriendPhone.text.toString()
                // This format check runs only at confirm; isFormValid only requires the field to
                // be non-empty.
                if (!phoneNum.isValidPhone()) {
                    showToast("手机号错误!")
                    return@setDebouncedClickListener
                }

                // 车牌非空则校验格式, 格式规则（传统车牌7个字, 新能源8个字, 空为不传）
                viewModel.plateNumber?.let {
                    // Empty is accepted; otherwise the length must be 7 or 8. For example, ""
                    // passes, 6 characters fail and 8 pass.
                    if (it.length !in 7..8 && it.isNotEmpty()) {
                        showToast("车牌号错误!")
                        return@setDebouncedClickListener
                    }
                }

                // Name and phone come from the widgets and door access from the switch's selected
                // state; the rest is read from the view model. The outcome arrives through the
                // loading and saveSuccess observers.
                viewModel.saveVisitor(
                    viewBinding.layoutVisitorName.inputFriendName.text.toString(),
                    phoneNum,
                    viewBinding.layoutBluetooth.tvSwitch.isSelected
                )

                // 点击事件上报
                ReportManager.trackOtherButtonClick(
                    "确认邀请访客",
                    "访客邀请页"
                )
            }

            // The sheet reuses the view model's adapter, which is why onDestroy detaches it.
            viewBinding.layoutVisitorName.historyFriends.setDebouncedClickListener {
                SimpleBottomSelectSheet(
                    this,
                    SimpleBottomSelectSheetConfig("选择历史访客"),
                    viewModel.historyFrienAdapter
                ).show {
                    // Marks only the tapped contact as selected, compared by equality, then
                    // redraws the list and stores the choice.
                    setItems(viewModel.historyCustomers){ dialog, adapter, _, contact ->
                        viewModel.historyCustomers?.forEach {
                            it.isSelect = it == contact
                        }
                        adapter.notifyDataSetChanged()
                        viewModel.selectedCustomer = contact
                        // matchPaused is true while the fields below are filled in code and is set
                        // back to false after them.
                        viewModel.matchPaused = true

                        this@AddVisitorInviteActivity.viewBinding.layoutVisitorName.inputFriendName.setText(contact.userName)
                        // A contact without a phone type falls back to "0". The area code is
                        // applied before the number is set, so the new length filter already
                        // applies when the text is set.
                        viewModel.findPhoneType(contact.phoneType ?: "0")?.let {
                            applyAreaCode(it)
                        }
                        this@AddVisitorInviteActivity.viewBinding.layoutVisitorNumber.inputFriendPhone.setText(contact.phonenumber)
                        contact.plateNumber?.let{
                            this@AddVisitorInviteActivity.viewBinding.keyboardPlateView.inputString = it
                            this@AddVisitorInviteActivity.viewBinding.keyboardPlateView.viewBinding.etInput.setText(it)
                        }
                        viewModel.matchPaused = false
                        dialog.dismiss()
                    }
                }
            }

    }

    /**
     * Starts the phone-type load. On tap, an empty list triggers a reload plus a toast; otherwise
     * a bottom sheet lists the types.
     */
    fun bindAreaCode() {
        viewModel.getDocumentTypeData(this)
        viewBinding.layoutVisitorNumber.tvAreaCode.setDebouncedClickListener {
            if (viewModel.phoneTypeAdapter.data.isEmpty()) {
                viewModel.getDocumentTypeData(this)
                ToastUtil.showToastWithDetail("获取手机区号列表失败，请检查网络后重试！")
            } else {
                val ui = BottomSelectSheetBinding.inflate(layoutInflater)
                val areaCodeDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    customView(view = ui.root, noVerticalPadding = true)
                    setPeekHeight(literal = 10000)
                    lifecycleOwner(this@AddVisitorInviteActivity)
                    // The adapter belongs to the view model, so on dismiss its click listener and
                    // RecyclerView link are cleared and it does not keep this sheet's views.
                    onDismiss {
                        viewModel.phoneTypeAdapter.setOnItemClickListener(null)
                        ui.recyclerView.adapter = null
                    }
                }
                ui.recyclerView.layoutManager = LinearLayoutManager(this)
                ui.recyclerView.adapter = viewModel.phoneTypeAdapter

                // 适配器点击事件
                viewModel.phoneTypeAdapter.setOnItemClickListener { adapter, _, position ->
                    areaCodeDialog.dismiss()
                    viewBinding.layoutVisitorNumber.inputFriendPhone.setText("")
                    viewModel.selectedIndex = position
                    viewBinding.layoutVisitorNumber.inputFriendPhone.focusEditText(this)
                    applyAreaCode(adapter.data[position] as TypeItem)
                    viewModel.refreshMatches()
                }

                // 取消按钮关闭弹窗
                ui.cancelButton.setOnClickListener {
                    areaCodeDialog.dismiss()
                }
            }
        }
    }

    /**
     * reason is not read: every call sets the same labels and hints.
     */
    fun setVisitorHints(reason: VisitReason) {
        viewBinding.layoutVisitorName.tvVisitorName.text = "访客姓名"
        viewBinding.layoutVisitorName.inputFriendName.hint =
            "请填写访客姓名"
        viewBinding.layoutVisitorNumber.tvVisitorTel.text = "访客手机号"
        viewBinding.layoutVisitorNumber.inputFriendPhone.hint =
            "请填写访客手机号"
    }

    /**
     * Requires house, name, phone and date texts to be non-empty and the agreement checked. Phone
     * and plate formats are checked only when confirm is tapped.
     */
    private fun isFormValid(): Boolean {
        val parkingSpace = viewBinding.layoutParkingSpace.tvName.text.toString()
        val visitorName = viewBinding.layoutVisitorName.inputFriendName.text.toString()
        val visitorPhone = viewBinding.layoutVisitorNumber.inputFriendPhone.text.toString()
        val validTime = viewBinding.layoutTime.tvTime.text.toString()
        val agreementChecked = viewBinding.cbNotice.isChecked

        return visitorName.isNotEmpty() && validTime.isNotEmpty() &&
                parkingSpace.isNotEmpty() && visitorPhone.isNotEmpty() &&
                agreementChecked
    }

    /**
     * wordCode "0" allows 11 digits, and "1" and "2" allow 8; any other code keeps the previous
     * phoneMaxLength. The new array replaces every filter on the field, so switching from "0" to
     * "1" caps input at 8.
     */
    private fun applyAreaCode(item: TypeItem) {
        viewModel.selectedPhoneType = item
        when (item.wordCode) {
            "0" -> viewModel.phoneMaxLength = 11
            "1", "2" -> viewModel.phoneMaxLength = 8
        }
        viewBinding.layoutVisitorNumber.inputFriendPhone.filters = arrayOf(InputFilter.LengthFilter(viewModel.phoneMaxLength))
        viewBinding.layoutVisitorNumber.tvAreaCode.text = item.wordName
    }

    private fun hideBluetoothView() {
        viewBinding.layoutBluetooth.bluetoothContainer.isVisible = false
    }

    /**
     * The container is then hidden again when there is no door rule, or the rule refuses the
     * current reason. With no config value at all, the elvis at the end hides it.
     */
    private fun updateBluetoothView() {
        viewModel.inviteConfig.value?.let {
            // The container is shown only when doorSwitch is 1.
            viewBinding.layoutBluetooth.bluetoothContainer.isVisible = it.doorSwitch == 1
        }

        viewModel.inviteConfig.value?.doorPassingConfig?.let { rule ->
            if (!rule.canOpenForReason(viewModel.visitReason.value)) {
                hideBluetoothView()
                return
            }
            // 默认设置为选中状态
            if (viewModel.bluetoothSwitchIsFirst) {
                viewBinding.layoutBluetooth.tvSwitch.isSelected = true
                viewModel.bluetoothSwitchIsFirst = false
            }

            viewBinding.layoutBluetooth.tvSwitch.setDebouncedClickListener {
                viewBinding.layoutBluetooth.tvSwitch.isSelected = !viewBinding.layoutBluetooth.tvSwitch.isSelected
            }

            viewBinding.layoutBluetooth.tvTip.setDebouncedClickListener {
                AudioRecordDialogManager.createSingleButtonDialog(
                    this,
                    AudioRecordDialogConfig(
                        "门禁授权",
                        "开启此开关后，访客将可以打开你有权限的门禁",
                        singleButtonText = "我知道了",
                    )
                ){
                    it.dismiss()
                }
            }
        } ?: hideBluetoothView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's history adapter outlives this screen: it lets go of the sheet's listener and list.
        viewModel.historyFrienAdapter.setOnItemClickListener(null)
        viewModel.historyFrienAdapter.recyclerViewOrNull?.adapter = null
    }

    /**
     * Refreshes the labels, then enables confirm from the current form state; every input listener
     * calls this.
     */
    private fun updateSubmitButton() {
        setVisitorHints(viewModel.visitReason)
        viewBinding.tvConfirm.isEnabled = isFormValid()
    }
}
