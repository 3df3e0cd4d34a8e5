/*
 * Shows a paged list of arrears cards for one community and lets the user select receipts, with
 * page loading and selection handled by PaymentArrearsViewModel. The page widget requests each
 * page through viewModel.requestPage, and a custom group creator gives receipt groups a
 * single-card view model. An ArrearsReceiptSelection stored in the data provider context under
 * "receipt" is shared between the card page and the view model. initData hands that selection to
 * the view model, fills the request parameters, and only then refreshes the page, so the first
 * request already carries them.
 */
package com.evrotix.payment.arrears

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.common.state.houseStateInfoFactory
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupCreator
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.payment.MemberCheckHelper
import payment.binding.PaymentArrearsBinding
import ui.refresh.ActivityHost

@Route(path = "/payment/go/arrears/main")
class PaymentArrearsActivity : BaseActivity(), ActivityHost, SelectionChangeListener {
    /**
     * Sent as the "from" request parameter, and as an empty string when null.
     */
    @JvmField
    @Autowired(name = "from")
    var source: String? = null

    @JvmField
    @Autowired(name = "communityMsId")
    var communityMsId: String? = null

    /**
     * Passed to viewModel.init as mode, and defaults to "0" when the route does not supply it.
     */
    @JvmField
    @Autowired(name = "detail")
    var detail: String = "0"

    private val viewModel by viewModels<PaymentArrearsViewModel>()
    /**
     * Built on first use, either from getLayoutViews or while pageController is being created.
     */
    private val binding by lazy {
        PaymentArrearsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PaymentArrearsActivity
            viewModel = this@PaymentArrearsActivity.viewModel
        }
    }

    /**
     * Created on first use, which happens in initData when receiptSelection is evaluated as the
     * first argument of viewModel.init.
     */
    private val pageController by lazy {

        val stateController = createViewFactory()
        val mixcHelper = MixcPageConfig(
            stateController,
            houseStateInfoFactory { reloadPage() }
        )

        // The cast assumes the page config's adapter is a LoadMoreGroupAdapter.
        with(mixcHelper.adapter as LoadMoreGroupAdapter) {
            enableLoadMore(false)
        }

        // Each page request's parameters and callback go unchanged to the view model, which
        // answers through the callback.
        binding.pageView.bindPage(mixcHelper) { param, callback ->
            viewModel.requestPage(param, callback)
        }.apply {
            // Groups of type 1 whose first card is a receipt card (type 101) get a single-card view model
            dataProvider.groupCreator = object : CardGroupCreator {
                override fun createGroupViewModel(
                    groupModel: CardGroupModel<*>,
                    dataProvider: PageDataProvider<out CardGroupAdapter>
                ): CardGroupViewModel? {
                    // Stays null for every group that fails the check below.
                    var groupModelViewModel: GroupSingleViewModel? = null
                    // For example, a group of type 1 whose cards have types [101, 5] gets a single
                    // view model, while a type 2 group or one with no cards gets null.
                    if (!groupModel.cards.isNullOrEmpty() &&
                        groupModel.groupType == 1 &&
                        groupModel.cards?.firstOrNull()?.cardType == 101
                    ) {
                        groupModelViewModel =
                            GroupSingleViewModel(groupModel, dataProvider).also {
                                Logger.log("Receipt", "create CardViewModel ${it.cardViewModel()?.model?.cardType}")
                            }
                    }
                    return groupModelViewModel
                }

            }
        }
    }

    // Selection shared through the data provider context, created on first use
    private val receiptSelection by lazy {
        // An existing "receipt" entry is reused rather than replaced, and the cast fails if that
        // key holds another type.
        val context = pageController.dataProvider.context
        (context["receipt"] ?: ArrearsReceiptSelection().also {
            context["receipt"] = it
        }) as ArrearsReceiptSelection
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        viewModel.init(receiptSelection, mode = detail, pageController = pageController)
        viewModel.receiptParser = this
        viewModel.selectCommunityId(communityMsId)

        // Read after selectCommunityId so it reflects the id the activity was routed with.
        val communityId = viewModel.getCommunityId()
        pageController.paramMap["paymentSource"] = "YUEHOME_PAY"
        pageController.paramMap["communityId"] = communityId
        pageController.paramMap["from"] = source ?: ""

        reloadPage()
        viewModel.loadCommunities()

        // 检查会员信息
        MemberCheckHelper(this).memberInfoCheck("key_member_tip_time_arrears")

    }

    override fun initView() {
        binding.iconView.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Forwards each selection change from the card page to the view model.
     */
    override fun onSelectionChanged(receiptSelection: ArrearsReceiptSelection) {
        viewModel.onSelection(receiptSelection)
    }

    /**
     * Also called by the state view's reload callback.
     */
    fun reloadPage() {
        pageController.dataSource.refresh()
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackPage(this, "App_Pageview_chargelist")
    }
}
