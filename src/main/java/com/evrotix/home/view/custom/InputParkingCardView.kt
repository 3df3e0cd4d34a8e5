/*
 * Shows an eight-box parking-number input driven by an EditText with its cursor hidden and its
 * soft input turned off through InputHelper. Every text change copies the text into inputString
 * and redraws the boxes so that only the newest filled box uses the selected background. It then
 * reports the text to the InputCompleteListener and applies hints and colors for lengths 0, 1, 7
 * and 8. initViews runs from the constructor, so viewBinding is set before either listener setter
 * can be called.
 */
package com.evrotix.home.view.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import commonres.ColorRes
import commonres.DrawableIds
import databinding.InputParkingCardBinding
import homeres.LayoutRes
import homeres.StringRes
import keyboard.InputCompleteListener
import keyboard.InputHelper
import keyboard.ParkingInputListener

class InputParkingCardView : ConstraintLayout {
    /**
     * Delegates with defStyle 0, so both constructors reach initViews.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context!!, attributeSet, defStyle) {
        initViews()
    }

    lateinit var viewBinding: InputParkingCardBinding
    /**
     * Holds the latest EditText text; it stays null until the first change.
     */
    var inputString: String? = null

    private var inputCompleteListener: InputCompleteListener? = null

    /**
     * Boxes 0 to 7 in display order; the watcher indexes them by character position.
     */
    private lateinit var textViews: Array<TextView>

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        inputCompleteListener = listener
    }

    private fun initViews() {
        viewBinding = InputParkingCardBinding.bind(View.inflate(context, LayoutRes.inputParkingCard, this))
        textViews = arrayOf(
            viewBinding.tvChar1,
            viewBinding.tvChar2,
            viewBinding.tvChar3,
            viewBinding.tvChar4,
            viewBinding.tvChar5,
            viewBinding.tvChar6,
            viewBinding.tvChar7,
            viewBinding.tvChar8,
        )
        viewBinding.editText.isCursorVisible = false
        InputHelper.disableSoftInput(viewBinding.editText)
        addInputTextWatcher()
    }

    fun setParkingInputListener(listener: ParkingInputListener) {
        // The listener is stored as a tag on the EditText, keyed by the EditText's own id, so
        // anything reading it must use that id; a second call replaces the first listener.
        viewBinding.editText.setTag(viewBinding.editText.id, listener)
    }

    private fun addInputTextWatcher() {
        viewBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputString = s.toString()
                // For "AB", box 0 gets A and is then reset to normal when box 1 gets B and the
                // selected background, and boxes 2 to 6 are cleared. Box 7 is never cleared here,
                // so the hint set in the length-7 case can show; characters past the eighth are
                // not displayed.
                for (i in 0 until 8) {
                    if (i < inputString!!.length) {
                        if (i >= 1) {
                            textViews[i - 1].background =
                                ContextCompat.getDrawable(context, DrawableIds.inputBoxNormal)
                        }
                        textViews[i].text = inputString!![i].toString()
                        textViews[i].background = ContextCompat.getDrawable(context,DrawableIds.inputBoxSelected)
                    } else if (i != 7) {
                        textViews[i].text = ""
                        textViews[i].background =
                            ContextCompat.getDrawable(context, DrawableIds.inputBoxNormal)
                    }
                }
                // Lengths other than 0, 1, 7 and 8 keep whatever colors and text size the boxes
                // already had.
                inputString?.let {
                    inputCompleteListener?.onInputChanged(it)
                    when (it.length) {
                        0 -> {
                            // The loop has just cleared box 0, so an empty input shows the
                            // first-character hint in the hint color; length 1 restores the
                            // primary color for the typed character.
                            textViews[0].setTextColor(ContextCompat.getColor(context, ColorRes.textHint))
                            textViews[0].text = context.resources.getText(StringRes.firstCharHint)
                        }
                        1 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary))
                        }
                        // With seven characters box 7 is still empty, so it shows the
                        // last-character hint in smaller secondary text.
                        7 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary))
                            textViews[7].setTextColor(ContextCompat.getColor(context, ColorRes.textSecondary))
                            textViews[7].textSize = 12f
                            textViews[7].text = context.resources.getText(StringRes.lastCharHint)
                        }
                        // The eighth character replaces that hint, so box 7 goes back to the
                        // primary color and size 24.
                        8 -> {
                            textViews[0].setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary))
                            textViews[7].setTextColor(ContextCompat.getColor(context, ColorRes.textPrimary))
                            textViews[7].textSize = 24f
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    companion object
}
