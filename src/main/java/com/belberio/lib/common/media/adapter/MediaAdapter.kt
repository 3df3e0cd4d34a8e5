/*
 * Grid adapter over a caller-owned list of picked media. Each item gets a square cell with a
 * delete mark, and one add cell follows while the list is shorter than maxSelected. Clicks go to
 * the Listener with the holder's current position, so the caller decides what to remove and calls
 * remove or removeAt.
 */
package com.belberio.lib.common.media.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.R
import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * The grid of picked photos and videos: one square cell per item with a delete mark, then an add
 * cell while fewer than maxSelected items are held.
 */
class MediaAdapter(private val context: Context, val data: MutableList<LocalMedia>) :
    RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    interface Listener {
        fun onItemClick(v: View, position: Int)
        fun onAddClick()
        fun onDeleteClick(v: View, position: Int)
    }

    class ViewHolder(val cell: FrameLayout, val image: ImageView, val delete: ImageView) : RecyclerView.ViewHolder(cell)

    private var listener: Listener? = null
    private var maxSelected = 6

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setMaxSelected(maxSelected: Int) {
        this.maxSelected = maxSelected
    }

    fun getMediaList(): ArrayList<LocalMedia> = ArrayList(data)

    /**
     * Only changes the list; the caller must notify the adapter itself.
     */
    fun remove(position: Int) {
        data.removeAt(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAt(position: Int) {
        remove(position)
        notifyDataSetChanged()
    }

    /**
     * Example with maxSelected 6: 4 items give 5 cells, the last being the add cell at position 4;
     * 6 items give 6 cells and no add cell.
     */
    override fun getItemCount(): Int = if (data.size < maxSelected) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cell = FrameLayout(context)
        // Height is a third of the parent's width; before the parent is measured the width is 0,
        // so WRAP_CONTENT is used.
        val size = parent.width / 3
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(image, FrameLayout.LayoutParams(-1, -1))
        val delete = ImageView(context).apply { setImageResource(R.drawable.ic_clear) }
        cell.addView(delete, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        return ViewHolder(cell, image, delete)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the add cell has position data.size, and its delete mark is hidden.
        if (position == data.size) {
            holder.image.setImageResource(R.drawable.add_icon)
            holder.delete.visibility = View.GONE
            holder.cell.setOnClickListener { listener?.onAddClick() }
        } else {
            GlideConfig.get().loadGridImage(context, data[position].availablePath, holder.image)
            holder.delete.visibility = View.VISIBLE
            // bindingAdapterPosition is read at click time, so the position stays right after
            // earlier removals.
            holder.cell.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
            holder.delete.setOnClickListener { listener?.onDeleteClick(it, holder.bindingAdapterPosition) }
        }
    }
}
