/*
 * An edit text that shows a clear icon as its right compound drawable while it is focused and
 * non-empty, and empties the text when that icon is tapped. The view registers itself as both its
 * focus listener and its text watcher. Replacing either listener from outside stops the icon from
 * updating.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.belberio.evrotix.R

class ClearEditText @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context!!, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {
    private var clearIcon: Drawable? = null

    private var focused = false

    init {
        initClearIcon()
    }

    private fun initClearIcon() {
        // Index 2 is the right drawable, so one declared in the layout is reused; otherwise
        // ic_clear is loaded.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear)
        }
        // setCompoundDrawables draws using the bounds as given, so they must be set before the
        // icon is shown.
        clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)

        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }


    fun setClearIconVisible(isVisible: Boolean) {
        val right: Drawable? = if (isVisible) clearIcon else null
        // The left, top and bottom drawables are kept, so only the right slot changes.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            // While focused, every edit reloads ic_clear, replacing any drawable taken from the
            // layout.
            clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear)
            clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
            setClearIconVisible(text.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                val eventX = event.x
                // The hit zone is the strip between the end of the text area and the right
                // padding. With width 300, totalPaddingRight 60 and paddingRight 12, an x between
                // 240 and 288 clears.
                if (eventX > width - totalPaddingRight && eventX < width - paddingRight) {
                    // Clearing fires onTextChanged, which hides the icon because the text is now
                    // empty.
                    this.setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
