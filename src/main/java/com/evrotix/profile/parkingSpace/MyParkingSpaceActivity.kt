/*
 * Shows the user's parking space screen, with MyParkingSpaceViewModel bound into the layout.
 * initView wires the toolbar, menu and buttons to ARouter pages opened with request codes, then
 * asks the view model to load. initData observes the view model's status, title and count, and
 * collects results for three request codes, reloading after each. The header and footer views are
 * inflated lazily and passed to the view model only while the title is non-empty.
 */
package com.evrotix.profile.parkingSpace

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.onResult
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import profile.binding.ListScreenBinding
import profile.binding.ParkingSpaceBinding
import profile.binding.ProfileParkingSpaceFooterBinding
import app.stateview.StateViewDefaults.showErrorViewWithDefaults
import ui.refresh.ActivityHost
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

@Route(path = "/parking_space/go/mine")
class MyParkingSpaceActivity : BaseActivity(), ActivityHost {

    private val headBinding by lazy { ListScreenBinding.inflate(layoutInflater) }

    /**
     * The footer's message text opens work-order creation with the current place's community id
     * and the parking asset type. If placeInfo is null, the community id extra is null too.
     */
    private val footBinding by lazy {
        ProfileParkingSpaceFooterBinding.inflate(layoutInflater).apply {
            messageText.setDebouncedClickListener {
                ARouter.getInstance().build("/work_order/go/create")
                    .withString("community_id", viewModel.placeInfo?.communityId)
                    .withInt("assetType", AssetsType.PARKING.value)
                    .navigation(this@MyParkingSpaceActivity, reqShowHouse)
            }
        }
    }

    override fun getAnchorView(): View = viewBinding.recyclerView

    override fun getLayoutViews(): View = viewBinding.root

    private val viewModel by viewModels<MyParkingSpaceViewModel>()
    /**
     * Setting the activity as lifecycle owner lets the layout's data-binding expressions follow
     * the view model's LiveData.
     */
    private val viewBinding by lazy {
        ParkingSpaceBinding.inflate(layoutInflater).apply {
            setViewModel(this@MyParkingSpaceActivity.viewModel)
            lifecycleOwner = this@MyParkingSpaceActivity
        }
    }

    override fun initView() {
        viewBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The listener returns true for every menu item, so a click counts as handled even when
        // its id is not ProfileIdRes.others.
        this.viewBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                ProfileIdRes.others -> {
                    Logger.e(TAG, "goto other parking space")
                    ARouter.getInstance().build("/parking_space/go/other")
                        .withString("ParkingPlaceId", viewModel.placeInfo?.parkingPlaceId)
                        .navigation(this, reqOtherParking)
                }
            }
            true
        }

        // The current place info goes to the invite page as a serializable extra under the
        // "ParkingSpaceInfo" key.
        viewBinding.addButton.setDebouncedClickListener {
            ARouter.getInstance().build("/parking_space/go/invite")
                .withSerializable("ParkingSpaceInfo", viewModel.placeInfo)
                .navigation(this, reqInviteParking)
        }
        viewBinding.backButton.setDebouncedClickListener {
            ARouter.getInstance().build("/parking_space/go/edit").navigation(this, reqClaim)
        }
        // The first load starts only after all listeners are in place, so the screen can respond
        // to whatever the load produces.
        viewModel.reload()
    }

    override fun initData() {
        viewModel.onDestroyed()

        viewModel.status.observe(this, ::onPageStatusChanged)
        // An empty title removes both header and footer, so the footer's work-order link appears
        // only when there is a title.
        viewModel.title.observe(this) {
            if (it.isNotEmpty()) {
                headBinding.textView.text = it
                viewModel.setHeader(headBinding.root)
                viewModel.setFooter(footBinding.root)
            } else {
                viewModel.setHeader(null)
                viewModel.setFooter(null)
            }
        }


        // Menu group 0 is shown only when count is above one. For example, 2 shows it and 1 hides
        // it; the menuOthers item is also made visible on its own.
        viewModel.count.observe(this) {
            if (it > 1) {
                viewBinding.toolbar.menu.setGroupVisible(0, true)
                viewBinding.toolbar.menu.findItem(ProfileIdRes.menuOthers)?.isVisible = true
            } else {
                viewBinding.toolbar.menu.setGroupVisible(0, false)
            }
        }
        // Results from the other-space, invite and edit pages each trigger a reload, collected in
        // lifecycleScope, so changes made there show on return.
        activityResult().onResult(reqOtherParking)
            .collectIn(this.lifecycleScope) { it ->
                viewModel.reload()
            }
        activityResult().onResult(reqInviteParking)
            .collectIn(this.lifecycleScope) { it ->
                viewModel.reload()
            }
        activityResult().onResult(reqClaim)
            .collectIn(this.lifecycleScope) { it ->
                viewModel.reload()
            }

    }

    // Status 6 shows the empty state, status 7 an error view with retry.
    private fun onPageStatusChanged(pageStatus: Int?) {
        Logger.info(TAG, "pageStatus $pageStatus")
        if (pageStatus == 6) {
            stateViewController().setIcon(R.drawable.ic_state_empty)
                .setMessage(ProfileStringRes.parkingSpaceEmpty)
                .resetState()
        } else if (pageStatus == 7) {
            showErrorViewWithDefaults(this) { viewModel.reload() }
        } else {
            // Any status other than 6 or 7 goes to defaultStateType. A null status reaches this
            // branch and the !! throws a NullPointerException.
            defaultStateType(pageStatus!!)
        }
    }

    /**
     * The request codes are all distinct, so each result stream in initData matches only the page
     * launched with that code.
     */
    companion object {
        private const val reqInviteParking = 1003
        private const val reqOtherParking = 1002
        private const val reqClaim = 1004
        private const val reqShowHouse = 1005
    }

}
