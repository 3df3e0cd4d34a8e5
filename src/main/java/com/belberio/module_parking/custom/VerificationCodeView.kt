/*
 * Six-slot code entry built from one EditText and six TextViews. Whatever is typed into the
 * EditText is moved into inputBuffer and the field is cleared, so the buffer, not the EditText,
 * holds the code. Each TextView shows one character. updateIndicator moves the EditText under the
 * next free slot. The delete key pops the last character. iVerify must be set through setVerifyIf1
 * before the sixth character arrives or delete is pressed, or the lateinit access throws.
 */
package com.belberio.module_parking.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import common.R as CommonR
import databinding.VerificationCodeViewBinding
import listener.VerificationListener
import parking.R

class VerificationCodeView : ConstraintLayout {
    private lateinit var binding: VerificationCodeViewBinding
    lateinit var iVerify: VerificationListener
    var editText: EditText? = null
    private val textViews: MutableList<TextView> = ArrayList()
    /**
     * Holds up to six typed characters, and textViews[i] mirrors inputBuffer[i].
     */
    private val inputBuffer = StringBuffer()

    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(
        context!!,
        attributeSet,
        defStyle
    ) {
        val inflateView = inflate(getContext(), R.layout.verification_code_view, this)
        binding = VerificationCodeViewBinding.bind(inflateView)
        editText = binding.input
        // The order added here sets the slot index, so tv1 shows the first character.
        textViews.add(binding.tv1)
        textViews.add(binding.tv2)
        textViews.add(binding.tv3)
        textViews.add(binding.tv4)
        textViews.add(binding.tv5)
        textViews.add(binding.tv6)


        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Calling setText("") runs this callback again with empty text, and this check
                // stops that second pass from doing anything.
                if (s.toString() != "") {
                    editText?.setText("")
                    // Once the buffer is full, new input is still cleared but thrown away.
                    if (inputBuffer.length < 6) {
                        // Only as many characters as free slots are taken. For example, with four
                        // stored, pasting "123" appends "12" and drops "3".
                        inputBuffer.append(s.toString(), 0, minOf(s.toString().length, 6 - inputBuffer.length))
                        updateIndicator(inputBuffer.length)
                        // When typing, the listener hears only a complete six-character code.
                        if (inputBuffer.length == 6) {
                            val code = inputBuffer.toString()
                            iVerify.onCodeChanged(code)
                        }
                        for (i in 0 until inputBuffer.length) {
                            if (i < 6) {
                                textViews[i].text = inputBuffer[i].toString()
                            }
                        }
                    }
                }
            }
        })

        // 监听删除键
        editText?.setOnKeyListener { v, keyCode, event ->
            onDeleteKey(v, keyCode, event)
        }
    }

    fun setVerifyIf1(iVerify: VerificationListener) {
        this.iVerify = iVerify
    }

    private fun onDeleteKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (inputBuffer.isNotEmpty()) {
                inputBuffer.delete(inputBuffer.length - 1, inputBuffer.length)
                if (inputBuffer.length < 6) {
                    // After a deletion the length names the slot just emptied. Going from 6 to 5,
                    // for example, clears textViews[5].
                    textViews[inputBuffer.length].text = ""
                }

            }
            // This runs even if the buffer was already empty, so the listener gets every delete,
            // "" included.
            updateIndicator(inputBuffer.length)
            val code = inputBuffer.toString()
            iVerify.onCodeChanged(code)
            // Consuming the key stops the EditText's own delete handling.
            return true  // 返回true，表示事件已被处理
        }
        return false  // 返回false，表示事件未被处理
    }

    private fun updateIndicator(index: Int) {
        // The EditText must carry MarginLayoutParams, or this cast throws.
        val params = editText?.layoutParams as ViewGroup.MarginLayoutParams
        when (index) {
            // When all six are filled, focus is dropped and the field is placed under the last
            // slot at step_width * 5 + last_offset.
            6 -> {
                editText?.setBackgroundColor(ContextCompat.getColor(context, CommonR.color.active_bg))
                editText?.clearFocus()
                val margin =
                    resources.getDimension(CommonR.dimen.step_width) * (index - 1) + resources.getDimension(
                        CommonR.dimen.last_offset
                    )
                params.marginStart = margin.toInt()
            }

            else -> {
                // Otherwise the field sits under slot index. With two characters stored, for
                // example, that is 2 * step_width + base_offset.
                editText?.setBackgroundColor(ContextCompat.getColor(context, CommonR.color.inactive_bg))
                val margin =
                    resources.getDimension(CommonR.dimen.step_width) * index + resources.getDimension(
                        CommonR.dimen.base_offset
                    )
                params.marginStart = margin.toInt()
            }
        }

        // The margin is only applied once the params are assigned back.
        editText?.layoutParams = params
        requestLayout()
    }

    companion object
}
