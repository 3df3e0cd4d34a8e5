/*
 * Collects a six-character code from a hidden EditText and shows one character in each of six
 * TextViews. Every edit is moved into codeBuffer and the field is cleared at once, so the EditText
 * only serves as the input source. The delete key removes the last buffered character. After each
 * change, onCodeLengthChanged recolours the EditText and shifts it to mark the next slot. The
 * listener must be set through setVerifyIf1 before any input, because both handlers call it.
 */
package com.evrotix.login.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.belberio.evrotix.R
import ui.binding.VerificationCodeBinding

class VerificationCodeView : ConstraintLayout {
    private lateinit var binding: VerificationCodeBinding
    private val textViews: MutableList<TextView> = mutableListOf()
    /**
     * Holds the entered code, never more than six characters; textViews[i] shows codeBuffer[i].
     */
    private val codeBuffer: StringBuffer = StringBuffer()
    /**
     * Receives the code once it reaches six characters, and the current code after every delete
     * key press.
     */
    lateinit var iVerify: VerifyListener
    var editText: EditText? = null

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        binding = VerificationCodeBinding.bind(
            inflate(
                getContext(),
                R.layout.view_verification_code,
                this
            )
        )
        editText = binding.etCode
        // The order of these adds sets the slot index, so tv1 shows the first character.
        textViews.add(binding.tv1)
        textViews.add(binding.tv2)
        textViews.add(binding.tv3)
        textViews.add(binding.tv4)
        textViews.add(binding.tv5)
        textViews.add(binding.tv6)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the field below calls this method again with empty text, and this check
                // makes that second call do nothing.
                if (p0.toString() != "") {
                    editText?.setText("")
                    // Once six characters are held, further input is dropped. For example, buffer
                    // "12" plus pasted "34567" takes four characters, giving "123456".
                    if (codeBuffer.length < 6) {
                        // The edited text is appended up to six characters in total, so a paste can
                        // add several characters at once.
                        codeBuffer.append(p0.toString().take(6 - codeBuffer.length))
                        //位数更新
                        onCodeLengthChanged(codeBuffer.length)
                        if (codeBuffer.length == 6) iVerify.onCodeChanged(codeBuffer.toString())
                        for (i in 0 until codeBuffer.length) {
                            if (i < 6) textViews[i].setText(codeBuffer[i].toString())
                        }
                    }
                }
            }
        })
        // The field is kept empty, so deletions cannot come through the text watcher and are
        // caught as key events here; returning true consumes the key.
        editText?.setOnKeyListener { _, p1, p2 ->
            if (p1 == KeyEvent.KEYCODE_DEL && p2.action == KeyEvent.ACTION_DOWN) {
                // 按下的是删除键
                if (codeBuffer.isNotEmpty()) {
                    codeBuffer.delete(codeBuffer.length - 1, codeBuffer.length)
                    // After removing one character, the slot at the new length is the one that
                    // showed it.
                    if (codeBuffer.length < 6) textViews[codeBuffer.length].setText("")
                }
                onCodeLengthChanged(codeBuffer.length)
                iVerify.onCodeChanged(codeBuffer.toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    //位数更新时执行，移动指示位；满6位时隐藏键盘
    private fun onCodeLengthChanged(length: Int) {
        // The cast expects the EditText's parent to give it margin layout params.
        val layoutParams = editText?.layoutParams as ViewGroup.MarginLayoutParams
        if (length == 6) {
            editText?.setBackgroundColor(ContextCompat.getColor(context, R.color.codeComplete))
            editText?.clearFocus()
            KeyboardUtils.hideSoftInput(this)
            layoutParams.marginStart =
                (resources.getDimension(R.dimen.codeItemSpacing) * (length - 1) + resources.getDimension(
                    R.dimen.codeCompleteOffset
                )).toInt()
        } else {
            editText?.setBackgroundColor(ContextCompat.getColor(context, R.color.codeInputting))
            layoutParams.marginStart =
                (resources.getDimension(R.dimen.codeItemSpacing) * length + resources.getDimension(R.dimen.codeInputOffset)).toInt()
        }
        // The changed params are assigned back and a layout is requested so that the new margin is
        // applied.
        editText?.layoutParams = layoutParams
        requestLayout()
    }

    fun setVerifyIf1(iVerify: VerifyListener) {
        this.iVerify = iVerify
    }

    companion object
}
