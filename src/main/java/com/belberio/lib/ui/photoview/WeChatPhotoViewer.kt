/*
 * Shows a full-screen pager of image URLs over an activity. On construction it adds a hidden
 * layout to the window's decor view, and after that it only switches that layout's visibility.
 * show() fills the adapter and indicator, jumps to the requested page, and takes focus so a
 * back-key release can hide the overlay. Tapping a photo, tapping outside it, or releasing back
 * sets the root to GONE, and later show calls reuse the same views.
 */
package com.belberio.lib.ui.photoview

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.image.glide.GlideUtil
import com.luck.picture.lib.photoview.PhotoView
import com.belberio.evrotix.R

class WeChatPhotoViewer(val activity: Activity) {

  private val rootView: View by lazy { View.inflate(activity, R.layout.photo_viewer, null) }

  private val adapter: PhotoAdapter by lazy {
    PhotoAdapter {
      // 点击 PhotoView 立即退出
      rootView.visibility = View.GONE
    }
  }

  private val viewPager: ViewPager2 by lazy {
    rootView.findViewById<ViewPager2>(R.id.viewPager)!!
  }

  private val indicator: CustomIndicator by lazy {
    rootView.findViewById<CustomIndicator>(R.id.indicator)!!
  }

  init {
    attachView()
  }

  fun show(urls: List<String>, position: Int) {
    rootView.visibility = View.VISIBLE
    indicator.setPageCount(urls.size)
    adapter.setList(urls)
    // The list is set before the page is chosen, so the target position exists in the adapter;
    // false makes it jump without scrolling through the pages in between.
    viewPager.setCurrentItem(position, false)

    rootView.isFocusableInTouchMode = true
    rootView.requestFocus()
    // The listener returns true for every key, so while the overlay has focus it consumes all
    // keys, including the back ACTION_DOWN; only the ACTION_UP of back hides it.
    rootView.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
        // 点击返回按钮立即退出
        rootView.visibility = View.GONE
      }
      true
    }
  }

  private fun attachView() {
    val decorView = activity.window?.decorView
    // If the decor view is null or not a ViewGroup, nothing is attached and the pager gets no
    // adapter.
    if (decorView is ViewGroup) {
      rootView.visibility = View.GONE
      decorView.addView(rootView)
      rootView.setOnClickListener {
        // 点击 PhotoView 以外的区域立即退出
        rootView.visibility = View.GONE
      }

      viewPager.adapter = adapter
      indicator.addPageListener(viewPager)
    }
  }

  private class PhotoAdapter(private val onItemClick: () -> Unit) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.photo_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
      val photoView = holder.getView<PhotoView>(R.id.photoView)
      photoView.setOnClickListener { onItemClick() }
      GlideUtil.loadImageOrOss(context, photoView, item)
    }
  }
}
