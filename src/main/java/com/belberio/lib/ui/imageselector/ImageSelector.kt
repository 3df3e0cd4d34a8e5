package com.belberio.lib.ui.imageselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.entity.LocalMedia

import fe.j_2

import ge.d_2

import ii.e_2
import ii.h_2

import res.LayoutIds
import res.ViewIds

import java.io.File
import java.util.ArrayList

/**
 * Grid of picked images, three per row; the adapter's list is the current selection.
 */
class ImageSelector constructor(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {
  private var selectedCallback: SelectedImageCallback? = null
  private val imagesAdapterLazy = lazy {
    ImageAdapter(context, ArrayList<LocalMedia>())
  }
  private val imagesAdapter: ImageAdapter
    get() = imagesAdapterLazy.value

  /**
   * Upper bound on held images; each pick asks only for the slots still free.
   */
  private var maxSelect: Int = 9

  init {
    initView()
  }

  private fun setItemClickListener(adapter: ImageAdapter){
    adapter.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int) {
        // Passes the tapped position and the full list; removals come back through ItemListener.
        j_2
          .b(context)
          .g()
          .c(GlideConfig.engine())
          .b(ItemListener(adapter, this@ImageSelector))
          .d(position, true, adapter.data)
      }

      override fun onAddClick() {
        val currentSize = adapter.data.size
        j_2
          .b(context)
          .f(d_2.c())
          .c(true)
          .i(GlideConfig.engine())
          .f { context, source, call ->
            e_2.j(context).q(source).l(300)
              .r(object : h_2 {
                override fun onStart() {}
                // On compression failure the source is handed back with no compressed path, so the
                // pick still completes.
                override fun a(source: String?, e: Throwable?) {
                  call?.a(source, null)
                }

                override fun b(source: String?, compressFile: File?) {
                  call?.a(source, compressFile?.absolutePath)
                }

              })
              .m()
          }
          .j(maxSelect - currentSize)
          .d(true)
          .e(false)
          .a(PictureCallback(adapter, this@ImageSelector))
      }
    })
  }

  fun initView() {
    val view =
      inflate(context, LayoutIds.imageSelector, this).findViewById<RecyclerView>(ViewIds.recyclerView)
    view.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    view.adapter = imagesAdapter
    setItemClickListener(imagesAdapter)
  }

  internal fun getSelectedCallback(): SelectedImageCallback?{
    return selectedCallback
  }
  fun getSelectedImages(): MutableList<LocalMedia>{
    return imagesAdapter.data
  }

  fun setOnSelectedImage(callback: SelectedImageCallback){
    this.selectedCallback = callback
  }

  /**
   * Read when the add button is tapped, so a change only affects later picks.
   */
  fun setSelectMax(selectMax: Int){
    this.maxSelect = selectMax
  }

  /**
   * A removal updates the grid, then reports the whole remaining list; a always returns false.
   */
  class ItemListener(val adapter: ImageAdapter, val selector: ImageSelector): me.d_2{
    override fun b(position: Int) {
      adapter.remove(position)
      adapter.notifyItemRemoved(position)
      selector.getSelectedCallback()?.onSelected(adapter.data)
    }
    override fun a(media: LocalMedia): Boolean {
      return false
    }
  }
}
