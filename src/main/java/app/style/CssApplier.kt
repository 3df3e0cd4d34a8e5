/*
 * Applies style values from a CSS key map to a View. applyAll runs the background step first and
 * then applyOthers, and subclasses extend applyAll with their own steps.
 */
package app.style

import android.view.View
import com.belberio.lib.page.layout.CSSKey

/**
 *  View CSS applier.
 */
open class CssApplier(private val view: View) {
    /**
     * 解析 cssMap 并将支持的样式应用到 view。
     */
    open fun applyAll(css: Map<String, Any>) {
        applyBackgroundCss(css)
        applyOthers(css)
    }

    /**
     * 背景色
     */
    fun applyBackgroundCss(map: Map<String, Any>) {
        applyBackground(map)
    }

    /* ----------------------- 背景 ----------------------------------- */
    fun applyBackground(map: Map<String, Any>) {
        // Only a present background key changes the view. Its value is stringified, and an
        // unparseable color becomes black.
        map[CSSKey.Color.BACKGROUND.key]?.let {
            view.setBackgroundColor(parseColor(it.toString()))
        }
    }

    fun applyOthers(map: Map<String, Any>) {

    }
}
