/*
 * Fades a toolbar's background and its black title text by alpha, with the background starting
 * fully transparent.
 */
package ui.toolbar

import android.graphics.Color
import android.view.View
import android.widget.TextView

class ToolbarController(private val layoutToolbar: View, private val title: TextView) {
    init {
        // mutate() keeps these alpha changes off drawable state shared with other views.
        val bg = layoutToolbar.background.mutate()
        bg.alpha = 0
    }

    fun hideToolbar(resetTitle: Boolean) {
        layoutToolbar.background.alpha = 0
        if (resetTitle) {
            setTitleAlpha(Color.argb(0, 0, 0, 0))
        }
    }

    fun setTitleAlpha(alpha: Int) {
        title.setTextColor(Color.argb(alpha, 0, 0, 0))
    }
}
