/*
 * Binds one prestore unit card: its fee type, balance, outstanding fee, star reward line, a
 * horizontal list of preset cash amounts and a field for a typed amount. Picking a preset and
 * typing a value both write PrestoreUnitModel.inputValue, recompute stars with calculateStars,
 * refresh the star text and ask the hosting HousePrestoreActivity to recalculate its total.
 * Lasting state lives on the model (inputValue, inputDirty, expanded, each item's isSelected), so
 * it survives rebinding, while selectedIndex and inputAmount belong to this holder only. findView
 * must run before setViewData, because every view field is lateinit.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.utils.Logger
import com.evrotix.payment.model.prestore.PrestoreUnitModel
import com.evrotix.payment.view.HousePrestoreActivity
import com.evrotix.payment.view.PrestoreItemDecoration
import cardholder.BaseCardViewHolder
import cardmodel.CardItem
import payment.R
import adapter.CashAmountAdapter
import util.MoneyFormatter
import util.ToastUtils
import common.R as CommonR
import java.math.BigDecimal

class PrestoreUnitViewHolder(mItemView: View) : BaseCardViewHolder<CardItem>(mItemView) {
    lateinit var upCl: ConstraintLayout
    lateinit var bottomCl: ConstraintLayout
    lateinit var feeTypeTv: TextView
    lateinit var feeAmountTv: TextView
    lateinit var arrearsTv: TextView
    lateinit var starCl: ConstraintLayout
    lateinit var starTextView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var arrowIv: ImageView
    lateinit var chooseTv: TextView
    lateinit var customEditText: EditText
    lateinit var inputCl: ConstraintLayout
    lateinit var unitTv: TextView
    /**
     * Index of the selected preset in prestoreCashItem, with -1 meaning none; the focus listener
     * uses it to tell whether a preset has to be cleared.
     */
    private var selectedIndex: Int = -1
    /**
     * Last amount parsed from the typed field; the focus-loss branch reads it to decide whether
     * the field goes back to its normal style.
     */
    private var inputAmount: Double = 0.0

    override fun findView() {
        starCl = getViewById(R.id.cl_star) as ConstraintLayout
        starTextView = getViewById(R.id.tv_star) as TextView
        recyclerView = getViewById(R.id.rcv_cate_cash) as RecyclerView
        arrowIv = getViewById(R.id.iv_arrow) as ImageView
        chooseTv = getViewById(R.id.tv_choose) as TextView
        customEditText = getViewById(R.id.et_custom) as EditText
        inputCl = getViewById(R.id.fl_custom_amount) as ConstraintLayout
        feeTypeTv = getViewById(R.id.tv_fee_type) as TextView
        feeAmountTv = getViewById(R.id.tv_fee_amount) as TextView
        arrearsTv = getViewById(R.id.tv_arrears) as TextView
        upCl = getViewById(R.id.cl_up) as ConstraintLayout
        bottomCl = getViewById(R.id.cl_bottom) as ConstraintLayout
        unitTv = getViewById(R.id.tv_unit) as TextView
    }

    private fun updateChooseView(value: String, context: Context, expanded: Boolean) {
        if (expanded) {
            chooseTv.visibility = View.INVISIBLE
            arrowIv.rotation = 0f
            bottomCl.visibility = View.VISIBLE
        } else {
            arrowIv.rotation = 180f
            bottomCl.visibility = View.GONE
            chooseTv.visibility = View.VISIBLE
            // A positive amount such as "300" gives the choose_cash_amount text in the primary
            // color; an empty value or zero gives the choose_cash prompt in the secondary color.
            if (value.isNotEmpty() && value.toDouble() > 0.0) {
                val chooseText = context.resources.getString(R.string.choose_cash_amount)
                    .format(MoneyFormatter.format(value.toDouble()))
                chooseTv.text = chooseText
                chooseTv.setTextColor(ContextCompat.getColor(context, CommonR.color.text_primary))
            } else {
                val chooseText = context.resources.getString(R.string.choose_cash)
                    .format(value)
                chooseTv.text = chooseText
                chooseTv.setTextColor(ContextCompat.getColor(context, CommonR.color.text_secondary))
            }
        }
    }

    /**
     * When feeText parses, the reward line names the fee only if the fee is above zero. Text that
     * does not parse leaves whatever the view already showed.
     */
    private fun updateStarTextView(unitModel: PrestoreUnitModel, context: Context) {
        val feeAmount = unitModel.feeText.toDoubleOrNull()
        if (feeAmount != null) {
            if (feeAmount > 0) {
                val starText = context.resources.getString(R.string.prestore_give_star_with_amount)
                    .format(
                        MoneyFormatter.format(unitModel.amountValue),
                        unitModel.feeText,
                        unitModel.starsOfAmount
                    )
                starTextView.text = starText
            } else {
                val starText = context.resources.getString(R.string.prestore_give_star)
                    .format(MoneyFormatter.format(unitModel.amountValue), unitModel.starsOfAmount)
                starTextView.text = starText
            }
        }
        // A positive canGiveStars replaces the text set above and switches to the accent color, so
        // this message takes priority over the reward line.
        if (unitModel.canGiveStars > 0) {
            starTextView.setTextColor(ContextCompat.getColor(context, CommonR.color.text_accent))
            val canGiveText = context.resources.getString(R.string.prestore_can_give_star).format(unitModel.canGiveStars)
            starTextView.text = canGiveText
        } else {
            starTextView.setTextColor(ContextCompat.getColor(context, CommonR.color.text_tertiary))
        }
    }

    /**
     * Returns a whole number of stars earned by the current input, or 0 when there is no input,
     * ruleType is 0, the input is below amountValue, there is no ruleInfo, or ratio or count fails
     * to parse.
     */
    private fun calculateStars(unitModel: PrestoreUnitModel): Long {
        Logger.log(
            "PrestoreUnitViewHolder",
            "amount: ${unitModel.amountValue}, ${unitModel.inputValue}"
        )
        if (unitModel.inputValue.isEmpty() || unitModel.ruleType == 0 || unitModel.inputValue.toDouble() < unitModel.amountValue) {
            return 0
        }

        unitModel.ruleInfo?.let { rule ->
            val ratio = rule.ratio?.toDoubleOrNull()
            val count = rule.count?.toIntOrNull()
            val amount = unitModel.inputValue.toDouble()
            val amountStar = unitModel.feeText.toDoubleOrNull() ?: 0.0
            if (ratio != null && count != null) {
                // For example, if subtract gives 400 from an input of 500 and a fee of 100, a
                // ratio of 2 and a count of 3 give 400*2*3/100 = 24 stars. ROUND_DOWN drops any
                // fraction, so 24.9 would also give 24.
                val givenStarsPrice = MoneyFormatter.subtract(amount, amountStar)
                return BigDecimal(BigDecimal(givenStarsPrice.toString()).multiply(BigDecimal(ratio.toString())).multiply(
                    BigDecimal(count.toString())).divide(BigDecimal(100))
                    .toDouble()).setScale(0, BigDecimal.ROUND_DOWN).toLong()
            }

        }

        return 0L
    }

    /**
     * Clears the preset choice and the typed amount from both the holder and the model. With an
     * empty input, calculateStars returns 0. The cast requires the context to be a
     * HousePrestoreActivity, or a ClassCastException follows.
     */
    private fun reset(context: Context, unitModel: PrestoreUnitModel) {
        selectedIndex = -1
        inputAmount = 0.0
        unitModel.inputValue = ""
        unitModel.inputDirty = false
        val canGiveStars = calculateStars(unitModel)
        unitModel.stars = canGiveStars
        updateStarTextView(unitModel, context)
        updateChooseView("", context, unitModel.expanded)
        (context as HousePrestoreActivity).recalculateTotal()
    }

    /**
     * Runs on every bind and rebuilds all views from the model. The listeners set here capture
     * this model, so they act on the unit that was bound last.
     */
    override fun setViewData(model: CardItem, context: Context) {
        // A focused field keeps its highlighted style; the focus listener manages that style while
        // the field is focused.
        if (!customEditText.isFocused) {
            inputCl.background = ContextCompat.getDrawable(context, R.drawable.bg_input_normal)
            customEditText.setHintTextColor(ContextCompat.getColor(context, CommonR.color.text_hint))
        }
        val unitHolder: PrestoreUnitHolder = model as PrestoreUnitHolder
        val unitModel = unitHolder.unitModel
        val cashItemList = unitModel.prestoreCashItem
        // Taken from the model so that a selection made before recycling is restored; with no
        // selected item it is -1.
        selectedIndex = cashItemList.indexOfFirst { it.isSelected }
        feeTypeTv.text = unitModel.feeTypeText
        // The balance is shown as "0" unless balanceText parses to a positive number.
        var balanceText = context.resources.getString(R.string.balance_amount).format("0")
        if (unitModel.balanceText.toDoubleOrNull() != null && unitModel.balanceText.toDouble() > 0) {
            balanceText = context.resources.getString(R.string.balance_amount)
                .format(unitModel.balanceText)
        }
        feeAmountTv.text = balanceText
        var feeText: String? = null
        if (unitModel.feeText.toDoubleOrNull() != null && unitModel.feeText.toDouble() > 0) {
            feeText = context.resources.getString(R.string.prestore_fee)
                .format(unitModel.feeText)
        }
        if (feeText.isNullOrEmpty()) {
            arrearsTv.visibility = View.GONE
        } else {
            arrearsTv.visibility = View.VISIBLE
            arrearsTv.text = feeText.toString()
        }
        updateStarTextView(unitModel, context)
        // The star row shows only when hasStars() is true and amountValue is positive.
        if (unitModel.hasStars()) {
            if (unitModel.amountValue > 0) {
                starCl.visibility = View.VISIBLE
            } else {
                starCl.visibility = View.GONE
            }
        } else {
            starCl.visibility = View.GONE
        }
        updateChooseView(unitModel.inputValue, context, unitModel.expanded)
        // A new layout manager and adapter are made on each bind, so the list always shows this
        // unit's prestoreCashItem.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val cashAdapter = CashAmountAdapter(context, cashItemList)
        recyclerView.adapter = cashAdapter
        // Decorations pile up on a reused RecyclerView, so one is added only the first time.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(PrestoreItemDecoration())
        }
        cashAdapter.setOnCashItemSelected { index ->
            if (customEditText.isFocused) {
                customEditText.clearFocus()
            }
            // While the watcher is attached, clearing the text fires it, and its empty-text path
            // calls reset before the chosen amount is applied below.
            customEditText.setText("")
            val item = unitModel.prestoreCashItem[index]
            // A selected item makes it the only selected one; otherwise the tap counts as
            // deselecting, and reset clears the amount.
            if (item.isSelected) {
                selectedIndex = index
                for (item1 in unitModel.prestoreCashItem) {
                    // A bounds guard so that an index outside the list deselects nothing.
                    if (!(selectedIndex < 0 || selectedIndex >= unitModel.prestoreCashItem.size)) {
                        if (unitModel.prestoreCashItem[selectedIndex] !== item1) {
                            item1.isSelected = false
                        }
                    }
                }
                inputCl.background = ContextCompat.getDrawable(context, R.drawable.bg_input_normal)
                unitTv.setTextColor(ContextCompat.getColor(context, R.color.text_unit_normal))

                updateChooseView(item.amount, context, unitModel.expanded)
                unitModel.inputValue = item.amount
                val canGiveStar = calculateStars(unitModel)
                unitModel.stars = canGiveStar
                updateStarTextView(unitModel, context)
                cashAdapter.notifyDataSetChanged()
            } else {
                reset(context, unitModel)
            }
            // While a chip amount or typed value is held, inputDirty stays true, so a later bind
            // clears the edit text instead of filling it.
            unitModel.inputDirty = unitModel.inputValue.isNotEmpty()
            (context as HousePrestoreActivity).recalculateTotal()
        }
        // Tapping the header toggles expanded on the model, so the state survives rebinding.
        upCl.setOnClickListener {
            unitModel.expanded = !unitModel.expanded
            updateChooseView(unitModel.inputValue, context, unitModel.expanded)
        }

        // The watcher from an earlier bind is kept in the tag and removed before setText.
        // Otherwise the text set below would run that old watcher against the unit it was bound
        // to.
        customEditText.tag?.run {
            if (this is TextWatcher) {
                customEditText.removeTextChangedListener(this)
            }
        }
        // The field refills with inputValue only when the value was typed (inputDirty false); a
        // held preset value leaves the field empty.
        if (!unitModel.inputDirty) {
            if (unitModel.inputValue.isNotEmpty()) {
                customEditText.setText(unitModel.inputValue)
            } else {
                customEditText.setText("")
            }
        } else {
            customEditText.setText("")
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                var amountString = p0.toString()
                var isValid = false
                if (amountString.contains(".")) {
                    // Keeps at most two decimals: "12.345" becomes "12.34". setText fires this
                    // watcher again with the shortened text.
                    if (amountString.length - 1 - amountString.indexOf(".") > 2) {
                        amountString = amountString.subSequence(0,amountString.indexOf(".") + 3).toString()
                        customEditText.setText(amountString)
                        customEditText.setSelection(amountString.length)
                    }
                }
                // A lone "." is replaced with "0.", with the cursor placed after it.
                if (amountString.trim().toString() == ".") {
                    customEditText.setText("0.")
                    customEditText.setSelection(2)
                }
                // A leading zero not followed by "." is cut to "0", so "05" becomes "0".
                if (amountString.startsWith("0") && amountString.trim().length > 1 && amountString[1] != '.') {
                    amountString = amountString.subSequence(0, 1).toString()
                    customEditText.setText(amountString.subSequence(0, 1))
                    customEditText.setSelection(1)
                }

                // Text that does not parse, including an empty field, skips this block and leads
                // to reset below.
                val inputAmount = amountString.toDoubleOrNull()
                if (inputAmount != null) {
                    this@PrestoreUnitViewHolder.inputAmount = inputAmount
                    // check input amount
                    if (inputAmount > "20000".toInt()) {
                        ToastUtils.show(context.resources.getString(R.string.amount_exceeds))
                        customEditText.setText("20000")
                        customEditText.setSelection(5)
                        unitModel.inputValue = "20000"
                    } else {
                        unitModel.inputValue = amountString
                    }
                    val canGiveStar = calculateStars(unitModel)
                    unitModel.stars = canGiveStar
                    updateStarTextView(unitModel, context)
                    (context as HousePrestoreActivity).recalculateTotal()
                    isValid = true
                }
                if (!isValid) {
                    reset(context, unitModel)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        }
        // The watcher is attached only after the bind-time setText above, so restoring the text
        // neither recalculates stars nor resets the model.
        customEditText.addTextChangedListener(watcher)
        customEditText.tag = watcher
        // Gaining focus highlights the field; if a preset was chosen, it deselects every item and
        // resets, so preset and typed amounts never apply together.
        customEditText.setOnFocusChangeListener { view, b ->
            if (b) {
                inputCl.background = ContextCompat.getDrawable(context, R.drawable.bg_input_focused)
                unitTv.setTextColor(ContextCompat.getColor(context, CommonR.color.text_highlight))
                if (selectedIndex != -1) {
                    selectedIndex = -1
                    for (item1 in unitModel.prestoreCashItem) {
                        item1.isSelected = false
                    }
                    recyclerView.adapter?.notifyDataSetChanged()
                    reset(context, unitModel)
                }
            } else {
                // On losing focus, the normal style returns only when the field is empty or the
                // last parsed amount was zero.
                if (customEditText.text.isEmpty() || inputAmount == 0.0) {
                        inputCl.background = ContextCompat.getDrawable(context, R.drawable.bg_input_normal)
                        unitTv.setTextColor(ContextCompat.getColor(context, R.color.text_unit_normal))
                }
            }
        }
    }
}
