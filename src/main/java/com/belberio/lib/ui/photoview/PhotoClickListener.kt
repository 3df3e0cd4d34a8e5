package com.belberio.lib.ui.photoview

import android.view.View

/**
 * Single method, so a Kotlin lambda can be passed directly.
 */
fun interface PhotoClickListener {

  /**
   * 图片预览展示时，点击图片回调
   *
   * @param view 被点击的 View
   * @param position 被点击的位置
   * @param photos 当前页的所有数据
   */
  fun onPhotoClick(view: View, position: Int, photos: List<String>)
}
