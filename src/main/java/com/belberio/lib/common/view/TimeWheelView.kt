package com.belberio.lib.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Two wheels side by side for a time range: the start hours on the left, the end hours on the right
 * (each end row followed by its mark, such as a next-day label). Only a change on the left wheel is
 * reported; both chosen rows can be read back.
 */
class TimeWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val leftWheel = SimpleTextWheelView(context)
    private val rightWheel = SimpleTextWheelView(context)
    private var leftIndex = 0
    private var rightIndex = 0
    private var onLeftSelectedChanged: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        addView(leftWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightWheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        leftWheel.onSelectedChanged = { index ->
            leftIndex = index
            onLeftSelectedChanged?.invoke(index)
        }
        rightWheel.onSelectedChanged = { index -> rightIndex = index }
    }

    fun setLeftItems(items: List<String>) {
        leftWheel.setItems(items)
        leftIndex = 0
    }

    fun setRightItems(labels: List<String>, marks: List<String>) {
        rightWheel.setItems(labels.mapIndexed { i, label -> label + marks.getOrElse(i) { "" } })
        rightIndex = 0
    }

    fun setLeftSelected(index: Int) {
        leftWheel.setSelectedIndex(index)
        leftIndex = index
    }

    fun setRightSelected(index: Int) {
        rightWheel.setSelectedIndex(index)
        rightIndex = index
    }

    fun setOnLeftSelectedChanged(listener: (Int) -> Unit) {
        onLeftSelectedChanged = listener
    }

    fun getLeftSelectedIndex(): Int = leftIndex

    fun getRightSelectedIndex(): Int = rightIndex
}
