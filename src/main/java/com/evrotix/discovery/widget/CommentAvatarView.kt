/*
 * A FrameLayout that inflates a TopicTagBinding into itself. It passes a level and a text key into
 * that binding, and the level also sets how far the view is indented.
 */
package com.evrotix.discovery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.discovery.binding.TopicTagBinding
import app.util.AppInfoUtil

class CommentAvatarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val viewBinding: TopicTagBinding by lazy {
        TopicTagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var level: Int = 1
        set(value) {
            field = value
            viewBinding.count = value
            (layoutParams as MarginLayoutParams).apply {
                // Level 1 gets a 20dp start margin and every other level gets 55dp. The cast needs
                // the view to already have MarginLayoutParams from a parent, so level must be set
                // after the view is attached to that parent.
                marginStart = AppInfoUtil.dp2px(context, if (value == 1) 20f else 55f)
                width = LayoutParams.WRAP_CONTENT
                height = LayoutParams.WRAP_CONTENT
            }
        }

    var avatarKey: String? = null
        set(value) {
            field = value
            viewBinding.text = field
        }

    init {
        initView()
    }

    fun initView() {
        viewBinding.executePendingBindings()
    }
}
