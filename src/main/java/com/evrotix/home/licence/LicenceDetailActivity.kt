/*
 * Shows one licence pass. ARouter injects the pass id, page type and an optional record, and
 * initData hands them to LicenceDetailViewModel. Each record it publishes is forwarded to
 * LicenceViewModel for the detail widget. The bottom view's message triggers a reload, the empty
 * flag toggles an error view, and the page is tracked on start.
 */
package com.evrotix.home.licence

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportManager
import com.evrotix.home.licence.service.LicenceRecord
import com.evrotix.home.licence.widget.LicenceViewModel
import com.evrotix.home.R
import ui.binding.ActivityLicenceDetailBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/goods/licence/go/detail")
class LicenceDetailActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    @Autowired(name = "passId")
    @JvmField
    var passId: String = ""

    /**
     * The page type arrives as a string: "1" picks the other tracking event in onStart, and
     * initData parses it to an int.
     */
    @Autowired(name = "type")
    @JvmField
    var pageType: String = "0"

    @Autowired(name = "key_licence_record")
    @JvmField
    var licenceRecord: LicenceRecord? = null

    private val viewModel: LicenceDetailViewModel by viewModels()

    private val stateViewModel: LicenceViewModel by viewModels()

    /**
     * Built on first use. The detail and bottom included bindings get this activity as lifecycle
     * owner so their LiveData expressions update.
     */
    private val viewBinding: ActivityLicenceDetailBinding by lazy {
        ActivityLicenceDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@LicenceDetailActivity
            setViewModel(this@LicenceDetailActivity.viewModel)
            detailView.viewBinding.apply {
                setLicenceWidget(stateViewModel)
                lifecycleOwner = this@LicenceDetailActivity
            }
            bottomView.viewBinding.apply {
                setDetailModel(this@LicenceDetailActivity.viewModel)
                lifecycleOwner = this@LicenceDetailActivity
            }
        }
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar.apply {
            title = ""
        }

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        // A type that is not a number, such as "x", is loaded as 0.
        viewModel.load(passId, pageType.toIntOrNull() ?: 0, licenceRecord)
        // 确认离开 answers with the leave time: the pass is reloaded, so that its status and
        // buttons show it used (the first, empty value is the page's own start).
        viewBinding.bottomView.viewModel.message.observe(this@LicenceDetailActivity) { leaveTime ->
            if (!leaveTime.isNullOrEmpty()) viewModel.onRefreshing()
        }
        // Each new record replaces the widget's records. A null button or menu compares as not
        // true, so the confirm-leave view is hidden.
        viewModel.record.observe(this@LicenceDetailActivity) {
            stateViewModel.records.value = it
            // Leaving is confirmed on a pass whose menu offers it (确认放行).
            viewBinding.bottomView.findViewById<View>(R.id.licence_confirm_leave)!!.visibility =
                if (it.button?.menu?.contains(MenuButtonType.PASS.type) == true) View.VISIBLE else View.GONE
        }
    }

    override fun initView() {
        // False hides the state view. True shows an error view whose retry refreshes the pass.
        viewModel.empty.observe(this@LicenceDetailActivity) { isEmpty ->
            if (isEmpty.not()) {
                hideStateView()
            } else {
                showErrorView(reload = {
                    viewModel.onRefreshing()
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tracking runs on each start but only while status is exactly 0, so a null status is
        // skipped.
        if (viewModel.status.value == 0) {
            val eventId = if (pageType == "1") "X08012001" else "X08011001"
            ReportManager.trackPage(this, eventId)
        }
    }

    override fun statusBarCustomize() {
        window.statusBarColor =
            ContextCompat.getColor(
                this,
                R.color.status_bar_bg
            )
        // The content view must exist or the !! throws. A null insets controller skips the
        // light-icon setting.
        ViewCompat.getWindowInsetsController(findViewById<View>(android.R.id.content)!!)?.apply {
            show(WindowInsetsCompat.Type.statusBars())
            isAppearanceLightStatusBars = true
        }
    }
}
