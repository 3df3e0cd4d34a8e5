/*
 * Hosts the parking home screen, which turns the view model's numeric page state into a matching
 * state view and shows a menu header only in normal state. initData asks the view model to set up
 * the page status and fetch the fee switch config, then observes page state, month card flags and
 * a list-refresh event. The menu buttons open card application, card binding or a fee-check web
 * page, and each click is reported for tracking.
 */
package com.belberio.evrotix.parking.view

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.parking.view.monthCard.ApplyParkingCardActivity
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.parking.databinding.ParkingHomeBinding
import app.parking.databinding.ParkingHomeMenuBinding
import app.event.EventBus
import app.stateview.StateViewDefaults
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R

/**
 * Registered under this route path so ARouter can open the screen by path.
 */
@Route(path = "/park/go/main")
class ParkingHomeActivity : BaseActivity(), ToolbarProvider {

    /**
     * Ends with "mobile=", so the phone number and then "&projectId=" must be appended straight
     * after it.
     */
    private val WEB_PARKING_CHECK_FEE_URL: String by lazy { "${NetworkConfig.configFor().baseUrl}h5/parking-pay/pay-plate-input?mobile=" }

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    private val viewModel: ParkingHomeViewModel by viewModels()
    /**
     * Binding the view model and lifecycle owner lets layout expressions follow LiveData updates.
     */
    private val viewBinding by lazy {
        ParkingHomeBinding.inflate(layoutInflater).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
        }
    }

    /**
     * Built only on first use, when the normal page state first attaches it as the list header.
     */
    private val menuBinding by lazy {
        ParkingHomeMenuBinding.inflate(layoutInflater).also {
            it.setViewModel(viewModel)
            it.lifecycleOwner = this
            it.parkingCardApply.setDebouncedClickListener {
                ApplyParkingCardActivity.start(this)
                ReportManager.EventTracker.apply {
                    trackEvent(this@ParkingHomeActivity, "X04001002")
                    trackOtherButtonClick("月卡办理", "停车页", 1)
                }
            }
            // Opens the binding screen by route path rather than by class.
            it.parkingCardBind.setDebouncedClickListener {
                ARouter.getInstance().build("/park/go/add/card").navigation()
                ReportManager.EventTracker.apply {
                    trackEvent(this@ParkingHomeActivity, "X04001004")
                    trackOtherButtonClick("月卡绑定", "停车页", 2)
                }
            }
            // A missing user or community reaches the template as null and appears as the literal
            // text "null" in the URL.
            it.totalText.setDebouncedClickListener {
                "${WEB_PARKING_CHECK_FEE_URL}${loginService.getUserInfo()?.mobile}&projectId=${loginService.getCurrCommunity()?.communityId}".toSchemeRouter().start()
                ReportManager.EventTracker.trackOtherButtonClick("临时停车", "停车页", 3)
            }
        }
    }

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): View = viewBinding.root

    /**
     * Page status is initialised before the observer is attached, so the first value seen is
     * already set up.
     */
    override fun initData() {
        viewModel.initPageStatus()
        viewModel.fetchParkFeeSwitchConfig()
        viewModel.pageStatus.observe(this, Observer { state ->
            Logger.info(TAG, "pageStatus " + PageState.HELPER.getStateName(state))
            // Pick the state view for the numeric page state
            when (state) {
                1 -> stateViewController().setIcon(R.drawable.parking_empty_state)
                    .setMessage(R.string.parking_houseAuthHint).setActionButton(R.string.parking_goHouseAuth) {
                        goHouseAuth()
                    }.resetState()

                // The retry action re-runs the view model refresh.
                7 -> {
                    StateViewDefaults.showErrorViewWithDefaults(this) { viewModel.refreshIfNeeded() }
                }
                // A missing title falls back to an empty message.
                6 -> {
                    stateViewController().setIcon(R.drawable.parking_empty_state)
                        .setMessage(viewModel.pageTitleLiveData.value ?: "").resetState()
                }
                3 -> stateViewController().setIcon(R.drawable.parking_empty_state)
                    .setMessage(R.string.parking_authFailedHint).resetState()
                else -> defaultStateType(state!!)
            }
            // The menu header shows only in normal state; in any other state all headers are
            // removed so the menu does not sit above a state view.
            if (PageState.HELPER.isNormalState(state)) {
                viewModel.adapter.setHeaderView(menuBinding.root)
            } else {
                viewModel.adapter.removeAllHeaderView()
            }
        })

        // A null value hides both menu buttons.
        viewModel.monthCardLiveData.observe(this, Observer {
            menuBinding.parkingCardApply.isVisible = it?.isMonthCardApplication ?: false
            menuBinding.parkingCardBind.isVisible = it?.isMonthCardBinding ?: false
        })
        // Another screen posting this event makes this list reload.
        EventBus.observe("parking_card_list_refresh", this, {
            viewModel.refreshIfNeeded()
        })
    }

    /**
     * Starts the first load once the view is ready.
     */
    override fun initView() {
        viewModel.refreshIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Records a page view on every resume, including returns from other screens.
        ReportManager.EventTracker.trackPage(this, "功能页", mapOf("entryPlace" to "停车服务"))
    }

    override fun onStart() {
        super.onStart()
        ReportManager.EventTracker.trackEvent(this, "App_Pageview_parking")
    }
}
