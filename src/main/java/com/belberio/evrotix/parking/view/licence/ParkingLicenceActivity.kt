/*
 * Shows the parking licences of one card, with the card drawn as a list header. The card arrives
 * through ARouter injection, is marked read-only and is handed to ParkingLicenceViewModel. The
 * activity then observes the page state and card LiveData and starts a refresh. The page state
 * chooses an error view or the default view and decides whether the header is attached. Refresh
 * also runs on the "parking_card_refresh" event, and the add button opens the add page with the
 * same card.
 */
package com.belberio.evrotix.parking.view.licence

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.parking.databinding.ParkingCardBinding
import databinding.ParkingLicenceBinding
import app.event.EventBus
import app.stateview.StateViewDefaults
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

@Route(path = "/park/go/license")
class ParkingLicenceActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    override fun getToolbar() = viewBinding.toolbar

    override fun getLayoutViews(): View = viewBinding.root

    @JvmField
    @Autowired(name = "ParkingListCardModel")
    var cardModel: ParkingCardModel? = null

    /**
     * Setting viewModel and lifecycleOwner lets the layout's data bindings follow the LiveData.
     */
    private val viewBinding: ParkingLicenceBinding by lazy {
        ParkingLicenceBinding.inflate(layoutInflater).apply {
            viewModel = parkingLicenceViewModel
            lifecycleOwner = this@ParkingLicenceActivity
        }
    }

    private val headerBinding: ParkingCardBinding by lazy {
        // The card is inflated with the RecyclerView as parent but not attached, so its
        // layoutParams are RecyclerView.LayoutParams and the cast holds. It gets a 20dp top margin
        // and no bottom margin.
        val card = ParkingCardBinding.inflate(layoutInflater, viewBinding.recycleView, false)
        val layoutManager = card.root.layoutParams as RecyclerView.LayoutParams
        layoutManager.topMargin = SizeUtils.dp2px(20f)
        layoutManager.bottomMargin = 0
        card.root.layoutParams = layoutManager
        // The header first shows the card from the route extra, and cardModelData replaces it
        // later.
        card.setParkingCard(cardModel)
        card.executePendingBindings()
        card
    }

    private val parkingLicenceViewModel: ParkingLicenceViewModel by viewModels()

    override fun initData() {
        // readOnly is set before initWithCard, so the view model receives a read-only card.
        cardModel?.readOnly = true

        parkingLicenceViewModel.initWithCard(cardModel)
        parkingLicenceViewModel.pageStatus.observe(this) {
            Logger.debug(TAG, "pageStatus " + PageState.HELPER.getStateName(it))
            // State 6 shows the network-error icon and message. State 7 shows the default error
            // view, whose retry calls refresh. Every other state goes to defaultStateType, and
            // `it!!` throws if a null state is posted.
            if (it == 6) {
                stateViewController().setIcon(R.drawable.parking_network_error).setMessage(R.string.network_error).resetState()
            } else if (it == 7) {
                StateViewDefaults.showErrorViewWithDefaults(this) {
                    parkingLicenceViewModel.refresh()
                }
            } else {
                defaultStateType(it!!)
            }

            // The card header is attached only in a normal state and removed otherwise.
            if (PageState.HELPER.isNormalState(it)) {
                parkingLicenceViewModel.adapter.setHeaderView(headerBinding.root)
            } else {
                parkingLicenceViewModel.adapter.removeAllHeaderView()
            }
        }

        parkingLicenceViewModel.cardModelData.observe(this) {
            Logger.debug(TAG, "model $it")
            // Null emissions are ignored, so the header keeps the last card.
            if (null != it) {
                headerBinding.setParkingCard(it)
                headerBinding.executePendingBindings()
            }
        }

        EventBus.observe("parking_card_refresh", this) {
            parkingLicenceViewModel.refresh()
        }

        // This is the initial load, after all observers are registered.
        parkingLicenceViewModel.refresh()
    }

    override fun initView() {
        viewBinding.addButton.setDebouncedClickListener {
            ReportManager.EventTracker.trackEvent(this, "X04003002")

            // The card is passed under the same key this activity reads its own card from.
            ARouter.getInstance().build("/park/go/license/add")
                .withSerializable("ParkingListCardModel", cardModel)
                .navigation()
        }
    }

    override fun onStart() {
        super.onStart()
        // This is tracked on every onStart, so returning to the page counts again.
        ReportManager.EventTracker.trackEvent(this, "X04003001")
    }

    override fun getAnchorView(): RecyclerView {
        return viewBinding.recycleView
    }
}
