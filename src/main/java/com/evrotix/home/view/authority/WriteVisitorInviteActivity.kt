/*
 * Collects a visitor's name, ID type and number, phone, visit date, house and optional plate
 * number, then submits them as an invite request. initData fetches the login service, loads the ID
 * types from a dictionary request and narrows the user's houses to the current community's houses
 * with auth status two, preselecting the first. The click handlers update the shared state in
 * selectedHouse, selectedTypeIndex, phoneMaxLength and carNumber, which the generate button
 * validates before submitInvite sends the request. A successful reply opens the invite history
 * screen with the returned data and closes this one.
 */
package com.evrotix.home.view.authority

import adapters.DocumentTypeAdapter
import android.graphics.Color
import android.text.InputFilter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import binding.DialogTypeSelectBinding
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.belberio.lib.base.service.ILoginService
import com.belberio.lib.base.service.bean.CommunityInfo
import com.belberio.lib.base.service.bean.HouseInfo
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.HomeDataManager
import com.evrotix.home.model.community.InviteCardRequestModel
import databinding.ActivityWriteVisitorInviteBinding
import dialog.HouseSelectDialog
import e2.a_2
import event.EventDispatcher
import g2.e_2
import helper.InputHelper
import helper.PhoneValidator
import i2.b_2
import listener.InputCompleteListener
import resource.R
import statusbar.StatusBarHelper
import util.FastClickHelper
import util.ToastHelper
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/home/go/write_visitor_invite")
class WriteVisitorInviteActivity : BaseActivity(),View.OnClickListener,InputCompleteListener {
    /**
     * Inflated on first use, which is when getLayoutViews returns its root.
     */
    private val viewBinding by lazy { ActivityWriteVisitorInviteBinding.inflate(layoutInflater) }
    /**
     * Assigned only in initData, so any read before that throws.
     */
    lateinit var loginService: ILoginService

    /**
     * Length limit for the phone field: 11 for type code "0", 8 for codes "1" and "2".
     */
    private var phoneMaxLength = 11

    // 保存选中车牌号,房屋基本
    private var carNumber : String? = null
    /**
     * Stays null when no house with auth status two exists, and then the generate button sends
     * nothing.
     */
    private var selectedHouse : HouseInfo? = null
    // 保存当前小区和房屋列表
    private var community : CommunityInfo? = null
    private var houses : List<HouseInfo>? = null
    /**
     * Subset of houses whose isAuthStatusTwo is true; both the house dialog and the preselection
     * use only this list.
     */
    private var primaryHouses : List<HouseInfo>? = null //认证状态2
    // 选择证件类型
    private var documentTypes: List<TypeItem> = ArrayList()
    /**
     * Used both as the row position in the type dialog and as the index into documentTypes, so the
     * two lists must keep the same order.
     */
    private var selectedTypeIndex = 0
    // 选择的时间
    private var timePicker : b_2? = null
    private var houseDialog : HouseSelectDialog? = null
    /**
     * Forwards each picked date to onTimeSelected, which shows it in the visit date field.
     */
    var timeSelectListener : e_2 = e_2 { date: Date, v: View? ->
        onTimeSelected(date, v)
    }
    private val timePickerBuilder by lazy {
        a_2(this@WriteVisitorInviteActivity,timeSelectListener)
    }
    /**
     * Same year-month-day pattern as the date written in initView, so the field looks the same
     * before and after picking.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * Runs asynchronously, so documentTypes stays empty until the reply arrives; a failure is only
     * logged.
     */
    private fun loadDocumentTypes() {
        HomeDataManager(this).searchDictionary().subscribe(
            { list -> onDocumentTypesLoaded(list) }
        ) { e -> logDictionaryError(e) }
    }

    /**
     * Only the entry typed "phoneType" is kept; if several match, the last one wins, and if none
     * does, the list stays empty.
     */
    private fun onDocumentTypesLoaded(list: List<DocumentType>) {
        for (map in list) {
            if ("phoneType" == map.type) {
                documentTypes = map.items
            }
        }
    }

    private fun logDictionaryError(e: Throwable) {
        Logger.d(TAG, "searchDictionary errMsg:" + e.message)
    }

    /**
     * Ignores rapid repeat taps, then shows the ID types as a bottom sheet list.
     */
    private fun showTypeSelectDialog(v: View) {
        if (FastClickHelper.isFastClick()) {
            return
        }
        // 底部弹出框对象
        val bindingDialog = DialogTypeSelectBinding.inflate(layoutInflater)
        val materialDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
        materialDialog.customView(view = bindingDialog.root, noVerticalPadding = true)
        //设置展开高度
        materialDialog.setPeekHeight(literal = 10000)
        // Ties the dialog to this activity's lifecycle so it is dismissed when the activity is
        // destroyed.
        materialDialog.lifecycleOwner(this)
        //显示对话框
        materialDialog.show()

        // 列表适配器
        bindingDialog.recyclerView.layoutManager = LinearLayoutManager(this)
        val typeAdapter = DocumentTypeAdapter()
        typeAdapter.s0(documentTypes)

        bindingDialog.recyclerView.adapter = typeAdapter
        // 列表项目点击事件
        typeAdapter.x0 { adapter, _, position ->
            materialDialog.dismiss()
            // Tapping the type already selected only closes the sheet, so the typed number is
            // kept.
            if (selectedTypeIndex != position) {
                selectedTypeIndex = position
                // 切换证件类型时清空手机号
                viewBinding.includedInputPhone.inputFriendPhone.setText("")
                InputHelper.focusInput(viewBinding.includedInputPhone.inputFriendPhone,this)
                val item = adapter.O()[position] as TypeItem
                // Example: choosing an item with code "2" sets the limit to 8; any other code
                // keeps the previous limit.
                if ("0".equals(item.code)) {
                    phoneMaxLength = 11
                }else if("1".equals(item.code) || "2".equals(item.code)){
                    phoneMaxLength = 8
                }
                // The filter array is replaced, not added to, so only the new length applies.
                viewBinding.includedInputPhone.inputFriendPhone.filters = arrayOf(InputFilter.LengthFilter(phoneMaxLength))
                viewBinding.includedInputPhone.tvPhoneType.text = item.name
            }
        }
        // 关闭按钮
        bindingDialog.ivClose.setOnClickListener{ materialDialog.dismiss() }
    }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        // The cast throws if the route does not resolve to an ILoginService.
        loginService = ARouter.getInstance().build("/login/service").navigation() as ILoginService
        // 加载证件数据
        loadDocumentTypes()
        // 过滤当前小区的房屋
        community = loginService.getCurrCommunity()
        // With no current community, houses and primaryHouses stay null and no house is
        // preselected.
        community?.run {
            val list = loginService.getHouseList()?.filter { houseInfo ->
                houseInfo.authCommunityId == this.communityId
            }
            houses = list
            // 筛选认证状态2的房屋，默认选中第一个
            houses?.run {
                primaryHouses = this.filter { houseInfo->
                    houseInfo.isAuthStatusTwo
                }
                if (primaryHouses!!.isNotEmpty())
                {
                    selectedHouse = primaryHouses!![0];
                    viewBinding.includedHouse.tvHouse.text = "${selectedHouse?.authCommunityName}${selectedHouse?.authHouseInfo}"
                    // With a single house there is nothing to switch to, so the selector arrow is
                    // hidden but keeps its space.
                    if (primaryHouses!!.size < 2) viewBinding.includedHouse.ivSelectHouse.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun initView() {
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setLightMode(this, 3, true)
        // The status bar is translucent, so the title bar is pushed down by its height.
        viewBinding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(viewBinding.titleBar.context), 0, 0)

        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.inputCarNumber.setInputCompleteListener(this)
        viewBinding.btnGenerate.setOnClickListener(this)
        viewBinding.includedVisitDate.layoutVisitDate.setOnClickListener(this)
        viewBinding.includedHouse.ivSelectHouse.setOnClickListener(this)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // The visit date defaults to today.
        viewBinding.includedVisitDate.tvVisitDate.text = simpleDateFormat.format(System.currentTimeMillis())
        viewBinding.includedInputPhone.inputFriendPhone.filters = arrayOf(InputFilter.LengthFilter(phoneMaxLength))
        viewBinding.includedInputPhone.tvPhoneType.setOnClickListener{ showTypeSelectDialog(it) }
    }

    override fun onClick(v: View?) {
        if (FastClickHelper.isFastClick()) return
        when(v?.id) {
            R.id.iv_select_house -> {
                // The current house's id is passed so the dialog can mark it as chosen.
                houseDialog = HouseSelectDialog.Builder(this)
                    .setHouses(primaryHouses, selectedHouse?.authHouseId)
                    .setListener(object : HouseSelectDialog.OnHouseSelectListener{
                    override fun onHouseSelected(houseInfo: HouseInfo) {
                        selectedHouse = houseInfo
                        viewBinding.includedHouse.tvHouse.text = "${houseInfo.authCommunityName}${houseInfo.authHouseInfo}"
                    }
                })
                .build()
                houseDialog?.show()
            }
            R.id.layout_visit_date -> {
                KeyboardUtils.c(this)
                showTimePicker()
            }
            R.id.btn_generate -> {
                //  生成邀请函
                val name = viewBinding.includedInputName.inputFriendName.text.toString()
                val date = viewBinding.includedVisitDate.tvVisitDate.text.toString()
                val house = viewBinding.includedHouse.tvHouse.text.toString()
                val phone = viewBinding.includedInputPhone.inputFriendPhone.text.toString()
                val number = viewBinding.includedInputNumber.inputNumber.text.toString()
                // Every field except the plate number is required; date and house are read back
                // from their TextViews.
                if (name.isNotEmpty() && date.isNotEmpty() &&
                    house.isNotEmpty() && phone.isNotEmpty() && number.isNotEmpty()) {
                    if (!PhoneValidator.isPhoneNumber(phone)) {
                        showToast("手机号错误!")
                        return
                    }
                    // 车牌号为空时不校验，否则长度须为7或8位
                    if (carNumber == null || carNumber!!.length in 7..8 || carNumber!!.isEmpty()) {
                        var selectCode : String? = null
                        // If the dictionary has not loaded yet, the list is empty and the request
                        // carries a null type code.
                        if (selectedTypeIndex in 0 until documentTypes.size) {
                            selectCode = documentTypes[selectedTypeIndex].code
                        }
                        // The request is only built when a house is selected.
                        selectedHouse?.run {
                            submitInvite(InviteCardRequestModel(
                                name,
                                authCommunityName,
                                authCommunityId,
                                phone,
                                number,
                                authHouseId,
                                authHouseInfo,
                                date,
                                carNumber,
                                selectCode
                            ))
                        }
                    }
                    else {
                        showToast("车牌号错误!")
                    }
                }else{
                    showToast("请填写完整信息!")
                }
            }
        }
    }

    /**
     * 处理生成结果，成功后前往邀请函历史记录页面
     */
    private fun handleInviteResponse(resp: BaseResponse<*>) {
        // The loading view is hidden on both success and failure.
        hideStateView()
        // Only code 200 counts as success; any other code shows the reply's message.
        if (resp.code == 200) {
            ARouter.getInstance().build("/home/go/visitor_invite_history")
                .withSerializable("data", resp.data as Serializable?)
                .navigation()
            // Posts the "invite_card_list_update" key for listeners elsewhere before this screen
            // closes.
            EventDispatcher.post("invite_card_list_update")
            showToast("生成邀请函成功！")
            finish()
        } else {
            ToastHelper.showError("生成邀请函失败，请重试！" , resp.message.toString())
        }
    }

    /**
     * Shows the same failure text as a non-200 reply, with the exception message as detail.
     */
    private fun handleInviteError(error: Throwable) {
        ToastHelper.showError("生成邀请函失败，请重试！",error.message.toString())
        hideStateView()
    }

    private fun changeScroll() {
        // Scrolls to a fixed offset from resources so the fields stay above the keyboard.
        viewBinding.scrollView.scrollTo(0,resources.getDimension(R.dimen.keyboard_scroll_offset).toInt())
    }

    private fun resetScroll() {
        viewBinding.scrollView.scrollTo(0,0)
    }

    private fun submitInvite(requestModel: InviteCardRequestModel){
        // Shows the loading view before sending; handleInviteResponse or handleInviteError hides
        // it.
        showLoadingView()
        HomeDataManager(this).prepare()?.inviteCard(requestModel)?.subscribe(
            {resp-> handleInviteResponse(resp)}
        ){error->handleInviteError(error)}
    }

    override fun onInputComplete(code: String) {
        // Keeps the last completed plate value; it is never cleared, so an earlier value stays
        // until the input reports a new one.
        carNumber = code
    }

    private fun showTimePicker() {
        // The picker is reset to the current time each time it opens.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        timePickerBuilder.h(calendar,null) //设置当前时间
        timePicker = timePickerBuilder
            .n(booleanArrayOf(true, true, true, false, false, false))
            .j(getString(R.string.time_picker_title))
            .m(getString(R.string.time_picker_submit))
            .d("")
            .i(16)
            .l(16)
            .k(Color.BLACK)
            .g(true)
            .f("", "", "", "", "", "")
            .c(false)
            .b(false)
            .a()
        timePicker!!.t()
    }

    private fun onTimeSelected(date: Date, v: View?) {
        // Formats as year-month-day; the view argument is not used.
        val time = dateFormat.format(date)
        viewBinding.includedVisitDate.tvVisitDate.text = time;
    }

    /**
     * Public entry for scrolling when the keyboard appears or hides; both actions run 200 ms later
     * instead of at once.
     */
    fun scrollForKeyboard(scrollDown: Boolean) {
        if (scrollDown) viewBinding.root.postDelayed(this::changeScroll,200)
        else viewBinding.root.postDelayed(this::resetScroll,200)
    }
}
