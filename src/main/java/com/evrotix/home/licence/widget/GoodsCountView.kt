/*
 * A counter widget that inflates GoodsCountBinding into itself and binds it to its own
 * GoodsCounterView, whose LiveData name and count drive the layout. The lifecycle owner is
 * attached in onAttachedToWindow, so LiveData changes reach the views only after attachment. The
 * static bind posts a name and, in audit mode, restyles the label and stretches the widget to its
 * parent's height.
 */
package com.evrotix.home.licence.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.belberio.evrotix.R
import ui.binding.GoodsCountBinding

class GoodsCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val viewModel = GoodsCounterView()
    val viewBinding = GoodsCountBinding.inflate(LayoutInflater.from(context), this, true).apply {
        setGoodsCount(viewModel)
    }

    /**
     * Takes the inflated root's tag when the view itself has none.
     */
    init {
        // ensure tag is assigned
        tag ?: run {
            tag = viewBinding.root.tag
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A lifecycle owner exists only once the view is in a window; without it the LiveData
        // expressions in the layout are not observed.
        viewBinding.setLifecycleOwner(this.findViewTreeLifecycleOwner())
        viewBinding.setGoodsCount(viewModel)
    }

    /**
     * Null until a count has been set on the model.
     */
    val count: Int?
        get() {
            return viewModel.count.value
        }
    val name: String?
        get() {
            return viewModel.name.value
        }

    companion object {
        /**
         * 审核
         */
        const val MODE_AUDIT = 1

        @JvmStatic
        fun bind(goodsCount: GoodsCountView, name: String, mode: Int) {
            // postValue delivers on the main thread later, so reading name right after bind can
            // still return the old value.
            goodsCount.viewModel.name.postValue(name)
            goodsCount.viewModel.nameEmptyState.postValue(false)

            if (mode == MODE_AUDIT) {
                with(goodsCount.viewBinding.nameText) {
                    textSize = 16f
                    setTextColor(resources.getColor(R.color.licence_goods_name_audit))
                }
                goodsCount.apply {
                    // Requires layout params to exist already, meaning the view must have been
                    // added to a parent or inflated from XML.
                    layoutParams.apply {
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }
                }
            }
        }
    }
}
