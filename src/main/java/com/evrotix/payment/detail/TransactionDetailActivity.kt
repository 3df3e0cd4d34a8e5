/*
 * Shows a transaction record screen that is opened by route, with its details passed in as
 * injected extras. initData hands those extras to TransactionDetailViewModel, fills the page
 * request parameters and refreshes. Each page load then calls the view model's request with a
 * callback, and DetailCardViewModelFactory turns each returned card model into a card by its item
 * type. The top image acts as a back button.
 */
package com.evrotix.payment.detail

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardModel
import payment.binding.HomeBannerBinding
import ui.refresh.ActivityHost
import com.belberio.evrotix.R
import delegate.LazyServiceDelegate as ServiceLazy

@Route(path = "/payment/go/transaction/record")
class TransactionDetailActivity : BaseActivity(), ActivityHost {

    @JvmField
    @Autowired(name = "from")
    var from: String? = null

    @JvmField
    @Autowired(name = "payId")
    var payId: String? = null

    @JvmField
    @Autowired(name = "billType")
    var billType: String? = null

    @JvmField
    @Autowired(name = "from_push")
    var fromPush: Boolean = false

    @JvmField
    @Autowired(name = "starCount")
    var starCount: String? = null

    @JvmField
    @Autowired(name = "totalAmount")
    var totalAmount: String? = null

    @JvmField
    @Autowired(name = "communityId")
    var communityId: String? = null

    private val viewBinding by lazy {
        HomeBannerBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<TransactionDetailViewModel>()

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    /**
     * This is built on first access in initData. It disables load-more, binds the page so every
     * load goes through the view model, and installs the card factory. The cast throws if the
     * config's adapter is not a LoadMoreGroupAdapter.
     */
    private val pageController by lazy {
        MixcPageConfig(createViewFactory()).apply {
            (adapter as LoadMoreGroupAdapter).enableLoadMore(false)
        }.let {
            viewBinding.pageView.bindPage(it) { pageParam, pageCallback ->
                viewModel.request(pageParam, pageCallback)
            }.apply {
                dataProvider.cardFactory = DetailCardViewModelFactory()
            }
        }
    }

    private val loginService by ServiceLazy<ILoginService>(null, ILoginService::class)

    override fun initData() {
        // The detail info is set before the refresh, so the view model already holds it when the
        // first request arrives.
        viewModel.setDetailInfo(DetailInfoModel(from, payId, billType, fromPush, starCount, totalAmount))
        // The community ID falls back from the extra to the login service's current community,
        // then to an empty string. The other parameters become empty strings when their extras are
        // null.
        pageController.paramMap["communityId"] = communityId ?: loginService.getCurrCommunity()?.communityId ?: ""
        pageController.paramMap["transactionId"] = payId ?: ""
        pageController.paramMap["points"] = starCount ?: ""
        pageController.dataSource.refresh()
    }

    override fun initView() {
        viewBinding.topImage.let { imageView ->
            imageView.setImageResource(R.drawable.detail_arrow)
            imageView.setOnClickListener {
                finish()
            }
        }
    }

    private class DetailCardViewModelFactory : CardViewModelFactory {
        override fun makeCardViewModel(
            cardModel: CardModel<*>,
            groupViewModel: CardGroupViewModel
        ): CardViewModel<CardModel<*>>? {
            // Cases are matched against the item's runtime type. Any other type yields null.
            val viewModel = when (cardModel.item) {
                is PaySuccessModel -> {  // 缴费总结卡片
                    PaymentSuccessCardViewModel(
                        cardModel as CardModel<PaySuccessModel>,
                        groupViewModel
                    )
                }
                is PayDetailHeadModel -> {  // 账单头卡片
                    PayDetailHeadCard(
                        cardModel as CardModel<PayDetailHeadModel>,
                        groupViewModel
                    )
                }
                is PayDetailBillModel -> {  // 账单卡片
                    PayDetailBillCard(
                        cardModel as CardModel<PayDetailBillModel>,
                        groupViewModel
                    )
                }
                is PayDetailItemModel -> {  // 缴费明细条目卡片
                    PayDetailItemCard(
                        cardModel as CardModel<PayDetailItemModel>,
                        groupViewModel
                    )
                }
                else -> null
            }
            // This safe cast returns null instead of throwing. Because generics are erased, it
            // checks only against CardViewModel.
            return viewModel as? CardViewModel<CardModel<*>>
        }
    }
}
