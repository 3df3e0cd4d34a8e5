/*
 * Shows each LocalMedia of data as an image cell, followed by one add cell, and passes taps to the
 * listener given to setOnItemClickListener. The item count is always one more than data, so the
 * add cell sits at position data.size. An empty list shows only the add cell.
 */
package com.belberio.lib.ui.imageselector

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.entity.LocalMedia
import com.belberio.evrotix.R

/**
 * The grid of ImageSelector: one square cell per held image, then one cell that adds more.
 */
class ImageAdapter(private val context: Context, val data: MutableList<LocalMedia>) :
  RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

  interface OnItemClickListener {
    fun onItemClick(view: View?, position: Int)
    fun onAddClick()
  }

  private var listener: OnItemClickListener? = null

  class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.listener = listener
  }

  fun remove(position: Int) {
    data.removeAt(position)
  }

  override fun getItemCount(): Int = data.size + 1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The cell height is a third of the parent's width, e.g. 1080 px gives 360. Before the parent
    // is measured its width is 0, so the height falls back to WRAP_CONTENT.
    val size = parent.width / 3
    val imageView = ImageView(context).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
      scaleType = ImageView.ScaleType.CENTER_CROP
    }
    return ViewHolder(imageView)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Only the position equal to data.size is the add cell; every lower position indexes data.
    if (position == data.size) {
      holder.imageView.setImageResource(R.drawable.add_icon)
      holder.imageView.setOnClickListener { listener?.onAddClick() }
    } else {
      GlideConfig.get().loadGridImage(context, data[position].availablePath, holder.imageView)
      // The position is read from the holder when the cell is tapped, not captured when it is
      // bound.
      holder.imageView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
  }
}
