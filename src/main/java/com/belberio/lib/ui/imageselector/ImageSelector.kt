/*
 * Shows picked images in a three-column grid, with preview and add actions backed by
 * PictureSelector. Tapping an item opens a preview over a copy of the adapter list, and a delete
 * there removes the item and reports the remaining list. The add action opens the gallery with the
 * camera shown, compresses picks with Luban, and caps new picks at maxSelect minus the images
 * already shown. PictureCallback then appends the results. ItemListener and PictureCallback share
 * the selected-image callback through getSelectedCallback.
 */
package com.belberio.lib.ui.imageselector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.entity.LocalMedia

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

import com.belberio.evrotix.R

import java.io.File
import java.util.ArrayList

class ImageSelector constructor(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {
  private var selectedCallback: SelectedImageCallback? = null
  /**
   * Created on first access by initView during construction, starting from an empty list.
   */
  private val imagesAdapterLazy = lazy {
    ImageAdapter(context, ArrayList<LocalMedia>())
  }
  private val imagesAdapter: ImageAdapter
    get() = imagesAdapterLazy.value

  /**
   * Cap on the total number of images; it is read each time the add action runs.
   */
  private var maxSelect: Int = 9

  init {
    initView()
  }

  private fun setItemClickListener(adapter: ImageAdapter){
    adapter.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
      override fun onItemClick(view: View?, position: Int) {
        // Preview works on a new list, so its deletes reach the grid only through ItemListener.
        PictureSelector
          .create(context)
          .openPreview()
          .setImageEngine(GlideConfig.createEngine())
          .setExternalPreviewEventListener(ItemListener(adapter, this@ImageSelector))
          .startActivityPreview(position, true, ArrayList(adapter.data))
      }

      override fun onAddClick() {
        // Computed per click: with maxSelect 9 and 4 images shown, 5 more can be picked.
        val currentSize = adapter.data.size
        PictureSelector
          .create(context)
          .openGallery(SelectMimeType.ofImage())
          .isDisplayCamera(true)
          .setImageEngine(GlideConfig.createEngine())
          .setCompressEngine(CompressFileEngine { context, source, call ->
            Luban.with(context).load(source).ignoreBy(300)
              .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}
                override fun onError(source: String?, e: Throwable?) {
                  // On a compression error the original path is returned with a null result, so
                  // the selection still goes ahead.
                  call?.onCallback(source, null)
                }

                override fun onSuccess(source: String?, compressFile: File?) {
                  call?.onCallback(source, compressFile?.absolutePath)
                }

              })
              .launch()
          })
          .setMaxSelectNum(maxSelect - currentSize)
          .isPreviewImage(true)
          .isWebp(false)
          .forResult(PictureCallback(adapter, this@ImageSelector))
      }
    })
  }

  fun initView() {
    val view =
      inflate(context, R.layout.image_selector, this).findViewById<RecyclerView>(R.id.recyclerView)!!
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

  fun setSelectMax(selectMax: Int){
    this.maxSelect = selectMax
  }

  /**
   * Removes the deleted index from the adapter, animates the removal, then reports the full
   * remaining list.
   */
  class ItemListener(val adapter: ImageAdapter, val selector: ImageSelector): OnExternalPreviewEventListener {
    override fun onPreviewDelete(position: Int) {
      adapter.remove(position)
      adapter.notifyItemRemoved(position)
      selector.getSelectedCallback()?.onSelected(adapter.data)
    }
    override fun onLongPressDownload(context: Context?, media: LocalMedia): Boolean {
      // Returning false does not claim the long-press event.
      return false
    }
  }
}
