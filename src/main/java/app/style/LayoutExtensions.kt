/*
 * Sets a View's padding from a layout's side rectangle, converting each side through dpToPx and
 * truncating it to whole pixels.
 */
package app.style

import android.view.View
import app.ixrevo.dpToPx
import com.belberio.lib.page.layout.Layout
import com.belberio.lib.page.layout.SideRect

fun View.applyLayoutPadding(layout: Layout?) {
    applySidePadding(layout?.sideRect)
}

fun View.applySidePadding(rect: SideRect?) {
    // A null layout or rect leaves the existing padding untouched.
    rect ?: return
    setPadding(
        dpToPx(rect.left).toInt(),
        dpToPx(rect.top).toInt(),
        dpToPx(rect.right).toInt(),
        dpToPx(rect.bottom).toInt()
    )
}
