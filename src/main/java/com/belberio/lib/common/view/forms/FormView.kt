/*
 * Abstract FrameLayout base for form fields whose subclasses supply the title, optional-label and
 * error TextViews. The three text properties write through to those views. Their getters read the
 * view text back, so they return null whenever a view is absent. Subclasses call loadAttributes
 * once their views exist, since a setter applied before then only stores the field.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.belberio.lib.common.R

/**
 * 表单控件的封装
 */
abstract class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Any of these may return null, in which case the matching setter only stores the value.
     */
    abstract fun errorView(): TextView?
    abstract fun optionalView(): TextView?
    abstract fun titleView(): TextView?

    var formTitle: CharSequence? = null
        set(value) {
            field = value
            titleView()?.apply { text = field }
        }
        get() = titleView()?.text

    var formOptional: CharSequence? = null
        set(value) {
            field = value
            // A null or empty value hides the view with GONE, and any other value shows it.
            optionalView()?.apply { visibility = if (field.isNullOrEmpty()) View.GONE else View.VISIBLE }
            optionalView()?.apply { text = field }
        }
        get() = optionalView()?.text

    var formError: CharSequence? = null
        set(value) {
            field = value
            errorView()?.apply { visibility = if (field.isNullOrEmpty()) View.GONE else View.VISIBLE }
            errorView()?.apply { text = field }
        }
        get() = errorView()?.text

    /**
     * Applies the title, optional and error texts declared in the XML attributes.
     */
    open fun loadAttributes(set: AttributeSet?) {
        // Only attributes that are present are applied, so unset ones leave the current text
        // alone. The typed array is recycled after reading.
        context.obtainStyledAttributes(
            set, R.styleable.FormViewStyleable
        ).apply {
            getString(R.styleable.FormViewStyleable_title)?.let { formTitle = it }
            getString(R.styleable.FormViewStyleable_optional)?.let { formOptional = it }
            getString(R.styleable.FormViewStyleable_error)?.let { formError = it }
            recycle()
        }
    }

}
