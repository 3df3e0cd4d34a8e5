/*
 * Placeholder view that inflates its binding into itself. It can set a tip string and an icon
 * above that string from resource ids given at construction. setTextTip replaces the string later,
 * leaving the icon as it is.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.binding.EmptyViewBinding

class EmptyView(context: Context, tipResId: Int? = null, tipIconResId: Int? = null) :
    FrameLayout(context) {

    val binding = EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        // Null ids keep whatever text and drawable the inflated layout already defines.
        if (tipResId != null) binding.tvTip.setText(tipResId)
        if (tipIconResId != null) binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(
            null,
            ResourcesCompat.getDrawable(resources, tipIconResId, null), // 设置在顶部
            null,
            null
        )
    }

    fun setTextTip(@StringRes tipResId: Int) {
        binding.tvTip.setText(tipResId)
    }
}
