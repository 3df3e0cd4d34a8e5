/*
 * Binds one prestore combination card, which has a collapsible header, a list of fee items, a
 * horizontal row of cash amount blocks and a free month input. Both the blocks and the input end
 * in applySelection. It writes the chosen month into every fee item, sums their points, stores the
 * result on the PrestoreCombineUnitModel and asks the hosting HousePrestoreActivity to
 * recalculate. A block choice and a typed month exclude each other: picking a block clears the
 * input, and focusing the input deselects every block. Selection state lives on the model, so
 * setViewData rebuilds adapters and listeners on each bind.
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
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.evrotix.payment.R
import com.evrotix.payment.adapter.CashAmountAdapter
import com.evrotix.payment.adapter.PrestoreFeeItemAdapter
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel
import com.evrotix.payment.view.HousePrestoreActivity
import com.evrotix.payment.view.PrestoreItemDecoration
import base.BaseCardViewHolder
import card.CardItem
import utils.MoneyFormatter
import utils.ToastUtils

/**
 * setViewData expects a PrestoreCombineUnitHolder item and a HousePrestoreActivity context, and
 * both casts fail on anything else.
 */
class PrestoreCombineUnitViewHolder(mItemView: View) : BaseCardViewHolder<CardItem>(mItemView) {

    lateinit var headCl: ConstraintLayout
    lateinit var inputCl: ConstraintLayout
    lateinit var starCl: ConstraintLayout
    lateinit var chosenTotalAmountTv: TextView
    lateinit var contentGroup: Group
    lateinit var titleTv: TextView
    lateinit var feeCombineTv: TextView
    lateinit var arrowIv: ImageView
    lateinit var prestoreFeeRv: RecyclerView
    lateinit var prestoreCashRv: RecyclerView
    lateinit var customEditText: EditText
    lateinit var totalInputAmount: TextView
    lateinit var questionImageView: ImageView
    /**
     * Index of the cash block chosen last, or -1 when no block is chosen or the month input has
     * taken over.
     */
    private var selectedPosition: Int = -1

    /**
     * Every lateinit view is assigned only here, so this must run before setViewData touches any
     * of them.
     */
    override fun findView() {
        headCl = getViewById(R.id.cl_head) as ConstraintLayout
        inputCl = getViewById(R.id.cl_input) as ConstraintLayout
        starCl = getViewById(R.id.cl_star) as ConstraintLayout
        chosenTotalAmountTv = getViewById(R.id.chosen_total_amount) as TextView
        contentGroup = getViewById(R.id.content) as Group
        titleTv = getViewById(R.id.title) as TextView
        feeCombineTv = getViewById(R.id.tv_combine) as TextView
        arrowIv = getViewById(R.id.iv_arrow) as ImageView
        prestoreFeeRv = getViewById(R.id.prestore_rv) as RecyclerView
        prestoreCashRv = getViewById(R.id.hp_cash_rv) as RecyclerView
        customEditText = getViewById(R.id.et_input) as EditText
        totalInputAmount = getViewById(R.id.tv_input_amount) as TextView
        questionImageView = getViewById(R.id.iv_question) as ImageView
    }

    private fun applySelection(
        context: Context,
        months: Int,
        displayAmount: String?,
        unitModel: PrestoreCombineUnitModel
    ) {
        // Relies on the PrestoreFeeItemAdapter installed by setViewData, and the cast fails if
        // another adapter is set.
        val feeAdapter = prestoreFeeRv.adapter as PrestoreFeeItemAdapter
        val items = feeAdapter.data
        var calculateTotalAmount = 0L
        // Each item's pointsEarnAmount is read after its month is written. For example, two items
        // earning 30 and 50 give 80. Passing 0 months with a null amount is the reset used when
        // nothing is chosen.
        items.forEach { feeItemModel ->
            feeItemModel.month = months
            calculateTotalAmount += feeItemModel.pointsEarnAmount
        }
        feeAdapter.notifyDataSetChanged()

        // 传递数据 & 更新状态
        unitModel.chosenAmount = displayAmount
        unitModel.totalPointsEarnAmount = calculateTotalAmount

        // 更新 chosenTotalAmount 文字
        updateChosenAmount(
            context,
            unitModel.isExpand,
            unitModel.chosenAmount
        )

        // 调用统计全局修改
        (context as HousePrestoreActivity).recalculateTotal()
    }

    private fun updateChosenAmount(context: Context, isExpand: Boolean, chosenDisplayStr: String?) {
        // INVISIBLE rather than GONE keeps the text's space in the header, so the header does not
        // reflow when toggling.
        if (isExpand) {
            // 展开状态：隐藏右侧文字
            chosenTotalAmountTv.visibility = View.INVISIBLE
        } else {
            // 收起状态
            chosenTotalAmountTv.visibility = View.VISIBLE
            // Null or empty is what applySelection stores on reset, so it shows the not-chosen
            // text in the muted color.
            if (chosenDisplayStr.isNullOrEmpty()) {
                // 未选择
                chosenTotalAmountTv.text = context.resources.getText(R.string.cash_amount_not_chosen)
                chosenTotalAmountTv.setTextColor(ContextCompat.getColor(context, R.color.unchosen_amount_text))
            } else {
                // 已选择
                chosenTotalAmountTv.text = String.format(
                    context.resources.getString(R.string.choose_cash_amount),
                    chosenDisplayStr
                )
                chosenTotalAmountTv.setTextColor(ContextCompat.getColor(context, R.color.highlight_text))
            }
        }
    }

    private fun updateExpandState(context: Context, unitModel: PrestoreCombineUnitModel) {
        // 无论展开还是收起，都需要手动调用，以触发显示逻辑
        updateChosenAmount(context, unitModel.isExpand, unitModel.chosenAmount)

        // Expanded shows the content group and hides the fee summary, and collapsed does the
        // reverse. The arrow rotation follows the same flag.
        if (unitModel.isExpand) {
            feeCombineTv.visibility = View.GONE

            // 只隐藏 feeCombineTv，显示 Group 控制的内容区域
            contentGroup.visibility = View.VISIBLE
            arrowIv.rotation = 0f // 箭头朝上 (展开状态)
        } else {
            feeCombineTv.visibility = View.VISIBLE

            // 隐藏 Group 控制的内容区域
            contentGroup.visibility = View.GONE
            arrowIv.rotation = 180f // 箭头朝下 (收起状态)
        }
    }

    /**
     * Hides the typed total and applies the empty selection, which puts every fee item back to
     * month 0.
     */
    private fun resetTotalInput(context: Context, unitModel: PrestoreCombineUnitModel) {
        totalInputAmount.visibility = View.GONE
        applySelection(context, 0, null, unitModel)
    }

    override fun setViewData(model: CardItem, context: Context) {
        // 当 ViewHolder 复用的时候，要检查是否还是焦点，如果焦点是false，重置状态
        if (!customEditText.isFocused) {
            totalInputAmount.visibility = View.GONE
            inputCl.background = ContextCompat.getDrawable(context, R.drawable.input_normal_bg)
            customEditText.setHintTextColor(ContextCompat.getColor(context, R.color.hint_text))
        }

        // Must follow the focus check above only in that the check reads view state, not model
        // state. The model is what survives recycling.
        val unitModel = (model as PrestoreCombineUnitHolder).combineUnitModel

        // The listener is replaced on every bind, so it always flips the model bound last. The new
        // state is redrawn immediately.
        headCl.setOnClickListener { view ->
            unitModel.isExpand = !unitModel.isExpand
            updateExpandState(context, unitModel)
        }

        titleTv.text = unitModel.title
        feeCombineTv.text = unitModel.feeCombine
        updateExpandState(context, unitModel)

        prestoreFeeRv.layoutManager = LinearLayoutManager(context)
        // Each bind creates a fresh adapter over this model's fee items, and applySelection later
        // updates those same items through it.
        val feeItemAdapter = PrestoreFeeItemAdapter()
        feeItemAdapter.setNewInstance(unitModel.prestoreItem)
        prestoreFeeRv.adapter = feeItemAdapter

        if (unitModel.showStar) {
            starCl.visibility = View.VISIBLE
        } else {
            starCl.visibility = View.GONE
        }

        fun showInfoDialog(view: View) {
            MaterialDialog(context).show {
                title(text = context.resources.getString(R.string.question_dialog_title))
                message(text = unitModel.tipContent)
                positiveButton(text = context.resources.getString(R.string.question_dialog_positive))
            }
        }
        questionImageView.setOnClickListener { view ->
            showInfoDialog(view)
        }


        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        prestoreCashRv.layoutManager = linearLayoutManager
        val cashAdapter = CashAmountAdapter(
            context,
            unitModel.prestoreCashItem
        )
        prestoreCashRv.adapter = cashAdapter

        // 点击金额block时，传递数据
        cashAdapter.setOnItemSelected { position: Int ->
            if (customEditText.isFocused) {
                customEditText.clearFocus()
            }
            // Clearing the text goes through the attached watcher, which can reset the selection.
            // That is why it runs before applySelection below, so the block's month and amount are
            // what remain.
            customEditText.setText("")
            val model = unitModel.prestoreCashItem[position]
            // The tapped item's flag picks the branch. True makes it the only selected block, and
            // false means it was tapped off and the card returns to no selection.
            model.isSelected.let {
                if (model.isSelected) {
                    selectedPosition = position
                    unitModel.prestoreCashItem.forEach { item ->
                        if (selectedPosition >= 0 && selectedPosition < unitModel.prestoreCashItem.size) {
                            // Compared by identity, so only the chosen object stays selected even
                            // if another item is equal to it.
                            if (unitModel.prestoreCashItem[selectedPosition] !== item) {
                                item.isSelected = false
                            }
                        }
                    }
                    // 输入框还原
                    inputCl.background = ContextCompat.getDrawable(context, R.drawable.input_normal_bg)
                    customEditText.setHintTextColor(ContextCompat.getColor(context, R.color.hint_text))

                    applySelection(context, model.month, model.amount, unitModel)
                    cashAdapter.notifyDataSetChanged()
                } else {
                    selectedPosition = -1
                    // item未被选中，需要显示原始文案
                    applySelection(context, 0, null, unitModel)
                }
            }
        }

        // The RecyclerView is reused across binds, so the decoration is added only once instead of
        // stacking on each bind.
        if (prestoreCashRv.itemDecorationCount == 0) {
            prestoreCashRv.addItemDecoration(
                PrestoreItemDecoration()
            )
        }

        // 先移除旧的监听器
        (customEditText.tag)?.let { oldWatcher ->
            if (oldWatcher is TextWatcher) {
                customEditText.removeTextChangedListener(oldWatcher)
            }
        }

        // The saved month is restored while no watcher is attached, so it does not rerun
        // applySelection. The new watcher is added only afterwards.
        if (unitModel.inputMonth > 0) {
            customEditText.setText("${unitModel.inputMonth}")
        } else {
            customEditText.setText("")
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 更新总价
                val inputMonth = s.toString().toIntOrNull()
                if (inputMonth != null) {
                    var inputNum = inputMonth
                    // For example, typing 120 shows the toast, replaces the text with 99 and
                    // charges 99 months. The replacement re-enters this watcher with 99, which
                    // applies the same result.
                    if (inputNum > 99) {
                        ToastUtils.show(context.resources.getString(R.string.month_input_over_limit))
                        customEditText.setText("99")
                        // 光标停在99后面
                        customEditText.setSelection(2)
                        inputNum = 99
                    }
                    unitModel.inputMonth = inputNum
                    // The total is months times unitPrice. Its formatted form is both the chosen
                    // amount on the model and the text shown under the input.
                    val commaStr = inputNum * unitModel.unitPrice
                    val calculateTotalAmount: String = MoneyFormatter.format(commaStr)
                    applySelection(context, inputNum, calculateTotalAmount, unitModel)
                    totalInputAmount.text = "${calculateTotalAmount}元"
                    totalInputAmount.visibility = View.VISIBLE
                } else {
                    // 输入框被清空时，应重置
                    unitModel.inputMonth = 0
                    // Clearing the input stores 0 months so a later rebind leaves the field empty.
                    resetTotalInput(context, unitModel)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        customEditText.addTextChangedListener(textWatcher)
        // 将监听器存入 Tag，以便下次复用时移除
        customEditText.tag = textWatcher
        // Gaining focus takes over from the blocks, and losing focus decides whether the focused
        // style stays.
        customEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Resets only when some block is selected, so refocusing a field that already
                // holds a typed month keeps its total.
                if (unitModel.prestoreCashItem.any { it.isSelected }) {
                    selectedPosition = -1
                    unitModel.prestoreCashItem.forEach { item ->
                        item.isSelected = false
                    }
                    prestoreCashRv.adapter?.notifyDataSetChanged()
                    // 调用 ViewHolder 的重置方法
                    resetTotalInput(context, unitModel)
                }
                inputCl.background = ContextCompat.getDrawable(context, R.drawable.input_focused_bg)
                customEditText.setHintTextColor(ContextCompat.getColor(context, R.color.highlight_text))
            } else {
                // 输入框失去焦点，得判断输入内容是否为空，如果为空恢复原状
                val inputText = customEditText.text
                // Empty or zero input goes back to the normal style, while a positive month keeps
                // the focused look.
                if (inputText.isEmpty() || inputText.toString().toInt() == 0) {
                    inputCl.background = ContextCompat.getDrawable(context, R.drawable.input_normal_bg)
                    customEditText.setHintTextColor(ContextCompat.getColor(context, R.color.hint_text))
                }
            }
        }
    }
}
