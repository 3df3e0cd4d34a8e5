/*
 * Custom view that shows a parking card number as eight character boxes driven by one hidden
 * EditText. Each text change copies the text into the boxes, one character per box. Only the box
 * of the last typed character gets the focused background. It then tells inputCompleteListener
 * whether the input is long enough. At lengths 0, 1, 7 and 8 it also changes the first and last
 * boxes' hint text, colour and size. Only the EditText holds the state; the boxes are rebuilt from
 * it on every change.
 */
package com.belberio.module_parking.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import commonres.AppColorRes
import commonres.DrawableIds
import databinding.InputParkingCardBinding
import inpututil.InputUtils
import parkingres.LayoutRes
import parkingres.VerifyStrings

class InputParkingCardView : ConstraintLayout {

    lateinit var viewBinding: InputParkingCardBinding

    /**
     * Indexed 0 to 7 in screen order; filled once in initViews and read by index in the watcher.
     */
    private lateinit var textViews: Array<TextView?>

    /**
     * Holds the full EditText text after each change, even beyond eight characters; only this view
     * can set it.
     */
    var inputString: String? = null
        private set
    /**
     * Set by the host (AddParkingCardActivity assigns itself); when null, the length checks still
     * run but nobody is told.
     */
    var inputCompleteListener: InputCompleteListener? = null

    /**
     * Delegates with defStyle 0, so both constructors reach initViews.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context!!, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        // Inflates with this view as root, so the binding is made on this view itself.
        View.inflate(context, LayoutRes.inputParkingCard, this).also {
            viewBinding = InputParkingCardBinding.bind(it)
        }
        textViews = arrayOfNulls(CARD_CHAR_COUNT)
        textViews[0] = viewBinding.tvFirst
        textViews[1] = viewBinding.tvSecond
        textViews[2] = viewBinding.tvThird
        textViews[3] = viewBinding.tvFourth
        textViews[4] = viewBinding.tvFifth
        textViews[5] = viewBinding.tvSixth
        textViews[6] = viewBinding.tvSeventh
        textViews[7] = viewBinding.tvEighth
        // The EditText stays focusable but shows no cursor, and InputUtils.disableSoftInput is
        // applied before the watcher is attached.
        viewBinding.et.isCursorVisible = false
        InputUtils.disableSoftInput(viewBinding.et)
        setupTextWatcher()
    }

    private fun setupTextWatcher() {
        viewBinding.et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                inputString = viewBinding.et.text.toString()
                // Every box is rewritten on each change, so deleting a character resets boxes the
                // new text no longer reaches.
                for (index in 0 until CARD_CHAR_COUNT) {
                    if (index < inputString!!.length) {
                        // Clears the focused background on the previous box, so after the loop
                        // only the box of the last character is highlighted; for "ABC" only box 2
                        // keeps it.
                        if (index >= 1) {
                            textViews[index - 1]!!.background =
                                s0.a.d(context, DrawableIds.bgInputNormal)
                        }
                        textViews[index]!!.text = inputString!![index].toString()
                        textViews[index]!!.background = s0.a.d(context, DrawableIds.bgInputFocused)
                    } else if (index != CARD_CHAR_COUNT - 1) {
                        textViews[index]!!.text = ""
                        textViews[index]!!.background = s0.a.d(context, DrawableIds.bgInputNormal)
                    } else {
                        textViews[index]!!.background = s0.a.d(context, DrawableIds.bgInputNormal)
                    }
                }

                inputString?.let { str ->
                    // 字符串变化回调，此时字符串不一定满足车牌号格式，只需判断其长度更新界面即可
                    if (str.length >= CARD_CHAR_COUNT - 1) {
                        inputCompleteListener?.onInputComplete(str)
                    } else {
                        inputCompleteListener?.onInputIncomplete()
                    }
                    // Lengths 2 to 6 and above 8 change no styling beyond what the loop did.
                    when (str.length) {
                        0 -> {
                            textViews[0]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textDisabled
                                    )
                                )
                            // The loop just cleared box 0, so the first-character hint is written
                            // back in the colour from textDisabled.
                            textViews[0]!!.text = context.resources.getText(VerifyStrings.firstCharHint)
                        }
                        1 -> {
                            textViews[0]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textInput
                                    )
                                )
                        }
                        // At length 7, box 7 is empty, so it shows the last-character hint at 12sp
                        // in the colour from textHint.
                        7 -> { // 就绪状态
                            textViews[0]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textInput
                                    )
                                )
                            textViews[7]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textHint
                                    )
                                )
                            textViews[7]!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            textViews[7]!!.text = context.resources.getText(VerifyStrings.lastCharHint)
                        }
                        // At length 8 the loop has written the real eighth character over the
                        // hint, so box 7 goes back to the textInput colour at 24sp.
                        8 -> { // 选填项
                            textViews[0]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textInput
                                    )
                                )
                            textViews[7]!!
                                .setTextColor(
                                    s0.a.b(
                                        context, AppColorRes.textInput
                                    )
                                )
                            textViews[7]!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    companion object {
        /**
         * Must match the eight boxes bound in initViews; the completion threshold is derived from
         * it as 8 - 1 = 7.
         */
        private const val CARD_CHAR_COUNT = 8
    }
}
