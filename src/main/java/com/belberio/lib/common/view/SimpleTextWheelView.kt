/*
 * A vertical picker that draws a list of strings and highlights the one nearest the view's
 * vertical center, between two divider lines. Drags shift scrollOffset directly. On release, the
 * wheel either runs scrollTask, a per-frame fling with decaying speed, or snaps at once to the
 * nearest item. The selected index is always derived from scrollOffset by rounding.
 * onSelectedChanged fires only when that index differs from lastSelectedIndex. setItems and
 * setSelectedIndex move the offset without firing the callback.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.belberio.lib.common.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

class SimpleTextWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val items = mutableListOf<String>()
    private val visibleCount: Int
    private val itemHeight: Float
    /**
     * Rounded row height used for all offset and index math, while drawing uses the float
     * itemHeight.
     */
    private val itemHeightPx: Int
    private val textSize: Float
    private val lineWidth: Float
    private val selectedTextColor: Int
    private val lineColor: Int
    private val textColor: Int
    private var lastSelectedIndex = -1
    /**
     * Vertical shift in pixels: 0 centers item 0 and more negative values center later items, e.g.
     * with itemHeightPx 48 an offset of -96 centers item 2.
     */
    private var scrollOffset = 0f
    private var lastTouchY = 0f
    /**
     * Only the delta of the most recent move is kept; it alone seeds the fling velocity on
     * release.
     */
    private var lastDy = 0f
    private var isDragging = false
    var onSelectedChanged: ((Int) -> Unit)? = null
        set(value) {
            field = value
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val fontMetrics = Paint.FontMetrics()
    private var velocity = 0f

    // Fling animation: keeps scrolling with a decaying velocity, then snaps to the nearest item.
    private val scrollTask = object : Runnable {
        override fun run() {
            // Velocity is in pixels per frame and decays by 10% each frame, so a start of 60 stays
            // above the 20 threshold for 11 frames before snapping.
            if (abs(velocity) > 20f) {
                scrollOffset += velocity
                velocity *= 0.9f
                // Clamping stops the offset at either end but leaves velocity untouched, so frames
                // continue at the edge until it decays.
                clampOffset()
                invalidate()
                postOnAnimation(this)
            } else {
                snapToSelection()
            }
        }
    }

    init {
        val density = context.resources.displayMetrics.density
        // Unset attributes default to 5 visible rows, a 48dp row and 20dp text. The line width
        // never drops below 1px.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTextWheelView)
        visibleCount = ta.getInteger(R.styleable.SimpleTextWheelView_wheelVisibleCount, 5)
        itemHeight = ta.getDimension(R.styleable.SimpleTextWheelView_wheelItemHeight, 48f * density)
        itemHeightPx = itemHeight.roundToInt()
        textSize = ta.getDimension(R.styleable.SimpleTextWheelView_wheelTextSize, 20f * density)
        lineWidth = max(
            1f,
            ta.getDimension(R.styleable.SimpleTextWheelView_wheelLineWidth, 0.5f * density)
        )
        selectedTextColor = ta.getColor(
            R.styleable.SimpleTextWheelView_wheelSelectedTextColor,
            ContextCompat.getColor(context, R.color.theme_color)
        )
        lineColor = ta.getColor(
            R.styleable.SimpleTextWheelView_wheelLineColor,
            ContextCompat.getColor(context, R.color.divider_color)
        )
        ta.recycle()

        textColor = ContextCompat.getColor(context, R.color.text_h1)
        linePaint.strokeWidth = lineWidth
        linePaint.color = lineColor
    }

    private fun clampOffset() {
        if (items.isEmpty()) {
            return
        }
        // Allowed range is from -(lastIndex * itemHeightPx) to 0, e.g. 10 items of 48px give
        // -432..0.
        val max = (items.lastIndex.coerceAtLeast(0)) * itemHeightPx
        scrollOffset = scrollOffset.coerceIn(-max.toFloat(), 0f)
    }

    val selectedIndex: Int
        get() {
            if (items.isEmpty()) {
                return 0
            }
            return indexAtOffset()
        }

    // Index of the item currently closest to the center line.
    private fun indexAtOffset(): Int {
        // Rounds to the nearest row, e.g. with 48px rows an offset of -70 gives 1.46 → 1, and -73
        // gives 1.52 → 2.
        val raw = (-scrollOffset / itemHeightPx).roundToInt()
        return raw.coerceIn(0, items.lastIndex.coerceAtLeast(0))
    }

    private fun dispatchSelectionChange() {
        // Called on every move, so the callback fires as soon as the center passes the midpoint
        // between two rows.
        val index = indexAtOffset()
        if (index != lastSelectedIndex) {
            lastSelectedIndex = index
            onSelectedChanged?.invoke(index)
        }
    }

    private fun snapToSelection() {
        if (items.isEmpty()) {
            return
        }
        val index = indexAtOffset()
        // Aligns the chosen row exactly on the center so the next index calculation is exact.
        scrollOffset = -(index * itemHeightPx).toFloat()
        if (index != lastSelectedIndex) {
            lastSelectedIndex = index
            onSelectedChanged?.invoke(index)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val cx = width / 2f
        // The two lines bracket the central row slot.
        val top = height / 2f - itemHeight / 2f
        val bottom = height / 2f + itemHeight / 2f
        canvas.drawLine(0f, top, width.toFloat(), top, linePaint)
        canvas.drawLine(0f, bottom, width.toFloat(), bottom, linePaint)

        val cy = height / 2f
        // Half the visible count, at least 1, e.g. 5 rows give 2.
        val range = max(1, visibleCount / 2)
        val spacing = itemHeight
        for (i in items.indices) {
            val baseY = cy + spacing * i + scrollOffset
            // Rows more than range + 2 row heights from the center are skipped.
            if (baseY < cy - spacing * (range + 2) || baseY > cy + spacing * (range + 2)) continue
            val distance = abs(baseY - cy) / spacing
            // 1 at the center line, fading towards 0 at the edges
            val ratio = (1f - distance / (range + 1.2f)).coerceIn(0f, 1f)
            val text = items[i]
            if (text.isEmpty()) continue
            // Text scales from 55% to 100% of textSize; ratio 0.6875 gives about 86%.
            textPaint.textSize = textSize * (0.55f + 0.45f * ratio)
            // With range 2 this holds only within 0.384 rows of the center (0.12 × 3.2).
            if (ratio > 0.88f) {
                textPaint.color = selectedTextColor
                textPaint.alpha = 0xFF
                textPaint.typeface = Typeface.DEFAULT_BOLD
                textPaint.isFakeBoldText = true
            } else {
                textPaint.color = textColor
                textPaint.alpha = (36 + 190 * ratio).toInt().coerceIn(32, 220)
                textPaint.typeface = Typeface.DEFAULT
                textPaint.isFakeBoldText = false
            }
            textPaint.getFontMetrics(fontMetrics)
            // Ascent is negative, so this offset centers the glyph box vertically on baseY.
            val textY = baseY - (fontMetrics.ascent + fontMetrics.descent) / 2f
            canvas.drawText(text, cx, textY, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for visibleCount rows of height, subject to the parent's spec; width takes the spec
        // size as is.
        val desiredHeight = (itemHeight * visibleCount).toInt()
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(scrollTask)
                lastTouchY = event.y
                lastDy = 0f
                isDragging = true
                // Keeps the parent from taking over the vertical drag until release.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastTouchY
                lastDy = dy
                lastTouchY = event.y
                scrollOffset += dy
                clampOffset()
                dispatchSelectionChange()
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Guards against an up or cancel without a preceding down in this view.
                if (isDragging) {
                    // The last move delta is tripled, e.g. dy 10 gives 30 and flings, while dy 5
                    // gives 15 and snaps.
                    velocity = lastDy * 3f
                    if (abs(velocity) > 20f) {
                        postOnAnimation(scrollTask)
                    } else {
                        snapToSelection()
                    }
                }
                isDragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        scrollOffset = 0f
        // Set without invoking the callback, so the first notification comes only when the wheel
        // leaves item 0.
        lastSelectedIndex = 0
        invalidate()
    }

    fun setSelectedIndex(index: Int) {
        // Indexes out of range are ignored, and a valid one does not invoke onSelectedChanged.
        if (items.isEmpty() || index !in 0..<items.size) {
            return
        }
        scrollOffset = -(index * itemHeightPx).toFloat()
        lastSelectedIndex = index
        invalidate()
    }

    companion object
}
