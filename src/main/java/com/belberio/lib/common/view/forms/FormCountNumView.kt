/*
 * A counter field with plus and minus buttons that keeps countNum between numMin and numMax. Each
 * step updates the shown number and the icon states and reports the change through selectCallback.
 * The starting count and both bounds come from XML attributes when the view is built.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import databinding.InfoHeaderBinding
import com.belberio.evrotix.R
import app.util.ToastUtil

class FormCountNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var countNum = 0
    var numMax = 99
    var numMin = 0

    var selectCallback: ((Int, Int) -> Unit)? = null

    private val binding: InfoHeaderBinding =
        InfoHeaderBinding.bind(View.inflate(context, R.layout.form_count_num_view, null))

    init {
        addView(binding.root)
        binding.plusView.setOnClickListener { onIncrementClick(it) }
        binding.minusView.setOnClickListener { onDecrementClick(it) }
        applyAttributes(attrs)
    }

    /**
     * At or below the minimum the tap is ignored silently. Otherwise the callback receives the new
     * count and -1 as the step.
     */
    private fun onDecrementClick(view: View) {
        if (countNum > numMin) {
            countNum--
            binding.countText.text = countNum.toString()
            binding.minusIcon.isEnabled = countNum != numMin
            binding.plusIcon.isEnabled = countNum < numMax
            selectCallback?.invoke(countNum, -1)
        }
    }

    /**
     * At the maximum a toast is shown instead of changing the value. Example: with numMax 9 and
     * count 8, one tap sets the count to 9, disables the plus icon and calls back with (9, 1).
     */
    private fun onIncrementClick(view: View) {
        if (countNum >= numMax) {
            ToastUtil.showToastWithDetail(
                "最大值为$numMax"
            )
        } else {
            countNum++
            binding.countText.text = countNum.toString()
            binding.plusIcon.isEnabled = countNum != numMax
            binding.minusIcon.isEnabled = countNum > numMin
            selectCallback?.invoke(countNum, 1)
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormCountNumView)

        countNum = typedArray.getInteger(R.styleable.FormCountNumView_countNum, 0)
        // Without the attribute, the maximum becomes 9, replacing the field's initial value of 99.
        numMax = typedArray.getInteger(R.styleable.FormCountNumView_numMax, 9)
        numMin = typedArray.getInteger(R.styleable.FormCountNumView_numMin, 0)

        typedArray.recycle()

        binding.countText.text = countNum.toString()
    }
}
