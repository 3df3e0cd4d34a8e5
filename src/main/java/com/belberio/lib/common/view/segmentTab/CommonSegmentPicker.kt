/*
 * Hosts a FrameLayout whose child layout comes from CommonSegmentPickerBinding, inflated on first
 * use.
 */
package com.belberio.lib.common.view.segmentTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.CommonSegmentPickerBinding

/**
 * @Description 分段选择器
 */
class CommonSegmentPicker @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    companion object

    /**
     * Reading containerBinding the first time inflates the layout and attaches it to this frame,
     * so the child views exist only after that access.
     */
    val containerBinding by lazy {
        CommonSegmentPickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCurrentItem( index :Int){}


}
