/*
 * Shows a list of picked images with add, preview and delete actions, capped at maxSelectNum. Init
 * first reads the limit from the FormSelectImageView styleable, then attaches the lazily built
 * MediaAdapter. The adapter's listener opens the gallery for the slots still free, appends the
 * returned media and refreshes the list. Tapping an item opens a preview at that position, and
 * tapping delete removes that item from the adapter.
 */
package com.belberio.lib.common.view.forms

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.RecyclerListBinding
import com.belberio.lib.common.media.PictureSelectorHelper
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.belberio.lib.utils.Logger
import com.belberio.evrotix.R

class FormSelectImageView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * 数据选择回调
     */
    var selectCallback: (() -> Unit)? = null

    /**
     * 图片最大限制已选长度
     */
    var maxSelectNum = 6


    /**
     * The adapter is lazy, so it is first built when init assigns it to the list, after
     * applyAttributes has set maxSelectNum. The limit is copied into the adapter only at that
     * moment.
     */
    private val imagesAdapter: MediaAdapter by lazy {
        MediaAdapter(context, arrayListOf()).apply {
            setMaxSelected(maxSelectNum)
            setListener(object : MediaAdapter.Listener {
                override fun onAddClick() {
                    // The gallery needs an Activity, so with any other context a tap on add does
                    // nothing.
                    val activity = context as? Activity ?: return
                    // Only the free slots are requested: with a limit of 6 and 2 items held, the
                    // gallery opens for 4.
                    PictureSelectorHelper()
                        .openGallery(
                            activity, maxSelectNum - data.size
                        ) {
                            onResult { result ->
                                // 结果回调
                                if (result != null) {
                                    Logger.e("FormSelectImageView", "PictureSelector onResult")
                                    // Only a non-null result is appended, and the whole list is
                                    // then redrawn.
                                    data.addAll(result)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                }

                override fun onItemClick(view: View, position: Int) {
                    PictureSelectorHelper().showPreview(context, this@apply, position)
                }

                override fun onDeleteClick(view: View, position: Int) {
                    this@apply.remove(position)
                }

            })
        }
    }

    private val binding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)

    fun applyAttributes(attributes: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(attributes, R.styleable.FormTitleView)
        attrs.getString(R.styleable.FormTitleView_title)?.let {
            // The title attribute goes to tvFooter. The optional attribute goes to tvHeader, which
            // is shown only when that attribute is present.
            binding.tvFooter.text = it
        }
        attrs.getString(R.styleable.FormTitleView_optional)?.let {
            binding.tvHeader.visibility = View.VISIBLE
            binding.tvHeader.text = it
        }
        attrs.recycle()

        val a2 = context.obtainStyledAttributes(attributes, R.styleable.FormSelectImageView)
        // When the attribute is absent this falls back to 6, the same as the field's initial
        // value.
        val maxNum = a2.getInteger(R.styleable.FormSelectImageView_maxSelectNum, 6)
        maxSelectNum = maxNum
        a2.recycle()
    }


    init {
        applyAttributes(attributeSet)

        binding.rvList.adapter = imagesAdapter
    }

    companion object
}
