/*
 * A FrameLayout that inflates an icon-and-label binding and fills it from a PostButton. The button
 * code picks the icon, and buttonPrompt becomes the label.
 */
package com.evrotix.discovery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.discovery.binding.IconLabelBinding
import com.belberio.lib.common.model.PostButton
import com.evrotix.discovery.DrawableIds

class PostButtonView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val viewBinding: IconLabelBinding by lazy {
        IconLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var postButton: PostButton? = null
        set(value) {
            field = value
            // Setting null skips the whole update, so the previous icon and label stay on screen.
            postButton?.run {
                // Codes 1, 3 and 4 map to the share, comment and more icons. Any other code, for
                // example 2, gives 0, which clears the icon and loads no resource.
                val resId = when (buttonCode) {
                    1 -> DrawableIds.iconShare
                    3 -> DrawableIds.iconComment
                    4 -> DrawableIds.iconMore
                    else -> 0
                }
                if (resId != 0) {
                    viewBinding.icon = ResourcesCompat.getDrawable(resources, resId, null)
                } else {
                    viewBinding.icon = null
                }
                viewBinding.setLabel(buttonPrompt)
            }
        }

    init {
        initView()
    }

    fun initView() {
        viewBinding.executePendingBindings()
    }

}
