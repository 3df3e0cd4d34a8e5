/*
 * Collects a phone number, a name, an identity and, for the renting identities, a start and end
 * date, then sends an invitation for a house through HouseManger and, on success, routes to a
 * success page. ARouter supplies the house objects, initData loads the phone-type dictionary and
 * initView wires the listeners and the defaults. The radio group, the text watchers, the date
 * picker and the phone-type sheet all write shared fields that submitInvite reads. pickerMode must
 * be set before showDatePicker, because dateSelectListener reads it again when the user confirms a
 * date.
 */
package com.evrotix.profile.house

import app.paging.TypeItemAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import profile.binding.ProfileEditBinding
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.service.bean.BunkHouseInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.isValidPhone
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.api.HouseManger
import dateutil.DateRangeHelper
import dialogbinding.DialogPhoneTypeBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.belberio.evrotix.R
import app.util.AppInfoUtil
import app.util.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.refresh.ActivityHost

@Route(path = "/house/go/house_hold")
class InviteHouseholdActivity : BaseActivity(), ActivityHost, View.OnClickListener {
    companion object {
        /**
         * Lives in the companion, so every instance shares it; because the pattern has no time
         * part, parsing a formatted Date gives that day at midnight.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * Filled from the route extra named "house"; null when absent, and every read below falls back
     * through ?. or ?:.
     */
    @Autowired(name = "house")
    @JvmField
    var houseInfo: MyHouseInfo? = null

    /**
     * Route extra named "bunkHouse"; when isBunk() is true, its house id and name replace or
     * extend those of houseInfo.
     */
    @Autowired(name = "bunkHouse")
    @JvmField
    var bunkHouseInfo: BunkHouseInfo? = null

    /**
     * Inflated on first access, which is getLayoutViews returning root.
     */
    private val viewBinding by lazy {
        ProfileEditBinding.inflate(
            layoutInflater,
        )
    }
    /**
     * Empty until a radio button is checked; the radio listener sets "1", "2" or "3", and
     * isFormValid rejects the empty value, so the save button stays disabled until one is chosen.
     */
    private var identityType: String = ""
    /**
     * Holds only the day, not the time, once initListeners or dateSelectListener has set it;
     * submitInvite compares it with endDate only for identities "2" and "3".
     */
    private var startDate: Date = Calendar.getInstance().time
    private var endDate: Date = Calendar.getInstance().time
    /**
     * Indexes phoneTypes; submitInvite bounds-checks it because the dictionary may not have loaded
     * yet.
     */
    private var selectedItemIndex = 0
    /**
     * Stays empty until the dictionary request succeeds; while it is empty, the sheet lists
     * nothing and submitInvite sends phone type 0.
     */
    private var phoneTypes: List<TypeItem> = mutableListOf()
    /**
     * 0 means the start date is being picked and 1 means the end date; it chooses both the picker
     * range and the field that the confirmed date is written to.
     */
    private var pickerMode = 0

    private fun loadDocumentTypes() {
        // 字典接口
        HouseManger(this).searchDictionary().subscribe({ list: List<DocumentType> ->
            for (type: DocumentType in list) {
                // If several catalogues carry this code, the last one in the list wins; on error
                // the list is only logged and left as it was.
                if ("phoneType" == type.catalogueCode) {
                    phoneTypes = type.words
                }
            }
        }, { throwable: Throwable? ->
            Logger.logError(
                TAG,
                "searchDictionary errMsg:" + throwable?.message,
            )
        })
    }

    fun buildAddress(): String {
        // Joins the house text and the bunk name with "_", for example "A" and "B" give "A_B";
        // when not a bunk only "A" is used, and with both missing the result is empty, which hides
        // tvTips.
        return (houseInfo?.authHouseInfo ?: "") + if (bunkHouseInfo?.isBunk() == true) {
            "_" + (bunkHouseInfo?.getHouseName() ?: "")
        } else {
            ""
        }
    }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        loadDocumentTypes()
    }

    @SuppressLint("SetTextI18n")
    public override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        val actionBar = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.tvTips.text = buildAddress()
        viewBinding.tvTips.visibility = if (buildAddress().isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The radio listener is registered here before a default button is checked, so the default
        // check already sets identityType and the end-date text.
        initListeners()
        // The 11-character limit matches the limit the phone-type sheet applies for word code "0".
        viewBinding.etPhone.filters = arrayOf(
            InputFilter.LengthFilter(11),
        )
        viewBinding.titleText.setOnClickListener { showPhoneTypeDialog(it) }
    }

    private fun initListeners() {
        val todayStr: String = dateFormat.format(System.currentTimeMillis())
        val today = Date(System.currentTimeMillis())
        // The round trip through dateFormat drops the time of day, whereas today keeps it for the
        // date helpers below.
        startDate = dateFormat.parse(todayStr) ?: startDate

        viewBinding.titleBar.textCache.text = todayStr
        viewBinding.titleBar.textCache.setOnClickListener(this)
        viewBinding.titleBar.textVersion.setOnClickListener(this)
        viewBinding.saveButton.setOnClickListener(this)
        // The local startDate actually holds the text shown in textVersion; for the two renting
        // ids it is also parsed back into the endDate field, which leaves endDate at midnight.
        viewBinding.titleBar.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            val identity: String
            val startDate: String
            if (checkedId == ProfileIdRes.radioSelf) {
                viewBinding.titleBar.layoutBottom.visibility = View.GONE
                startDate = ""
                identity = "1"
            } else if (checkedId == ProfileIdRes.radioRenting) {
                viewBinding.titleBar.layoutBottom.visibility = View.VISIBLE
                // The default end is the day DateRangeHelper.plusOneYear derives from today,
                // formatted as yyyy-MM-dd.
                startDate = dateFormat.format(
                    DateRangeHelper.plusOneYear(
                        today,
                    ).time,
                )
                val date = dateFormat.parse(startDate)
                if (date != null) {
                    endDate = date
                }
                identity = "2"
            } else if (checkedId == ProfileIdRes.radioTempRenting) {
                viewBinding.titleBar.layoutBottom.visibility = View.VISIBLE
                // Same as the branch above, but with the fifteen-day helper and identity "3".
                startDate = dateFormat.format(
                    DateRangeHelper.plusFifteenDays(
                        today,
                    ).time,
                )
                val date = dateFormat.parse(startDate)
                if (date != null) {
                    endDate = date
                }
                identity = "3"
            } else {
                viewBinding.titleBar.layoutBottom.visibility = View.VISIBLE
                identity = ""
                startDate = ""
            }
            this@InviteHouseholdActivity.identityType = identity
            viewBinding.titleBar.textVersion.text = startDate
            updateSubmitEnabled()
        }
        // Bunk or special houses show only radioBtn2, checked by default, together with the
        // textViewTitle label.
        if (bunkHouseInfo?.isBunk() == true || houseInfo?.isSpecialHouse == true) {
            viewBinding.titleBar.textViewTitle.visibility = View.VISIBLE
            viewBinding.titleBar.radioBtn1.visibility = View.GONE
            viewBinding.titleBar.radioBtn2.isChecked = true
            viewBinding.titleBar.radioBtn3.visibility = View.GONE
        } else {
            viewBinding.titleBar.radioBtn1.isChecked = true
        }
        // Each edit re-runs the validity check, so the save button follows the current phone and
        // name.
        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })

        viewBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitEnabled()
            }
        })
    }

    /**
     * pickerMode is assigned before showDatePicker because both the picker and dateSelectListener
     * branch on it.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ProfileIdRes.startDateLayout) {
            pickerMode = 0
            showDatePicker()
        } else if (id == ProfileIdRes.endDateLayout) {
            pickerMode = 1
            showDatePicker()
        } else if (id == ProfileIdRes.saveButton) {
            submitInvite()
        }
    }

    /**
     * The dates sent are the texts of textCache and textVersion, blanked when they equal the
     * empty-date hint or when the identity is self.
     */
    fun submitInvite() {
        val phone = viewBinding.etPhone.text.toString()
        val name = viewBinding.etName.text.toString()
        var startDate = viewBinding.titleBar.textCache.text.toString()
        var endDate = viewBinding.titleBar.textVersion.text.toString()
        val hint = getString(ProfileStringRes.emptyDateHint)
        startDate = if (hint == startDate || isSelfIdentity()) {
            ""
        } else {
            startDate
        }
        endDate = if (hint == endDate || isSelfIdentity()) {
            ""
        } else {
            endDate
        }
        val mng = HouseManger(this).checkNetwork()
        // For non-self identities, it stops without sending when there is no manager or when
        // checkRentingPeriod rejects the two strings.
        if (!isSelfIdentity() && (mng == null || !mng.checkRentingPeriod(startDate, endDate))) {
            // 租住起始或结束时间范围错误，提示
            return
        }

        if (identityType == "2" || identityType == "3") {
            // Compares the Date fields rather than the text; both hold midnight values, so equal
            // days pass.
            if (this.endDate.before(this.startDate)) {
                ToastUtil.showToastRes(this@InviteHouseholdActivity, R.string.endDateBeforeStartDate)
                return
            }
        }
        val phoneType = if (selectedItemIndex in 0 until phoneTypes.size) {
            // toInt throws NumberFormatException if the selected wordCode is not an integer.
            phoneTypes[selectedItemIndex].wordCode.toInt()
        } else {
            0
        }
        // 网络错误
        val mng2 = HouseManger(this).checkNetwork() ?: return
        // The elvis after the if applies to either branch, so a missing id of the chosen house is
        // sent as "".
        mng2.inviteHouseHolder(
            phone,
            name,
            identityType,
            houseInfo?.authCommunityId ?: "",
            if (bunkHouseInfo?.isBunk() == true) {
                bunkHouseInfo?.houseId
            } else {
                houseInfo?.authHouseId
            } ?: "",
            startDate,
            endDate,
            phoneType,
        )?.subscribe({
            Logger.e(TAG, "myHouse:$it")
            if (it.isSuccess) {
                // The name is read again from etName, and the response data travels as a
                // Serializable extra to the success route.
                ARouter.getInstance().build("/profile/go/invite_success")
                    .withString("name", this.viewBinding.etName.text.toString())
                    .withString("identity", this.identityType)
                    .withString("address", this.buildAddress())
                    .withSerializable("shareInviteCardModel", it.data).navigation()
                // RESULT_OK is set before finish so the caller receives it.
                setResult(Activity.RESULT_OK)
                this.finish()
            } else {
                // A failed response only shows its message, and the form stays open for another
                // try.
                showToast(it.message)
            }
        }, {
            // Transport errors are only logged, with no message shown to the user.
            Logger.logError(
                TAG,
                it?.message,
            )
        })
    }

    /**
     * 是否选择本人
     */
    fun isSelfIdentity(): Boolean {
        return "1" == identityType
    }

    /**
     * The third argument is the identity code; a non-empty value means a radio button has been
     * chosen.
     */
    fun isFormValid(phone: String, name: String, mHouseHolderAuth: String): Boolean {
        return !TextUtils.isEmpty(name) &&
            phone.isValidPhone() &&
            !TextUtils.isEmpty(mHouseHolderAuth)
    }

    private fun updateSubmitEnabled() {
        val nickname = viewBinding.etName.text.toString()
        val phone = viewBinding.etPhone.text.toString()
        val isFormValid: Boolean = isFormValid(phone, nickname, identityType)
        viewBinding.saveButton.isEnabled = isFormValid
    }

    private fun showDatePicker() {
        val pvTime =
            TimePickerBuilder(this@InviteHouseholdActivity, dateSelectListener)
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        if (this@InviteHouseholdActivity.pickerMode == 0) {
            // For the start date, the range runs from five years before now to 30 days after now.
            startCalendar[Calendar.YEAR] = startCalendar[Calendar.YEAR] - 5
            endCalendar[Calendar.DAY_OF_YEAR] = endCalendar[Calendar.DAY_OF_YEAR] + 30
        } else {
            // For the end date, the range starts at the date currently shown as the start (or at
            // now if parse returns null) and ends 30 years ahead.
            val date: Date? =
                dateFormat.parse(viewBinding.titleBar.textCache.text.toString())
            if (date != null) {
                startCalendar.time = date
            }
            endCalendar[Calendar.YEAR] = endCalendar[Calendar.YEAR] + 30
        }
        pvTime.setRangDate(startCalendar, endCalendar)
        // The three true flags select the date columns and the three false ones the time columns.
        val typeArray = booleanArrayOf(true, true, true, false, false, false)
        pvTime
            .setType(typeArray)
            .setTitleText(getString(ProfileStringRes.datePickerTitle))
            .setSubmitText(getString(ProfileStringRes.datePickerConfirm))
            .setCancelText("")
            .setSubCalSize(16)
            .setTitleSize(16)
            .setTitleColor(-0x1000000)
            .isCyclic(true)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
            .build()

        // The start picker opens on the start date already shown.
        if (this@InviteHouseholdActivity.pickerMode == 0) {
            val startText: String = viewBinding.titleBar.textCache.text.toString()
            if (!TextUtils.isEmpty(startText)) {
                val start = Calendar.getInstance()
                start.time = dateFormat.parse(startText)
                pvTime.setDate(start)
            }
        }
        // For identity "2", the end picker opens one year from now; for "3", fifteen days from
        // now; otherwise it opens on the picker's own default.
        if (this@InviteHouseholdActivity.identityType == "2" && this@InviteHouseholdActivity.pickerMode == 1) {
            val start = Calendar.getInstance()
            start.add(Calendar.YEAR, 1)
            pvTime.setDate(start)
        }
        if (this@InviteHouseholdActivity.identityType == "3" && this@InviteHouseholdActivity.pickerMode == 1) {
            val start = Calendar.getInstance()
            start.add(Calendar.DAY_OF_MONTH, 15)
            pvTime.setDate(start)
        }
        // Builds again from the same builder, so the setDate calls made after the first build take
        // effect.
        pvTime.build().show()
    }

    private val dateSelectListener: OnTimeSelectListener =
        OnTimeSelectListener { date: Date, v: View? ->
            val time: String =
                dateFormat.format(date)
            // pickerMode is read when the user confirms, not when the picker opens; the format and
            // parse round trip stores the day at midnight.
            if (this@InviteHouseholdActivity.pickerMode == 0) {
                val start: Date? = dateFormat.parse(time)
                this@InviteHouseholdActivity.startDate = start ?: date
                viewBinding.titleBar.textCache.text = time
            } else {
                val end: Date? = dateFormat.parse(time)
                this@InviteHouseholdActivity.endDate = end ?: date
                viewBinding.titleBar.textVersion.text = time
            }
        }

    private fun showPhoneTypeDialog(view: View) {
        // Rapid repeated taps are ignored, so only one sheet opens.
        if (AppInfoUtil.isFastClick()) {
            return
        }
        val dialogBinding = DialogPhoneTypeBinding.inflate(this@InviteHouseholdActivity.layoutInflater)
        val dialog = MaterialDialog(this@InviteHouseholdActivity, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(
            view = dialogBinding.root,
            noVerticalPadding = true,
        )
        // The peek height is set to 10000, far above the sheet's usual height.
        dialog.setPeekHeight(10000)
        // Ties the dialog to this activity's lifecycle, so it is dismissed when the activity is
        // destroyed.
        dialog.lifecycleOwner(this@InviteHouseholdActivity)
        dialog.show()
        val recyclerView = dialogBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@InviteHouseholdActivity)
        val listAdapter = TypeItemAdapter()
        listAdapter.setList(phoneTypes)
        recyclerView.adapter = listAdapter

        listAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            dialog.dismiss()
            // Choosing the current type again only closes the sheet and keeps the typed number.
            if (selectedItemIndex == position) return@setOnItemClickListener
            selectedItemIndex = position
            // Clearing the phone text fires the watcher, which disables saving until a new number
            // is entered.
            viewBinding.etPhone.setText("")
            viewBinding.etPhone.focusEditText(this@InviteHouseholdActivity)

            val item: TypeItem = adapter.data[position] as TypeItem
            // Code "0" allows 11 characters and codes "1" or "2" allow 8; any other code keeps the
            // previous limit.
            if (item.wordCode == "0") {
                viewBinding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
            } else if (item.wordCode == "1" || item.wordCode == "2") {
                viewBinding.etPhone.filters = arrayOf(InputFilter.LengthFilter(8))
            }
            // titleText, which opens this sheet, shows the chosen type's wordName.
            viewBinding.titleText.text = item.wordName
        }
        // 取消按钮监听 (关闭按钮)
        dialogBinding.closeButton.setOnClickListener { dialog.dismiss() }
    }
}
