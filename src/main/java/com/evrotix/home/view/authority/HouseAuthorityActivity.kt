/*
 * Runs the house authorization form. The user picks one of four identity types and enters a name.
 * Owners also give an ID document, and the two rental types give a start and end date. initData
 * loads certificate types asynchronously into typeList, and initView wires the header, name
 * watcher, date panels and identity radios, then prefills the name. The listeners write authType,
 * idTypeCode, ownerName, startDate and endDate, and authSubmit reads them. It validates per type,
 * builds a HouseAuthInfo, and on success refreshes houses and routes to the main screen. houseItem
 * must be injected before initView reads it.
 */
package com.evrotix.home.view.authority

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.text.PrivacyType
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.HouseAuthInfo
import com.evrotix.home.model.community.HouseInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.bigkoo.pickerview.builder.TimePickerBuilder
import ui.binding.FilterBinding
import delegate.LazyServiceDelegate
import dialog.DocumentsTypeDialog
import ui.refresh.ActivityHost
import kotlinx.coroutines.launch
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import app.privacy.PrivacyClickableSpan
import com.belberio.evrotix.R
import app.util.AppConfig
import app.util.AppInfoUtil
import util.IdCardValidator
import app.util.InputUtil
import app.util.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Route(path = "/home/go/authority")
class HouseAuthorityActivity : BaseActivity(), ActivityHost, View.OnClickListener {

    /**
     * Resolved lazily on first use; authSubmit reads the current community and the user info from
     * it.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Assigned in getLayoutViews; every listener and method here dereferences it, so none of them
     * may run before inflation.
     */
    lateinit var viewBinding: FilterBinding

    /**
     * Filled from the "houseItem" intent extra by the ARouter injector. When null, the subtitle
     * stays empty, the customer-name lookup is skipped and empty community and house ids are
     * submitted.
     */
    @Autowired(name = "houseItem")
    @JvmField
    var houseItem: HouseInfo? = null

    /**
     * The code "0" makes authSubmit check the number with IdCardValidator; any other code only
     * gets an 18-character limit.
     */
    private var idTypeCode = ""
    /**
     * Empty until getDocumentTypeData succeeds; showIdTypeDialog refetches while it is still
     * empty.
     */
    private var typeList: List<TypeItem> = mutableListOf()

    // "0" owner, "1" family, "2" tenant, "3" temporary resident
    private var authType = "0"
    /**
     * Kept in step with the name input by the TextWatcher, including text set programmatically by
     * getCommunityCustomerName.
     */
    private var ownerName = ""
    /**
     * Both start as the current instant with its time of day; initView and the listeners replace
     * them with day values parsed back from the displayed labels.
     */
    private var startDate: Date = Calendar.getInstance().time
    private var endDate: Date = Calendar.getInstance().time

    companion object {
        /**
         * The pattern has no time fields, so a format-then-parse round trip truncates a date to
         * midnight and endDate.before(startDate) compares whole days.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * Re-parsing the label stores the picked day at midnight; the raw selection is only used if
     * parsing yields null.
     */
    private val startDateListener = OnTimeSelectListener { selectedDate, _ ->
        viewBinding.textThree.text = dateFormat.format(selectedDate)
        startDate = dateFormat.parse(viewBinding.textThree.text.toString()) ?: selectedDate
    }

    /**
     * Same round trip as the start listener, so endDate also holds a midnight value.
     */
    private val endDateListener = OnTimeSelectListener { selectedDate, _ ->
        viewBinding.textFour.text = dateFormat.format(selectedDate)
        endDate = dateFormat.parse(viewBinding.textFour.text.toString()) ?: selectedDate
    }

    override fun getLayoutViews(): View {
        viewBinding = FilterBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Only starts the certificate-type request; the labels and typeList are filled when the
     * response arrives.
     */
    override fun initData() {
        getDocumentTypeData()
    }

    override fun initView() {
        setupPrivacyText()
        InputUtil.setNameFilter(viewBinding.inputTwo, 20)
        viewBinding.includedHeader.titleText.text = getString(R.string.auth_title)
        viewBinding.includedHeader.subtitleText.visibility = View.VISIBLE
        viewBinding.includedHeader.firstButton.visibility = View.VISIBLE
        viewBinding.includedHeader.firstButton.setOnClickListener { view ->
            ReportManager.trackEvent(this@HouseAuthorityActivity, "X16002004")
            authSubmit()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        viewBinding.includedHeader.firstImage.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        viewBinding.includedHeader.subtitleText.text = houseItem?.communityFullName
        viewBinding.labelOne.text = getString(R.string.auth_subtitle)
        viewBinding.inputTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ownerName = s.toString()
            }
        })
        // Today becomes the default start, and the parse sets startDate to today's midnight,
        // matching how end dates are stored.
        viewBinding.textThree.text = dateFormat.format(System.currentTimeMillis())
        startDate = dateFormat.parse(viewBinding.textThree.text.toString()) ?: startDate
        viewBinding.panelFour.setOnClickListener(this)
        viewBinding.panelFive.setOnClickListener(this)
        viewBinding.panelSix.setOnClickListener(this)
        // Registers the radio listeners and checks the default radio, which fires its listener and
        // so sets the initial authType.
        updateIdentityViews()
        getCommunityCustomerName()
    }

    /**
     * Special house types hide the owner, family and temporary radios and the ID panel, leaving
     * only the radioFour type with both date panels. Each radio listener unchecks the other three
     * by hand, then sets the panels, authType and the end-date label. For example, picking
     * radioTwo on day 10 of a month shows day 25 as the end.
     */
    fun updateIdentityViews() {
        // Captured once when the listeners are registered, so default end dates count from screen
        // setup, not from the moment a radio is tapped.
        val currentDate = Date()
        val isOwnerSpecial = (houseItem?.isSpecialHouseType ?: false)
        viewBinding.textFive.visibility =
            if (isOwnerSpecial) View.VISIBLE else View.GONE
        viewBinding.radioThree.visibility = if (isOwnerSpecial) View.GONE else View.VISIBLE
        viewBinding.radioOne.visibility = if (isOwnerSpecial) View.GONE else View.VISIBLE
        viewBinding.radioFour.visibility = View.VISIBLE
        viewBinding.radioTwo.visibility = if (isOwnerSpecial) View.GONE else View.VISIBLE
        viewBinding.panelOne.visibility = if (isOwnerSpecial) View.GONE else View.VISIBLE
        viewBinding.panelTwo.visibility = if (isOwnerSpecial) View.VISIBLE else View.GONE
        viewBinding.panelThree.visibility = if (isOwnerSpecial) View.VISIBLE else View.GONE

        viewBinding.radioThree.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                viewBinding.radioOne.isChecked = false
                viewBinding.radioFour.isChecked = false
                viewBinding.radioTwo.isChecked = false
                viewBinding.panelOne.visibility = View.VISIBLE
                viewBinding.panelTwo.visibility = View.GONE
                viewBinding.panelThree.visibility = View.GONE
                authType = "0"
                // Types "0" and "1" clear only the label; authSubmit blanks both dates for these
                // types before submitting.
                viewBinding.textFour.text = ""
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        viewBinding.radioOne.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                viewBinding.radioThree.isChecked = false
                viewBinding.radioFour.isChecked = false
                viewBinding.radioTwo.isChecked = false
                viewBinding.panelOne.visibility = View.GONE
                viewBinding.panelTwo.visibility = View.GONE
                viewBinding.panelThree.visibility = View.GONE
                authType = "1"
                viewBinding.textFour.text = ""
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        viewBinding.radioFour.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                viewBinding.radioThree.isChecked = false
                viewBinding.radioOne.isChecked = false
                viewBinding.radioTwo.isChecked = false
                viewBinding.panelOne.visibility = View.GONE
                viewBinding.panelTwo.visibility = View.VISIBLE
                viewBinding.panelThree.visibility = View.VISIBLE
                authType = "2"
                // The tenant default end is one year after currentDate; re-parsing keeps endDate
                // at midnight of that day.
                viewBinding.textFour.text = dateFormat.format(addOneYear(currentDate).time)
                endDate = dateFormat.parse(viewBinding.textFour.text.toString())
                    ?: endDate
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        viewBinding.radioTwo.setOnCheckedChangeListener { buttonView, b ->
            if (b) {
                viewBinding.radioThree.isChecked = false
                viewBinding.radioOne.isChecked = false
                viewBinding.radioFour.isChecked = false
                viewBinding.panelOne.visibility = View.GONE
                viewBinding.panelTwo.visibility = View.VISIBLE
                viewBinding.panelThree.visibility = View.VISIBLE
                authType = "3"
                // The temporary default end is 15 days after currentDate.
                viewBinding.textFour.text = dateFormat.format(addDays(15, currentDate).time)
                endDate = dateFormat.parse(viewBinding.textFour.text.toString())
                    ?: endDate
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // Checking through the group fires the chosen radio's listener, so authType becomes "2"
        // for special houses and "0" otherwise.
        viewBinding.radioGroup.check(if (isOwnerSpecial) R.id.radio_four else R.id.radio_three)
    }

    /**
     * Starts from date, or from now when it is null, and shifts by count days; Calendar.add
     * carries into later months, so 15 days after the 20th of a 30-day month is the 5th of the
     * next.
     */
    fun addDays(count: Int, date: Date? = null): Calendar {
        val calendar = Calendar.getInstance(Locale.CHINA)
        date?.run {
            calendar.time = date
        }
        calendar.add(Calendar.DATE, count)
        return calendar
    }

    /**
     * Starts from date, or from now when it is null; Calendar.add pins the day of month, so
     * February 29 plus one year becomes February 28.
     */
    fun addOneYear(date: Date? = null): Calendar {
        val calendar = Calendar.getInstance(Locale.CHINA)
        date?.run {
            calendar.time = date
        }
        calendar.add(Calendar.YEAR, 1)
        return calendar
    }

    /**
     * Makes only the privacy-policy phrase inside the agreement text clickable. The span covers
     * indexOf(privacyStr) up to that index plus its length, and LinkMovementMethod lets taps reach
     * the span.
     */
    fun setupPrivacyText() {
        val spannableString = SpannableString(getString(R.string.auth_privacy_agreement))
        val str = getString(R.string.auth_privacy_agreement)
        val span = PrivacyClickableSpan(PrivacyType.EVROTIX_PRIVACY)
        val privacyStr = getString(R.string.privacy_policy)
        val start = str.indexOf(privacyStr)
        spannableString.setSpan(span, start, start + privacyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.textSix.movementMethod = LinkMovementMethod()
        viewBinding.textSix.text = spannableString
        viewBinding.textSix.highlightColor = ContextCompat.getColor(this, R.color.link_highlight)
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackPage(this, "X16002003")
    }

    /**
     * The type array shows only the year, month and day wheels. The cancel text and unit labels
     * are blank, so the picker only confirms or is dismissed.
     */
    fun showDatePicker(isStartDate: Boolean) {
        val pickerViewBuilder = TimePickerBuilder(
            this, if (isStartDate) {
                startDateListener
            } else endDateListener
        )
        pickerViewBuilder.setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(getString(R.string.auth_date_picker_title))
            .setSubmitText(getString(R.string.auth_confirm))
            .setCancelText("")
            .setTitleSize(16)
            .setSubmitSize(16)
            .setTitleColor(Color.BLACK)
            .setCancelable(true)
            .setLabel("", "", "", "", "", "")
            .isCyclic(false)
            .setDrawDividers(false)
        // The end picker opens at the same offsets the radios use, one year or 15 days from now;
        // in all other cases the builder's default date is used.
        if (authType == "2" && !isStartDate) {
            pickerViewBuilder.setDate(addOneYear())
        }
        if (authType == "3" && !isStartDate) {
            pickerViewBuilder.setDate(addDays(15))
        }
        pickerViewBuilder.build().show()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // panel_four opens the certificate types, panel_five the start date and panel_six the end
        // date; other ids only reach the tracking call.
        when (v?.id) {
            R.id.panel_four -> {
                showIdTypeDialog()
            }
            R.id.panel_five -> {
                showDatePicker(true)
            }
            R.id.panel_six -> {
                showDatePicker(false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * With no types loaded, it shows a toast and requests them again, so a later tap can open the
     * dialog.
     */
    fun showIdTypeDialog() {
        if (typeList.isNotEmpty()) {
            val dialog = DocumentsTypeDialog.DocumentsTypeDialogBuilder(this)
                .setData(typeList)
                .setListener(object : DocumentsTypeDialog.OnItemClickListener {
                    override fun onItemClick(idType: TypeItem) {
                        // Both labels show the same name, and the chosen code is what authSubmit
                        // validates and sends for owners.
                        viewBinding.textOne.text = idType.wordName
                        viewBinding.textTwo.text = idType.wordName
                        idTypeCode = idType.wordCode
                    }
                })
                .build()
            dialog?.show()
        } else {
            ToastUtil.showToastWithDetail(getString(R.string.id_type_empty))
            getDocumentTypeData()
        }
    }

    /**
     * Scans every catalogue for "certificateType". A match replaces typeList and preselects its
     * first entry, overwriting any earlier choice. A failure is only logged and leaves typeList
     * unchanged.
     */
    fun getDocumentTypeData() {
        val requestObservable = CommunityService(this).searchDictionary()
        requestObservable.subscribe({ result ->
            if (result.isSuccess) {
                result.data?.let {
                    for (item in it) {
                        if ("certificateType" == item.catalogueCode) {
                            typeList = item.words
                            Logger.debug(TAG, "certificateType list.size:${typeList.size}")
                            if (typeList.isNotEmpty()) {
                                typeList[0].let { idType ->
                                    viewBinding.textOne.text = idType.wordName
                                    viewBinding.textTwo.text = idType.wordName
                                    idTypeCode = idType.wordCode
                                }
                            }
                        }
                    }
                }
            } else {
                Logger.error(TAG, "searchDictionary fail:${result.code}, ${result.message}")
            }
        }, { e ->
            Logger.error(TAG, "searchDictionary e:${e.message}")
        })
    }

    /**
     * Runs in lifecycleScope, so collection stops when the activity is destroyed. It does nothing
     * when communityId is null or checkNetwork returns null.
     */
    fun getCommunityCustomerName() {
        val communityId = houseItem?.communityId
        communityId?.let { cId ->
            lifecycleScope.launch {
                CommunityService(this@HouseAuthorityActivity).checkNetwork()?.getCustomerInfo(cId)
                    ?.collect { result ->
                        if (result.isSuccess && viewBinding.inputTwo.text.toString().isEmpty()) {
                            viewBinding.inputTwo.setText(result.data?.getCustName())
                        } else {
                            Logger.error(TAG, "failed $result")
                        }
                    }
            }
        }
    }

    /**
     * Checks run in order: name, then the ID for owners, then the dates for the rental types. The
     * first failure shows a toast and returns without any request.
     */
    fun authSubmit() {
        if (TextUtils.isEmpty(ownerName.trim())) {
            ToastUtil.showToastRes(this, R.string.auth_name_empty, gravity = Gravity.CENTER)
            return
        }
        var idCode = viewBinding.inputOne.text.toString()
        var submitIdType = idTypeCode

        if (authType == "0") {
            if (TextUtils.isEmpty(idCode)) {
                ToastUtil.showToastRes(this, R.string.auth_id_number_empty, gravity = Gravity.CENTER)
                return
            }
            // An 18-character limit applies only to codes other than "0"; numbers checked by
            // IdCardValidator are limited by its own rules.
            if (idTypeCode == "0" && !IdCardValidator.isValid(idCode)) {
                ToastUtil.showToastWithDetail("身份证格式有误", gravity = Gravity.CENTER)
                return
            }
            if (idTypeCode != "0" && idCode.length > 18) {
                ToastUtil.showToastWithDetail("证件号码长度超出", gravity = Gravity.CENTER)
                return
            }
        } else {
            // Non-owner types send neither an ID type nor a number, even if the fields were
            // filled.
            idCode = ""
            submitIdType = ""
        }
        var startDateStr = viewBinding.textThree.text.toString()
        var endDateStr = viewBinding.textFour.text.toString()
        if (authType == "2" || authType == "3") {
            val selectDateStr = getString(R.string.auth_select_date)
            // A label still showing the auth_select_date text counts as missing, as does an empty
            // one; types "0" and "1" clear the end label, so switching back to a rental type
            // restores a default end.
            if (selectDateStr == startDateStr || selectDateStr == endDateStr || TextUtils.isEmpty(
                    startDateStr
                ) || endDateStr.isEmpty()
            ) {
                ToastUtil.showToastRes(this, R.string.auth_date_empty, gravity = Gravity.CENTER)
                return
            }
            // The check is strict, so an end on the same day as the start passes while an end one
            // day earlier is rejected.
            if (endDate.before(startDate)) {
                ToastUtil.showToastRes(this, R.string.end_date_before_start, gravity = Gravity.CENTER)
                return
            }
        } else {
            startDateStr = ""
            endDateStr = ""
        }

        val communityInfo = loginService.getCurrCommunity()
        Logger.debug(TAG, "currCommunity:$communityInfo")
        // A null user info means nothing is submitted and no message is shown.
        loginService.getUserInfo()?.let {
            val houseAuthInfo = HouseAuthInfo(
                ownerName,
                it.mobile,
                houseItem?.communityId ?: "",
                houseItem?.communityName ?: "",
                houseItem?.houseId ?: "",
                houseItem?.buildingDisplayName ?: "",
                authType,
                it.prefix ?: "+86",
                idType = submitIdType,
                idCode = idCode,
            )
            // Both strings are non-empty only for types "2" and "3", because the other types
            // blanked them above.
            if (startDateStr.isNotEmpty() && endDateStr.isNotEmpty()) {
                houseAuthInfo.rentingTime = startDateStr
                houseAuthInfo.deadline = endDateStr
            }
            showLoadingView()
            CommunityService(this).checkNetwork()?.houseAuthorize(houseAuthInfo)
                ?.subscribe({ result ->
                    hideStateView()
                    if (result.isSuccess) {
                        // Once the refresh completes, the chosen house's community becomes
                        // current. Navigation below does not wait for this callback.
                        loginService.houseRefresh {
                            if (houseItem?.communityId != null) {
                                loginService.setCurrCommunity(
                                    CommunityInfo(
                                        houseItem?.communityId ?: "",
                                        houseItem?.communityName ?: ""
                                    ), houseItem?.communityFullName, true
                                )
                            }
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing main screen and removes
                        // the activities stacked above it, this one included.
                        ARouter.getInstance().build("/main/go/main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
                    } else {
                        // the house has already been authenticated
                        if (result.code == 14001001) {
                            Logger.debug(TAG, "houseAuthed code:${result.code}, msg:${result.message} ")
                            ToastUtil.showToastWithDetail(result.message)
                            loginService.houseRefresh()
                            // Sends the device id and the current community and house names, then
                            // Logger.report runs only outside debug builds.
                            ReportManager.trackEvent(
                                this@HouseAuthorityActivity, "Exception_house_authed", mapOf(
                                    "deviceId" to AppInfoUtil.getUdid(),
                                    "communityId" to communityInfo?.communityId.toString(),
                                    "communityName" to communityInfo?.communityName.toString(),
                                    "houseInfo" to houseItem?.buildingDisplayName.toString(),
                                )
                            )
                            if (!AppConfig.debug) {
                                Logger.report()
                            }
                        } else {
                            Logger.error(TAG, "houseAuthorize fail:${result.code}, ${result.message}")
                            ToastUtil.showToastWithDetail(result.message)
                        }
                    }
                }, { e ->
                    Logger.error(TAG, "houseAuthorize e:${e.message}")
                    e.printStackTrace()
                    ToastUtil.showToastWithDetail("提交认证失败")
                })
        }
    }
}
