/*
 * Runs the licence request screen: initData starts the view model with this activity, the count
 * stepper edits extraCount, and expanding the parking card scrolls the page and hides the header.
 * Adapters are detached on destroy, and the page is tracked on each start.
 */
package com.evrotix.home.licence

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import bindingadapter.ParkingListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportManager
import com.evrotix.home.R
import ui.binding.LicenceRequestBinding
import ui.refresh.ToolbarProvider

@Route(path = "/goods/licence/go/request")
class RequestLicenceActivity : BaseActivity(), ToolbarProvider {
    private val viewBinding: LicenceRequestBinding by lazy {
        LicenceRequestBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RequestLicenceActivity
            setViewModel(this@RequestLicenceActivity.viewModel)
        }
    }

    private val viewModel: RequestLicenceViewModel by viewModels()

    override fun getToolbar(): Toolbar = viewBinding.typeToolbar

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        viewModel.onStart(this)
    }

    override fun initView() {
        // The first two callback arguments are ignored and no bound is checked here, so 0
        // decremented becomes -1.
        viewBinding.goodsCount.viewModel.onCountChanged = { _, _, type ->
            with(viewModel.extraCount) {
                // 1 decreases the count, 2 increases it
                value = when (type) {
                    1 -> value - 1
                    2 -> value + 1
                    else -> value
                }
            }
        }

        viewBinding.parkingCard.setOnStateChangedListener(object : ParkingListener {
            override fun onStateChanged(expanded: Boolean) {
                val root = viewBinding.root
                // Expanding scrolls down by padding_l and collapsing scrolls back by the same
                // amount; toInt drops any fraction of a pixel.
                val distance = root.resources.getDimension(R.dimen.padding_l)
                root.scrollBy(0, (if (expanded) distance else -distance).toInt())

                viewBinding.header.visibility = if (expanded) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onDestroy() {
        viewBinding.apply {
            // Adapters are cleared before super.onDestroy so the lists release them.
            licenceList.adapter = null
            typeList.adapter = null
            pictureList.adapter = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Unlike the detail page, this is tracked on every start without a status check.
        ReportManager.trackPage(this, "X08010002")
    }
}
