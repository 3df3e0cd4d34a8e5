/*
 * Appends gallery picks to the adapter, refreshes the grid, and reports only the newly picked
 * images; a cancel is only logged.
 */
package com.belberio.lib.ui.imageselector

import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia

import java.util.ArrayList

import com.luck.picture.lib.interfaces.OnResultCallbackListener

class PictureCallback(val adapter: ImageAdapter, val selector: ImageSelector) :
  OnResultCallbackListener<LocalMedia> {
  override fun onResult(result: ArrayList<LocalMedia>?) {
    val images = adapter.data
    // A null result throws here.
    images.addAll(result!!)
    adapter.notifyDataSetChanged()
    selector.getSelectedCallback()?.onSelected(result)
  }

  override fun onCancel() {
    Logger.e("ImageSelector", "PictureSelector onCancel")
  }
}
