/*
 * Hosts a ViewPager2 with one full-size image page per entry of imageUrls, and overlays a
 * CustomIndicator in the bottom end corner. setImageUrls replaces the list, rebinds the pager and
 * resets the indicator's count, which puts the indicator back on page one; a null list counts as
 * empty. The click listener is read when an image is tapped, so setting it after the urls still
 * takes effect.
 */
package com.belberio.lib.ui.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belberio.lib.image.glide.GlideUtil

/**
 * Image carousel of a post: one page per url (or OSS key), swiped sideways, with a "current/total" indicator.
 * A tap on an image calls the click listener with its position and all urls.
 */
class CarouselPhotoViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private val indicator = CustomIndicator(context)
    private var imageUrls: List<String> = emptyList()
    private var onImageClick: PhotoClickListener? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Pages are ImageViews that fill the pager, as ViewPager2 requires its pages to match its
        // own size.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }) {}

        override fun getItemCount() = imageUrls.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            GlideUtil.loadImageOrOss(context, image, imageUrls[position])
            // The listener gets the tapped position together with the whole current list, not a
            // single url.
            image.setOnClickListener { onImageClick?.onPhotoClick(it, position, imageUrls) }
        }
    }

    init {
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        // The indicator subscribes to the pager once, here. Later, setImageUrls only updates its
        // count.
        indicator.addPageListener(pager)
    }

    fun setImageUrls(urls: List<String>?) {
        imageUrls = urls ?: emptyList()
        adapter.notifyDataSetChanged()
        indicator.setPageCount(imageUrls.size)
    }

    fun setOnImageClick(listener: PhotoClickListener?) {
        onImageClick = listener
    }
}
