/*
 * Wraps a status view and exposes chainable setters that each change its empty-state view in place
 * and return this. A typical chain is hideAll, setPageState, setMessage, setActionButton, then
 * resetState to display it. Because the changes land on the shared view, they persist across
 * wrappers and calls until something overwrites them. hideAll clears the buttons and title but
 * leaves the subtitle text as it was.
 */
package com.belberio.lib.common.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class StateViewController(private val stateView: app.stateview.StateViewController) {

    fun setIcon(@DrawableRes iconResId: Int): StateViewController {
        stateView.getEmptyView().iconView.setImageResource(iconResId)
        return this
    }

    /**
     * Uses the cancel button as the single action button and makes it visible; each call replaces
     * the earlier listener.
     */
    fun setActionButton(@StringRes textRes: Int, onClick: (View) -> Unit): StateViewController {
        with(stateView.getEmptyView().cancelButton) {
            visibility = View.VISIBLE
            setText(textRes)
            setOnClickListener {
                onClick(it)
            }
            return this@StateViewController
        }
    }

    fun setActionButton(text: String, onClick: (View) -> Unit): StateViewController {
        with(stateView.getEmptyView().cancelButton) {
            visibility = View.VISIBLE
            setText(text)
            setOnClickListener {
                onClick(it)
            }
            return this@StateViewController
        }
    }

    fun setMessage(@StringRes message: Int): StateViewController {
        stateView.getEmptyView().subtitleView.setText(message)
        return this
    }
    fun setMessage(message: String): StateViewController {
        stateView.getEmptyView().subtitleView.setText(message)
        return this
    }

    /**
     * Resets the icon to the EMPTY drawable through setPageState's default.
     */
    fun hideAll(): StateViewController {
        with(stateView.getEmptyView()) {
            cancelButton.visibility = View.GONE
            confirmButton.visibility = View.GONE
            titleView.visibility = View.GONE
            setPageState()
        }
        return this
    }

    /**
     * Needs the root's layout params to be MarginLayoutParams or the cast throws. The value is
     * truncated, so 12.7f becomes 12 px. Reassigning layoutParams makes the new margin take
     * effect.
     */
    fun setTopMargin(margin: Float){
        val root = stateView.getStateView().root
        val lp = root.layoutParams
        (lp as ViewGroup.MarginLayoutParams).topMargin = margin.toInt()
        root.layoutParams = lp
    }

    /**
     * Ends a chain by showing the configured empty view; it returns Unit, so nothing can follow
     * it.
     */
    fun resetState(){
        stateView.showEmptyView(null)
    }

    /**
     * Looks the icon up in the shared map, so a state with no entry shows the empty drawable.
     */
    fun setPageState(@PageState type: Int = PageState.EMPTY): StateViewController {
        stateView.getEmptyView().iconView.setImageResource(
            StateResourceMap.getInstance().getResource(type))
        return this
    }
}
