/*
 * Shows a post's images, either as one sized image or as a grid through MediaImageAdapter,
 * depending on how many there are. Taps on either form are reported through onMediaClick. The
 * binding and the adapter are both created lazily. The first access to the binding, in init, also
 * creates the adapter and attaches it.
 */
package com.evrotix.discovery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.discovery.binding.CountListBinding
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.common.model.MediaContent
import com.belberio.lib.image.glide.GlideUtil
import ui.view.setDebouncedClickListener

class PostImageContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val viewBinding: CountListBinding by lazy {
        CountListBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.setAdapter(adapter)
        }
    }

    private val adapter: MediaImageAdapter by lazy {
        MediaImageAdapter().apply {
            // The adapter position is sent as the index, together with the full list and not only
            // the three items shown.
            setOnItemClickListener { _, v, i -> onMediaClick?.onMediaClick(v, i, mediaContents) }
        }
    }

    var mediaContents: List<MediaContent>? = emptyList()
        set(value) {
            field = value
            // A null list counts as size 0. Exactly one item takes the single-image path, while
            // zero items or two and more go to the adapter.
            val size = value?.size ?: 0
            viewBinding.setBadgeCount(size)
            if (size == 1) {
                showSingleImage(value?.firstOrNull())
            } else {
                adapter.setList(value)
            }
        }

    var onMediaClick: OnMediaClickListener? = null

    init {
        initView()
    }

    fun initView() {
        viewBinding.executePendingBindings()
    }

    fun showSingleImage(image: MediaContent?) {
        // A missing image loads an empty URL. The 8dp value and the 188dp maximum size are passed
        // straight to GlideUtil.
        val url = image?.url ?: ""
        GlideUtil.loadSizedImage(
            context,
            viewBinding.iconView,
            url,
            SizeUtils.dp2px(8f),
            maxSize = SizeUtils.dp2px(188f),
        )
        viewBinding.iconView.setDebouncedClickListener {
            // The single image is always reported as index 0 in a one-item list.
            onMediaClick?.onMediaClick(it, 0, listOf(image!!))
        }
    }
}
