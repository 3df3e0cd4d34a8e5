package com.evrotix.home.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HeightMatchesImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    // Measures with the width spec in both directions so the view stays square
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is never used, so any declared height is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
