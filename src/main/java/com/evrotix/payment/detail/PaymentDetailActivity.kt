/*
 * Shows a payment detail screen as a card page fed by PaymentDetailViewModel, with a banner area
 * loaded separately. initData hands the route arguments to the view model, copies them into the
 * page's request parameters and then refreshes. pageController is lazy, so its first use there
 * binds the page view to viewModel.request and installs the card factory. initView wires the back
 * arrow and fetches banners for a top carousel and a bottom hint card. onStart reports an event
 * chosen by the from argument.
 */
package com.evrotix.payment.detail

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.belberio.evrotix.service.api.ResConfigApiService
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.banner.BannerModelAdapter
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.banner.BannerRequest
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import payment.binding.HomeBannerBinding
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import ui.view.setDebouncedClickListener

@Route(path = "/payment/go/payment/detail")
class PaymentDetailActivity : BaseActivity() ,ActivityHost{
    /**
     * Each Autowired field takes the route extra named in its annotation; JvmField exposes a plain
     * field so ARouter can assign it directly.
     */
    @Autowired(name = "community_id")
    @JvmField
    var communityId: String? = null

    @Autowired(name = "from")
    @JvmField
    var from: String? = null

    @Autowired(name = "payId")
    @JvmField
    var payId: String? = null

    @Autowired(name = "billType")
    @JvmField
    var billType: String? = null

    /**
     * Stays false when the extra is absent.
     */
    @Autowired(name = "from_push")
    @JvmField
    var fromPush: Boolean = false

    @Autowired(name = "starCount")
    @JvmField
    var starCount: String? = null

    @Autowired(name = "totalAmount")
    @JvmField
    var totalAmount: String? = null

    private val binding by lazy { HomeBannerBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PaymentDetailViewModel>()

    private val bannerAdapter by lazy {
        BannerModelAdapter(
            arrayListOf<BannerModel>(),
        )
    }

    private val pageController by lazy {
        // Every page load the page view starts is handed to viewModel.request with its parameters
        // and a callback for the result.
        binding.pageView.bindPage(MixcPageConfig(createViewFactory())) { pageParam, callback ->
            viewModel.request(pageParam, callback)
        }.apply {
            dataProvider.cardFactory = object : CardViewModelFactory {
                @Suppress("UNCHECKED_CAST")
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel
                ): CardViewModel<CardModel<*>>? {
                    // Picks the card by the runtime type of the item; any other item type gives
                    // null.
                    val cardViewModel = when (cardModel.item) {
                        is PaySuccessModel -> PaymentSuccessCardViewModel(cardModel as CardModel<PaySuccessModel>, groupViewModel)
                        is PayDetailHeadModel -> PayDetailHeadCard(cardModel as CardModel<PayDetailHeadModel>, groupViewModel)
                        is PayDetailBillModel -> PayDetailBillCard(cardModel as CardModel<PayDetailBillModel>, groupViewModel)
                        is PayDetailItemModel -> PayDetailItemCard(cardModel as CardModel<PayDetailItemModel>, groupViewModel)
                        else -> null
                    }
                    // The safe cast returns null instead of throwing. Because of erasure, only the
                    // raw CardViewModel type is checked.
                    return cardViewModel as? CardViewModel<CardModel<*>>
                }
            }
        }
    }

    override fun getLayoutViews(): View = binding.root

    override fun initData() {
        // Runs before the refresh below, so the view model already holds these values when the
        // first request arrives.
        viewModel.setDetailInfo(
            DetailInfoModel(
                from,
                payId,
                billType,
                fromPush,
                starCount,
                totalAmount
            )
        )
        // Null arguments are sent as empty strings. starCount is sent under the key "points".
        pageController.paramMap["communityId"] = communityId ?: ""
        pageController.paramMap["payId"] = payId ?: ""
        pageController.paramMap["billType"] = billType ?: ""
        pageController.paramMap["points"] = starCount ?: ""
        // Starts the first load through the loader bound in pageController.
        pageController.dataSource.refresh()
    }

    override fun initView() {
        binding.topImage.setImageResource(R.drawable.detail_arrow)
        binding.topImage.setOnClickListener {
            // A push entry always just closes. Otherwise "record" and "deposit" close, and
            // "arrears" opens the main payment route. Null or any other value does nothing on
            // click.
            if (fromPush) {
                finish()
            } else {
                when (from) {
                    "record" -> {
                        finish()
                    }

                    "arrears" -> {
                        // CLEAR_TOP with SINGLE_TOP removes the screens above an existing main
                        // screen and reuses that instance instead of stacking a new one.
                        ARouter.getInstance().build("/payment/go/main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation()
                    }

                    "deposit" -> {
                        finish()
                    }
                }
            }
        }

        setupBanner()
        loadBannerInfo()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen from another one reports again.
        when (from) {
            "arrears" -> {
                ReportManager.report("X02002003")
            }

            "deposit" -> {
                ReportManager.report("X02003003")
            }
        }
    }

    private fun setupBanner() {
        binding.bannerView.setAdapter(bannerAdapter)
        // A tapped item opens its router as a scheme route with the access token added. A
        // non-BannerModel item or a null router does nothing.
        binding.bannerView.setOnBannerListener { data, position ->
            (data as? BannerModel)?.router?.toSchemeRouter()?.addAccessToken()?.start()
        }
    }

    private fun loadBannerInfo() {
        // 获取缴费历史详情下banner
        val bannerFront = BannerRequest(
            communityId = communityId,
            bannerFrom = listOf(3)
        )
        ResConfigApiService.getService()
            .fetchBannerList(bannerFront)
            .onEach {
                // Runs before the success filter, so a failed response leaves both views hidden.
                binding.moreView.visibility = View.GONE
                binding.bannerView.visibility = View.GONE
            }
            .filter { it.isSuccess() }
            .collectIn(lifecycleScope) {
                // Missing data gives an empty map. getOrPut then inserts empty lists under 31 and
                // 3, so both lists below are never null.
                val bannersMap = it.data?.bannersMap ?: android.util.ArrayMap()
                // 31 为顶部轮播，3 为卡片提示
                val frontList = bannersMap.getOrPut(31) {
                    arrayListOf()
                }
                val bottomList = bannersMap.getOrPut(3) {
                    arrayListOf()
                }

                binding.bannerView.visibility =
                    if (frontList.isNotEmpty()) View.VISIBLE else View.GONE
                binding.moreView.visibility =
                    if (bottomList.isNotEmpty()) View.VISIBLE else View.GONE

                bannerAdapter.setDatas(frontList)
                // Only the first bottom banner is shown. With content "Pay" and a router set, the
                // text reads "Pay >"; with no router it reads just "Pay".
                val bottomBanner = bottomList.firstOrNull()
                bottomBanner?.let { model ->
                    binding.moreView.text =
                        if (model.router.isNullOrEmpty()) model.content else "${model.content} >"
                    model.picUrl?.let {
                        GlideUtil.loadImageOrOss(
                            this@PaymentDetailActivity,
                            binding.bottomImage,
                            it
                        )
                    }
                    // The listener is reset on each successful emission, so it always follows the
                    // latest bottom banner.
                    binding.contentLayout.setDebouncedClickListener {
                        model.router?.toSchemeRouter()?.addAccessToken()?.start()
                    }
                }

            }
    }
}
