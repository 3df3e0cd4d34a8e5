package com.belberio.lib.common.view.alphaSideBar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The letter index beside a list: one row per letter; tapping a letter marks it (selected colour and
 * indicator background) and tells the listener which letter was chosen.
 */
class AlphaChooseSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: ((String?) -> Unit)? = null
    private var textColor = 0xFF616161.toInt()
    private var selectTextColor = 0xFF1E88E5.toInt()
    private var indicator: Drawable? = null
    private var selected: TextView? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /** Shows the letters; with withTop a "top" entry (scroll to the first row) comes first. */
    fun setAlphaList(letters: List<String>, withTop: Boolean) {
        removeAllViews()
        selected = null
        (if (withTop) listOf("top") + letters else letters).forEach { letter ->
            addView(TextView(context).apply {
                text = if (letter == "top") "↑" else letter
                gravity = Gravity.CENTER
                setPadding(12, 2, 12, 2)
                setTextColor(textColor)
                setOnClickListener { choose(this, letter) }
            })
        }
    }

    private fun choose(view: TextView, letter: String) {
        selected?.apply { setTextColor(textColor); background = null }
        selected = view.apply { setTextColor(selectTextColor); background = indicator }
        listener?.invoke(letter)
    }

    fun setAlphaChooseSideBarListener(listener: (String?) -> Unit) {
        this.listener = listener
    }

    fun setTextColor(@ColorRes color: Int) {
        textColor = ContextCompat.getColor(context, color)
    }

    fun setSelectTextColor(@ColorRes color: Int) {
        selectTextColor = ContextCompat.getColor(context, color)
    }

    fun setChooseIndicatorBg(drawable: Drawable?) {
        indicator = drawable
    }
}
