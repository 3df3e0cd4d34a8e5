/*
 * Renders a view and its children in grayscale by giving it a hardware layer whose shared paint
 * filters colors through a zero-saturation matrix.
 */
package com.belberio.lib.common.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object GrayscaleHelper {

    private var grayscaleMatrix = ColorMatrix().apply {
        setSaturation(0f) // 完全去除色彩信息
    }

    private var grayPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(grayscaleMatrix) // 创建灰色画笔
    }

    fun applyGrayscale(view: View) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
    }
}
