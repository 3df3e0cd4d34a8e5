/*
 * A six-slot code entry view. A hidden EditText takes each keystroke or paste, and the text is
 * moved into a buffer and the field is cleared. Each buffered character then shows in its own
 * TextView. Backspace trims the buffer and blanks the freed slot. After each change,
 * updateIndicator moves the field over the next empty slot, or tints and unfocuses it once all six
 * are filled. The listener must be set through setVerifyIf1 before any input, because it is used
 * on the sixth character and on every backspace.
 */
package com.belberio.evrotix.parking.custom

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

import app.parking.databinding.VerifyCodeBinding
import com.belberio.evrotix.R
import com.evrotix.login.view.VerifyListener

class VerificationCodeView: ConstraintLayout {
    private var binding : VerifyCodeBinding
    private val codeViews = mutableListOf<TextView>()
    var editText: EditText? = null
    /**
     * The only record of the entered code, since the EditText is emptied after each input.
     */
    private val inputBuffer = StringBuffer()
    lateinit var iVerify: VerifyListener

    constructor(context: Context?, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    /**
     * The slots are added in order, so codeViews[i] shows buffer index i.
     */
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int): super(context!!, attributeSet, defStyle){
        binding = VerifyCodeBinding.bind(View.inflate(this.context, R.layout.parking_verify_code, this))
        editText = binding.editText
        codeViews.add(binding.tv1)
        codeViews.add(binding.tv2)
        codeViews.add(binding.tv3)
        codeViews.add(binding.tv4)
        codeViews.add(binding.tv5)
        codeViews.add(binding.tv6)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Clearing the field below fires this watcher again with empty text, and this
                // return ends that second pass.
                if (editable.toString() == "") {
                    return
                }
                editText?.setText("")
                // Input that arrives with six characters already buffered is dropped, though the
                // field is still cleared.
                if (inputBuffer.length < 6) {
                    // Pasted text is cut to the free slots, so the buffer never goes past six.
                    // Only the first six characters are shown.
                    inputBuffer.append(editable.toString().take(6 - inputBuffer.length))
                    // Example: with four characters buffered, pasting "98765" appends only "98",
                    // which makes six and sends the full code to the listener.
                    updateIndicator(inputBuffer.length)
                    if (inputBuffer.length == 6) {
                        iVerify.onCodeChanged(inputBuffer.toString())
                    }
                    // All filled slots are redrawn from the buffer, so a pasted run lands in
                    // consecutive slots.
                    for (i in 0 until inputBuffer.length) {
                        if (i < 6) {
                            codeViews[i].text = inputBuffer[i].toString()
                        }
                    }
                }
            }
        })
        // Backspace removes the last entered digit
        editText?.setOnKeyListener(fun(view, keyCode, event): Boolean {
            // Only key-down is handled, so one press deletes one character; returning true
            // consumes it, and other keys go on to the EditText.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (inputBuffer.isNotEmpty()) {
                    inputBuffer.delete(inputBuffer.length - 1, inputBuffer.length)
                    if (inputBuffer.length < 6) {
                        // After deletion the buffer length equals the index of the vacated slot,
                        // e.g. going from 6 to 5 blanks codeViews[5].
                        codeViews[inputBuffer.length].text = ""
                    }
                }
                updateIndicator(inputBuffer.length)
                // The listener hears every backspace, even on an empty buffer, so it can react to
                // the code becoming incomplete.
                iVerify.onCodeChanged(inputBuffer.toString())
                return true
            }
            return false
        })
    }

    /**
     * Must be called before any input, or the first use of the lateinit iVerify throws.
     */
    fun setVerifyIf1(iVerify: VerifyListener){
        this.iVerify = iVerify
    }

    // Moves the hidden input field over the next empty slot
    private fun updateIndicator(length: Int){
        val layoutParams = editText?.layoutParams
        // The cast needs the parent to give the EditText margin layout params, or it throws
        // ClassCastException.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // When full, the field stays over the last slot instead of moving past it.
        if (length == 6){
            editText?.setBackgroundColor(ContextCompat.getColor(context, R.color.parking_code_filled))
            editText?.clearFocus()
            params.marginStart = (resources.getDimension(R.dimen.parking_ip_10) * (length - 1) + resources.getDimension(R.dimen.parking_ip_3)).toInt()
        } else {
            editText?.setBackgroundColor(ContextCompat.getColor(context, R.color.parking_white))
            // Each slot is one parking_ip_10 step, e.g. length 2 places the field two steps plus
            // parking_ip_2 in, over the third slot.
            params.marginStart = (resources.getDimension(R.dimen.parking_ip_10) * length + resources.getDimension(R.dimen.parking_ip_2)).toInt()
        }
        editText?.layoutParams = params
        requestLayout()
    }

    companion object
}
