/*
 * Drives a deposit card that combines a fee list, a list of preset amounts and a month-count input
 * into one selected amount held in amountModel. When the user types a month count,
 * requestCalculation builds one charge item per fee and hands it to DepositCalculator. The
 * calculator's results are kept only when they match the current month and are then written to
 * amountModel. When a preset amount is picked on the amount event channel, the month input is
 * reset and the picked amount is set directly. In both cases updateSelection then pushes the
 * amount to the fee list and the selected money to the group. bind must run before
 * combineViewModel and wrappedModel exist; until then their resets and the hint updates do
 * nothing.
 */
package com.evrotix.payment.deposit.card

import android.content.Context
import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.Utils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.event.obtainStringObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.deposit.DepositCalculator
import com.evrotix.payment.deposit.DepositInputViewModel
import com.evrotix.payment.deposit.DepositPageProvider
import com.evrotix.payment.deposit.data.ChargeAmountItem
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.DepositCalculateRequester
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel
import kotlinx.coroutines.flow.filter
import pagebinding.bindBasePage
import payment.binding.DepositCombineCardBinding
import app.util.ToastUtil

class DepositCombineCardViewModel(
    cardModel: CardModel<PrestoreCombineUnitModel>,
    groupViewModel: CardGroupViewModel,
) : CardViewModel<CardModel<PrestoreCombineUnitModel>>(
    cardModel,
    groupViewModel
) {

    /**
     * Assigned in bind from the deposit view's own view model; stays null until the first bind, so
     * every ?. call on it is skipped before then.
     */
    var combineViewModel: DepositInputViewModel? = null
        private set
    var wrappedModel: PrestoreWrappedModel? = null
        private set
    /**
     * Holds the month count last accepted by requestCalculation, from 0 to 99. It is set to 0 when
     * a preset amount is chosen, so calculator results still in flight no longer match.
     */
    private var inputValue = 0
    /**
     * onToggleClick flips this value and treats a null as true.
     */
    val toggleState: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * The calculator is created on first use, and its result collection is set up once, at that
     * moment. NONE mode means access is not synchronised between threads.
     */
    private val depositCalculator: DepositCalculator by lazy(mode = LazyThreadSafetyMode.NONE) {
        val calculator = DepositCalculator()
        calculator.pointsResult
            // Drop results that belong to a month other than the current input
            .filter {
                // For example, typing 3 and then 12 sets inputValue to 12, so a late result for
                // month 3 fails 3 == 12 and is dropped.
                Logger.debug(
                    "DepositCombine",
                    "Combine - requestMonth:${it.month} currentMonth:${inputValue}"
                )
                it.month == inputValue
            }
            .collectIn(calculator.calculatorScope) {
                // The second positional argument is passed as null, and the id comes from the card
                // item's groupId.
                amountModel.setValue(
                    DepositAmountModel(
                        id = model.item?.groupId,
                        null,
                        money = it.totalMoney,
                        points = it.totalPoints,
                        month = it.month,
                        items = it.items
                    )
                )
                // Called with updateAmount true, so the input's points hint and money unit are
                // refreshed from the new result.
                updateSelection()
            }
        calculator
    }

    fun getFeeDataProvider(): DepositPageProvider = feeDataLazy.value

    /**
     * Holds the card item's feeItems as a single page at index 0, or an empty page when there is
     * no item.
     */
    private val feeDataLazy = lazy<DepositPageProvider> {
        DepositPageProvider().apply {
            val feeData = model.item?.feeItems ?: emptyList()
            replacePage(PageModel.create(feeData, 0))
        }
    }

    private fun getAmountDataProvider(): DepositPageProvider = amountDataLazy.value

    /**
     * The subscription below is registered only once, when this provider is first accessed,
     * normally from bind.
     */
    private val amountDataLazy = lazy<DepositPageProvider> {
        DepositPageProvider().apply {
            val amountData = model.item?.amountItems ?: emptyList()
            replacePage(PageModel.create(amountData, 0))

            context.obtainEventObservable<DepositAmountModel?>(
                "com.deposit.contexts.key.amount"
            ).subscribe {
                // A non-null value means a preset amount was picked. The month state, the input
                // and the switch are reset so that the typed and preset selections don't mix.
                if (it != null) {
                    inputValue = 0
                    combineViewModel?.reset()
                    wrappedModel?.resetSwitch()
                }
                amountModel.setValue(it)
                // For a picked preset, the hint and unit are left untouched. A null (cleared
                // selection) refreshes them, with points falling back to 0.
                updateSelection(it == null)
            }
        }
    }

    val amountModel: MutableLiveData<DepositAmountModel?> = MutableLiveData<DepositAmountModel?>(null)

    private fun updateSelection(updateAmount: Boolean = true) {
        // The current amount, which may be null, goes to the fee list's channel first, so the fee
        // cards see the same value that the group receives below.
        getFeeDataProvider().context.obtainEventObservable<DepositAmountModel?>(
            "com.deposit.contexts.key.fee"
        ).publish(amountModel.value)

        if (updateAmount) {
            combineViewModel?.apply {
                amountHint.setValue(depositCalculator.buildPointsText(amountModel.value?.points ?: 0L))
                // Appends the currency suffix to the money; unitText becomes null when there is no
                // money.
                unitText.setValue(amountModel.value?.money?.let { "${it}元" })
            }
        }
        // Publishes an empty string when nothing is selected or the money is null.
        getDataProvider()?.context?.obtainStringObservable("com.deposit.contexts.key.selected")
            ?.publish(amountModel.value?.money ?: "")
    }

    override fun getLayoutId(): Int {
        return PaymentLayoutIds.depositCombineCard
    }

    override fun bind(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<DepositCombineCardBinding>() ?: return

        val feeList = binding.cardListView
        feeList.bindBasePage(getFeeDataProvider())

        // The amount list is bound only when there are preset amounts, laid out in as many columns
        // as the provider's groupCount.
        if (!getAmountDataProvider().isEmpty()) {
            val amountList = binding.selectedListView
            amountList.bindBasePage(
                getAmountDataProvider(),
                LayoutInfo(
                    type = 2,
                    denominator = getAmountDataProvider().groupCount
                )
            )
        }

        val depositView = binding.depositView
        // Submit is enabled according to hasArrearsMoney, and the value is null when there is no
        // card item.
        depositView.viewModel.submitEnabled.setValue(model.item?.hasArrearsMoney())
        combineViewModel = depositView.viewModel
        wrappedModel = PrestoreWrappedModel(
            inputSwitchSupportType = model.item?.inputSwitchSupportType,
            arrearsMoney = model.item?.arrearsMoney,
            minAmount = model.item?.minAmount,
        )
        binding.setViewModel(this@DepositCombineCardViewModel)

        // The binding's lifecycle owner is set whenever the view holder supplies one.
        viewHolder.setLifecycleCallback {
            binding.lifecycleOwner = it
        }
    }

    fun showTipsDialog(view: View) {
        val context: Context = view.context
        val dialog = MaterialDialog(context)
        dialog.title(
            text = dialog.context.resources.getString(
                PaymentStringRes.pointsDialogTitle
            )
        )
        dialog.message(
            text = model.item?.groupPointsTips ?: "model.item?.groupPointsTips需要接口提供"
        )
        dialog.positiveButton(
            text = dialog.context.resources.getString(
                PaymentStringRes.dialogConfirm
            )
        )
        dialog.show()
    }

    fun onToggleClick(view: View) {
        toggleState.setValue(!(toggleState.value ?: true))
    }

    fun formatAmount(amount: DepositAmountModel?): String {
        // The formatted money is shown only when the model reports money; otherwise the
        // empty-amount text is shown.
        return if (amount != null && amount.hasMoney())
            Utils.getApp().resources.getString(
                PaymentStringRes.amountFormat,
                amount.money ?: "0.00"
            ) else {
            Utils.getApp().resources.getString(PaymentStringRes.amountEmpty)
        }
    }

    fun onFocusChanged(view: View, hasFocus: Boolean) {
        Logger.info(
            "DepositCombine",
            "onFocusListener hasFocus:$hasFocus"
        )
        // Focusing an empty input publishes null on the amount channel. The subscriber in
        // amountDataLazy then clears amountModel and refreshes the hint.
        if (hasFocus && combineViewModel?.amountText?.value.isNullOrEmpty()) {
            getAmountDataProvider().context.obtainEventObservable<DepositAmountModel?>(
                "com.deposit.contexts.key.amount"
            ).publish(null)
        }
    }

    fun onAfterInputChanged(contentType: Int, text: Editable, isUserInput: Boolean) {
        Logger.info(
            "DepositCombine",
            "onAfterInputChanged isUserInput: $isUserInput"
        )
        // Only user edits with contentType 1 trigger a calculation; programmatic changes are
        // ignored.
        if (isUserInput && 1 == contentType) requestCalculation(text)
    }

    private fun requestCalculation(amount: Editable) {
        // The arrears amount counts only when it parses to a positive number; a missing or
        // unparsable value counts as 0.0.
        val hasArrears = (model.item?.arrearsMoney?.toDoubleOrNull() ?: 0.0) > 0
        var inputInt = depositCalculator.parseAmountInput(amount, hasArrears)
        // Entering 150 shows the month-limit toast, rewrites the text to "99" and uses 99 months.
        if (inputInt > 99) {
            ToastUtil.showToastWithDetail(
                Utils.getApp().resources.getString(PaymentStringRes.monthLimitTips)
            )
            amount.replace(0, amount.length, "99")
            inputInt = 99
        } else if (inputInt == 0 && amount.length > 1) {
            amount.replace(0, amount.length, "0")
        }
        inputValue = inputInt

        // Without arrears, zero months clears the selection. With arrears, a request is still sent
        // even for zero months.
        if (inputInt <= 0 && !hasArrears) {
            amountModel.setValue(null)
            updateSelection()
            return
        }

        model.item?.apply {
            // Every fee item becomes one charge item with the same month count. The result comes
            // back through pointsResult and is filtered against inputValue.
            val items = feeItems.map { fee ->
                ChargeAmountItem(
                    month = inputInt,
                    amount = fee.perMonthAmount,
                    arrearsMoney = fee.arrearsMoney,
                    chargeItemId = fee.id,
                    type = 1,
                    needSupportPoints = fee.isSupportPoints
                )
            }
            Logger.e("DepositCombine", "pointsRequester - combine - $inputInt")
            depositCalculator.pointsRequester.value = DepositCalculateRequester(
                communityId = communityId,
                assetId = assetId,
                assetType = assetType,
                type = 0,
                month = inputInt,
                amount = null,
                chargeItemAmountList = items
            )
        }
    }

    /**
     * Order info is gathered only from fee card view models in the fee list, and cards that return
     * null are skipped.
     */
    fun getChargeOrderInfos(): List<ChargeOrderInfo> {
        return getFeeDataProvider().cardSingleViewModes()
            .filterIsInstance<FeeCardViewModel>()
            .mapNotNull { it.buildChargeOrderInfo() }
    }
}
