/*
 * Extends the base applier for TextView. The base background step runs first, then font size, text
 * color and maximum lines, and each step is skipped when its key is absent.
 */
package app.style

import android.widget.TextView
import app.ixrevo.NumberValue
import com.belberio.lib.page.layout.CSSKey

/**
 * TextView 专用的 CSS 样式应用器，继承自 CssApplier。
 *
 *   - 文本大小
 *   - 文字颜色
 *   - 最大行数
 */
open class TextViewCssApplier(private val textView: TextView) : CssApplier(textView) {

    override fun applyAll(css: Map<String, Any>) {
        super.applyAll(css)
        applyFontSize(css)
        applyTextColor(css)
        applyMaxLines(css)
    }

    fun applyFontSize(map: Map<String, Any>) {
        val value = map[CSSKey.Text.FONT_SIZE.key] ?: return
        val size = NumberValue.create(value).toFloat(14f)
        // The TextView textSize setter reads this float as scaled pixels (sp), not raw pixels.
        textView.textSize = size
    }

    fun applyTextColor(map: Map<String, Any>) {
        val value = map[CSSKey.Color.FOREGROUND.key] ?: return
        // Uses the same parsing as the background, so a malformed color falls back to black.
        textView.setTextColor(parseColor(value.toString()))
    }

    fun applyMaxLines(map: Map<String, Any>) {
        val value = map[CSSKey.Text.NUMBER_OF_LINES.key] ?: return
        val lines = NumberValue.create(value).toInt(1)
        // Assigning maxLines caps how many lines the text may show.
        textView.maxLines = lines
    }
}
