/*
 * Splits the text of one cursorless input field across eight single-character cells. Each edit
 * reaches the text watcher, which copies characters into cells, highlights the last filled cell
 * and reports the whole string to the input-complete listener. Hints, colors and the last cell's
 * text size are then switched by the current length. The constructor runs initViews first, because
 * the other members use the binding and cell array it sets.
 */
package com.belberio.lib.common.view.parking

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.FormBinding
import bindingadapter.InputCompleteListener
import bindingadapter.ParkingListener
import com.belberio.evrotix.R

class InputParkingCardView : ConstraintLayout {

    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(
        context!!,
        attributeSet,
        defStyle
    ) {
        initViews()
    }

    lateinit var viewBinding: FormBinding
    /**
     * Cells in display order, index 0 for tvCell1 through 7 for tvCell8. The watcher assumes
     * exactly eight.
     */
    private lateinit var textViews: Array<TextView>
    /**
     * Latest full text of etInput, updated by the watcher on every change.
     */
    var inputString: String? = null
    private var inputCompleteListener: InputCompleteListener? = null


    fun initViews() {
        // Inflates the layout attached to this view and binds it. The watcher is added last
        // because it reads both the binding and the cell array.
        viewBinding = FormBinding.bind(View.inflate(context, R.layout.input_parking_card, this))
        textViews = arrayOf(
            viewBinding.tvCell1, viewBinding.tvCell2, viewBinding.tvCell3,
            viewBinding.tvCell4, viewBinding.tvCell5, viewBinding.tvCell6,
            viewBinding.tvCell7, viewBinding.tvCell8
        )

        viewBinding.etInput.apply {
            isCursorVisible = false

            ParkingInputHelper.setup(this)

        }
        addTextWatcher()
    }

    fun setOnStateChangedListener(listener: ParkingListener) {
        viewBinding.etInput.run {
            // The listener is only stored as a tag on etInput under the field's own id, so it is
            // read back with getTag(id) on that field.
            setTag(id, listener)
        }
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        inputCompleteListener = listener
    }

    fun addTextWatcher() {
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                inputString = s.toString()
                // Only the first eight characters are shown. Resetting cell i-1 at each step
                // leaves only the last filled cell highlighted, e.g. "AB12" shows A, B, 1 and 2
                // with cell 3 selected and cells 4 to 6 blank.
                for (i in 0..7) {
                    if (i < inputString!!.length) {
                        if (i >= 1) {
                            textViews[i - 1].background = ContextCompat.getDrawable(context, R.drawable.cell_background)
                        }

                        textViews[i].text = inputString!![i].toString()
                        textViews[i].background = ContextCompat.getDrawable(context, R.drawable.cell_selected_background)
                    } else {
                        // Cell 7's text is not cleared here. Its hint or text is set by the length
                        // switch below.
                        if (i != 7) {
                            textViews[i].text = ""
                        }
                        textViews[i].background = ContextCompat.getDrawable(context, R.drawable.cell_background)
                    }
                }

                inputString?.let {
                    // Called on every change with the whole string, including empty and partial
                    // input.
                    inputCompleteListener?.onInputComplete(it)

                    // Lengths 2 to 6 and above 8 change no colors or sizes, so those keep what the
                    // last matching case set.
                    when (it.length) {
                        0 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, R.color.emptyHint))
                            textViews[0].text = context.resources.getText(R.string.firstCellHint)
                            textViews[7].setTextColor(ContextCompat.getColor(context, R.color.emptyHint))
                            textViews[7].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            textViews[7].text = context.resources.getText(R.string.lastCellHint)
                        }
                        1 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, R.color.filledText))
                        }

                        // Whatever cell 7 held, such as the old eighth character after a deletion,
                        // is replaced by the hint.
                        7 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, R.color.filledText))
                            textViews[7].setTextColor(ContextCompat.getColor(context, R.color.lastCellHint))
                            textViews[7].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            textViews[7].text = context.resources.getText(R.string.lastCellHint)
                        }
                        // No text is set here: the loop already put the eighth character in cell
                        // 7, and this case only restyles it at 24sp.
                        8 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, R.color.filledText))
                            textViews[7].setTextColor(ContextCompat.getColor(context, R.color.filledText))
                            textViews[7].setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

}
