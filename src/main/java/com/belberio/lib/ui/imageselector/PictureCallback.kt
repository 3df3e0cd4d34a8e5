package com.belberio.lib.ui.imageselector

import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia

import java.util.ArrayList

import me.n_2

class PictureCallback(val adapter: ImageAdapter, val selector: ImageSelector) :
  n_2<LocalMedia> {
  /**
   * result must be non-null. New images go after existing ones, and the callback gets only this
   * batch, not the full list.
   */
  override fun b(result: ArrayList<LocalMedia>?) {
    val images = adapter.data
    images.addAll(result!!)
    adapter.notifyDataSetChanged()
    selector.getSelectedCallback()?.onSelected(result)
  }

  /**
   * Cancelling only logs; the held images stay as they were.
   */
  override fun a() {
    Logger.e("ImageSelector", "PictureSelector onCancel")
  }
}
