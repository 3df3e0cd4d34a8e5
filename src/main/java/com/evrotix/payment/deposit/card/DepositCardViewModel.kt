/*
 * Drives a deposit card in a paged card list: it binds the card layout, shows a grid of preset
 * amounts and turns a typed amount or month count into the DepositAmountModel held in amountData.
 * Input comes from the inline edit view through onAfterInputChanged or from PrestoreDialog
 * callbacks; amount input is either priced locally or sent to depositCalculator.pointsRequester,
 * and month input is sent there whenever the month is positive or there are arrears. Replies
 * return through pointsResult, filtered by currentMonth, and refreshDisplay copies the result into
 * the edit view, the dialog model and the group's "selected" string channel. bindViewHolder must
 * run first, because depositViewModel and prestoreModel stay null until then and every update
 * through them is skipped.
 */
package com.evrotix.payment.deposit.card

import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import payment.binding.CardDepositLayoutBinding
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
import com.evrotix.payment.deposit.getDepositHint
import com.evrotix.payment.deposit.data.ChargeAmountItem
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.DepositCalculateRequester
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.PrestoreUnitModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.filter
import pagebinding.bindBasePage
import ui.view.setDebouncedClickListener
import app.util.ToastUtil

class DepositCardViewModel(
    cardModel: CardModel<PrestoreUnitModel>,
    cardGroupViewModel: CardGroupViewModel,
) : CardViewModel<CardModel<PrestoreUnitModel>>(cardModel, cardGroupViewModel) {

    var depositViewModel: DepositInputViewModel? = null
        private set
    var prestoreModel: PrestoreWrappedModel? = null
        private set
    /**
     * Month of the latest points request, with 0 meaning amount mode; replies for any other month
     * are dropped, so after asking for 3 and then 5 months a late reply for 3 cannot overwrite the
     * newer result.
     */
    private var currentMonth = 0

    /**
     * Starts from the item's isExpand, or null when the item is missing.
     */
    val checkedState: MutableLiveData<Boolean> = MutableLiveData(model.item?.isExpand)
    val amountData: MutableLiveData<DepositAmountModel?> = MutableLiveData(null)

    /**
     * Built without synchronization on first use, which happens in requestPoints or the first
     * refreshDisplay; the result collector is attached at that moment.
     */
    val depositCalculator by lazy(LazyThreadSafetyMode.NONE) {
        DepositCalculator().apply {
            // Only responses for the month currently selected are applied
            pointsResult.filter {
                Logger.e("Deposit", "requestMonth:${it.month} currentMonth:$currentMonth")
                it.month == currentMonth
            }.collectIn(calculatorScope) {
                // Every reply that passes the filter replaces amountData completely, then
                // refreshes all displays.
                amountData.value = DepositAmountModel(
                    model.item?.feeId,
                    null,
                    it.totalMoney,
                    it.totalPoints,
                    it.type,
                    it.month,
                    it.amount,
                    it.items
                )
                refreshDisplay()
            }
        }
    }

    /**
     * First touched by the isEmpty check in bindViewHolder, so the preset page and its
     * subscription to the amount channel exist from the first bind.
     */
    private val amountDataProvider by lazy {
        DepositPageProvider().apply {
            replacePage(PageModel.create(model.item?.amountItems ?: listOf(), 0))
            context.obtainEventObservable<DepositAmountModel?>("com.deposit.contexts.key.amount")
                .subscribe {
                    // Picking a preset discards manual input: currentMonth drops to 0 so pending
                    // month replies are ignored, and the edit view and dialog switch are reset.
                    if (it != null) {
                        currentMonth = 0
                        depositViewModel?.reset()
                        prestoreModel?.resetSwitch()
                    }
                    amountData.value = it
                    // A null event only empties amountData; edit view and dialog texts are left as
                    // they are, while the selected channel still receives "".
                    refreshDisplay(it == null)
                }
        }
    }

    override fun getLayoutId(): Int = PaymentLayoutIds.depositCard

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<CardDepositLayoutBinding>() ?: return
        // The preset grid is bound only when there are preset items; its column count comes from
        // the provider's groupCount.
        if (!amountDataProvider.isEmpty()) {
            binding.recyclerView.bindBasePage(
                amountDataProvider,
                LayoutInfo(
                    type = 2,
                    denominator = amountDataProvider.groupCount
                )
            )
        }
        // Taken again from the binding on each bind; submit is enabled exactly when the item
        // reports arrears.
        depositViewModel = binding.depositEditView.viewModel.apply {
            submitEnabled.value = model.item?.hasArrears
        }
        // A fresh wrapper per bind; points support defaults to true here, while buildChargeOrders
        // defaults it to false.
        prestoreModel = PrestoreWrappedModel(
            model.item?.inputSwitchSupportType,
            model.item?.arrearsMoney,
            model.item?.minAmount,
            model.item?.isSupportPoints ?: true
        )
        binding.depositAmountBar.root.setDebouncedClickListener {
            // `it` is the clicked bar view, used for its context.
            prestoreModel?.let { itm -> createPrestoreDialog(it, itm) }
        }
        binding.setViewModel(this)
        viewHolder.setLifecycleCallback {
            binding.lifecycleOwner = it
        }
    }

    /**
     * Month above 0 asks for a monthly charge (item type 1, per-month money, flag 0); month 0 asks
     * for the typed amount (type 2, month null, flag 1). Does nothing when the item is null.
     */
    fun requestPoints(month: Int, amount: String) {
        model.item?.let {
            val items = listOf(
                ChargeAmountItem(
                    month = if (month > 0) month else null,
                    amount = if (month > 0) it.chargeMoneyPerMonth else amount,
                    arrearsMoney = it.arrearsMoney,
                    chargeItemId = it.feeId,
                    type = if (month > 0) 1 else 2,
                    needSupportPoints = it.isSupportPoints
                )
            )
            Logger.e("Deposit", "pointsRequester - $month")
            depositCalculator.pointsRequester.value = DepositCalculateRequester(
                it.communityId, it.assetId, it.assetType,
                if (month > 0) 0 else 1, month, amount, chargeItemAmountList = items
            )
            // Updated after posting so the filter in depositCalculator accepts the reply for this
            // month.
            currentMonth = month
        }
    }

    private fun createPrestoreDialog(view: View, itemModel: PrestoreWrappedModel) {
        // inputCallBack runs on each dialog edit; an empty text resets the dialog's sync data
        // without touching amountData.
        PrestoreDialog(itemModel, view.context, inputCallBack = { type, text ->
            Logger.e("Deposit", "inputCallBack $type $text")
            when {
                text.isEmpty() -> prestoreModel?.resetDataSync()
                // 2 is the amount input mode, anything else is month input
                2 == type -> applyAmountInput(text)
                else -> applyPointsInput(text)
            }
        }, finishCallback = {
            when {
                // On close below the minimum, a toast names the minimum and the minimum is applied
                // as an amount, recomputing amountData; a null minAmount applies an empty text.
                itemModel.isBelowMinAmount -> {
                    ToastUtil.showToastWithDetail("预存金额不小于${model.item?.minAmount}元")
                    val text = Editable.Factory.getInstance()
                        .newEditable(model.item?.minAmount ?: "")
                    applyAmountInput(text)
                }
                else -> prestoreModel?.let { wrapped ->
                    if (wrapped.dataSyncModel.hasValidInput()) {
                        // Valid input keeps the switch on; otherwise the dialog state is reset and
                        // the preset selection and amountData are cleared.
                        itemModel.setSwitchState(true)
                    } else {
                        itemModel.resetDataSync()
                        itemModel.resetSwitch()
                        amountDataProvider.context
                            .obtainEventObservable<DepositAmountModel?>("com.deposit.contexts.key.amount")
                            .publish(null)
                    }
                }
            }
        }).show2()
        // Opening the dialog clears any preset selection straight away.
        amountDataProvider.context
            .obtainEventObservable<DepositAmountModel?>("com.deposit.contexts.key.amount")
            .publish(null)
    }

    private fun applyAmountInput(text: Editable) {
        val amountValue = depositCalculator.filterDecimalInput(text)
        var inputAmount = depositCalculator.calculateTotalAmount(amountValue, null)
        // Cap falls back to 100000.0 when the item has none.
        val limitAmount = BigDecimal.valueOf(model.item?.maxAmount ?: 100_000.00)
        val totalAmount: BigDecimal
        // The cap is compared with the amount computed without arrearsMoney; e.g. typing 120000
        // against the default cap shows a toast, rewrites the field to "100000.0" and continues
        // with that value.
        if (inputAmount > limitAmount) {
            showAmountLimitMessage(limitAmount)
            text.replace(0, text.length, "$limitAmount")
            totalAmount = depositCalculator.calculateTotalAmount("$limitAmount", model.item?.arrearsMoney)
            inputAmount = limitAmount
        } else {
            totalAmount = depositCalculator.calculateTotalAmount(amountValue, model.item?.arrearsMoney)
        }
        // With points support and a positive total the typed (possibly capped) amount is priced
        // remotely; otherwise amountData is built here with 0 points and month 0, or set to null
        // when the total is not positive.
        if (prestoreModel?.isSupportPoints == true && totalAmount > BigDecimal.ZERO) {
            val desc = "$inputAmount"
            requestPoints(0, desc)
        } else {
            amountData.value = if (totalAmount <= BigDecimal.ZERO) null
            else DepositAmountModel(
                model.item?.feeId,
                null,
                DepositCalculator.amountFormat.format(totalAmount),
                0L,
                1,
                0,
                DepositCalculator.amountFormat.format(inputAmount),
                null
            )
            refreshDisplay()
        }
    }

    private fun applyPointsInput(text: Editable) {
        val hasArrears = (model.item?.arrearsMoney?.toDoubleOrNull() ?: 0.00) > 0.00
        // The month count is parsed with the arrears flag, then clamped below.
        var month = depositCalculator.parseAmountInput(text, hasArrears)
        when {
            // Counts above 99 are cut to 99 and the field rewritten.
            month > 99 -> {
                ToastUtil.showToastWithDetail(Utils.getApp().resources.getString(PaymentStringRes.maxCountExceeded))
                text.replace(0, text.length, "99")
                month = 99
            }
            // Multi-digit zeros such as "00" collapse to "0".
            month == 0 && text.length > 1 -> {
                text.replace(0, text.length, "0")
            }
            else -> {
                // Only warns: 12 months at 10000 each gives 120000 against a 100000.0 cap, so a
                // toast shows but 12 months are still requested.
                val limitAmount = BigDecimal.valueOf(model.item?.maxAmount ?: 100_000.00)
                val monthVal = BigDecimal.valueOf(month.toLong())
                val amount = monthVal * BigDecimal.valueOf(model.item?.chargeMoneyPerMonth?.toDoubleOrNull() ?: 0.00)
                if (amount > limitAmount) {
                    showAmountLimitMessage(limitAmount)
                }
            }
        }
        currentMonth = month
        // With arrears even month 0 is sent so the arrears get priced; otherwise the amount is
        // cleared.
        if (month > 0 || hasArrears) {
            model.item?.let {
                val items = listOf(
                    ChargeAmountItem(
                        month, it.chargeMoneyPerMonth, it.arrearsMoney,
                        it.feeId, type = 1, needSupportPoints = it.isSupportPoints
                    )
                )
                Logger.e("Deposit", "pointsRequester - $month")
                depositCalculator.pointsRequester.value = DepositCalculateRequester(
                    it.communityId, it.assetId, it.assetType,
                    0, month, null, chargeItemAmountList = items
                )
            }
        } else {
            amountData.value = null
            refreshDisplay()
        }
    }

    fun showAmountLimitMessage(limitAmount: BigDecimal) {
        // Shown in units of 10000 keeping the cap's scale, so 100000.0 becomes 10.0 and 15000.0
        // becomes 1.5.
        val desc = limitAmount.divide(BigDecimal.valueOf(10_000), RoundingMode.HALF_EVEN)
        val hint = getDepositHint("$desc", model.item?.hasArrears ?: false)
        ToastUtil.showToastWithDetail(hint)
    }

    /**
     * With isNotifyAmount false only the selected channel is updated.
     */
    private fun refreshDisplay(isNotifyAmount: Boolean = true) {
        if (isNotifyAmount) {
            val amountHint = amountData.value?.money?.plus("元")
            val pointsHint = depositCalculator.buildPointsText(amountData.value?.points ?: 0L)
            depositViewModel?.let {
                it.unitText.value = amountHint
                it.amountHint.value = pointsHint
            }
            prestoreModel?.let {
                // Dialog fields mirror the result only while its switch is on, a result exists and
                // isMeterType accepts the result's type.
                if (it.isSwitchOn() && amountData.value != null && it.isMeterType(amountData.value?.type)) {
                    it.dataSyncModel.customMonths.value = amountData.value?.month?.toString()
                    it.dataSyncModel.customAmount.value = amountData.value?.amount
                    it.dataSyncModel.unitLabel.value = amountHint
                    it.dataSyncModel.tipText.value = pointsHint
                }
            }
        }
        // Published on every call, "" when there is no amount.
        getDataProvider()?.let { itm ->
            itm.context.obtainStringObservable("com.deposit.contexts.key.selected")
                .publish(amountData.value?.money ?: "")
        }
    }

    fun onAfterInputChanged(type: Int, text: Editable, isUserInput: Boolean) {
        Logger.j("Deposit", "onAfterInputChanged isUserInput: $isUserInput")
        // Changes made by code rather than by the user are ignored.
        if (!isUserInput) return
        if (2 == type) {
            applyAmountInput(text)
        } else {
            applyPointsInput(text)
        }
    }

    fun onToggleChecked(view: View) {
        // A null state counts as true, so the first toggle yields false.
        checkedState.value = !(checkedState.value ?: true)
    }

    /**
     * Uses the amount format when hasMoney is true, falling back to "0.00" for a null money;
     * otherwise the empty text.
     */
    fun formatAmountText(amountData: DepositAmountModel?): String = if (amountData?.hasMoney() == true) {
        Utils.getApp().resources.getString(PaymentStringRes.depositAmountFormat, "${amountData.money ?: "0.00"}")
    } else Utils.getApp().resources.getString(PaymentStringRes.depositAmountEmpty)

    fun onFocusChanged(view: View, focused: Boolean) {
        Logger.j("Deposit", "onFocusListener hasFocus:$focused")
        // Focusing the field while it is empty clears the preset selection.
        if (focused && depositViewModel?.amountText?.value.isNullOrEmpty()) {
            amountDataProvider.context
                .obtainEventObservable<DepositAmountModel?>("com.deposit.contexts.key.amount")
                .publish(null)
        }
    }

    /**
     * Returns at most one order, only when money parses to a nonzero number; unparsable or missing
     * money gives an empty list.
     */
    fun buildChargeOrders(): List<ChargeOrderInfo> = mutableListOf<ChargeOrderInfo>().also {
        amountData.value?.let { itm ->
            val money = itm.money?.toDoubleOrNull() ?: 0.00
            if (money != 0.00) {
                it.add(
                    ChargeOrderInfo(
                        itemName = model.item?.depositTitle ?: "",
                        itemId = model.item?.feeId ?: "",
                        money = itm.money ?: "0",
                        arrearsMoney = model.item?.arrearsMoney ?: "0",
                        points = "${itm.points}",
                        needSupportPoints = model.item?.isSupportPoints ?: false
                    )
                )
            }
        }
    }

}
