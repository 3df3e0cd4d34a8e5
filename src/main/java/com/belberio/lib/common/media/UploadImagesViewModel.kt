/*
 * Backs a grid for picking and uploading images and videos. The adapter holds the picked media and
 * is first filled from the bean's initial URLs, after each URL is passed to the shared upload
 * helper. The add cell asks for camera and storage permissions and then opens the picker. Delete
 * removes an item, and a tap opens the preview. upload() sends every item through the helper, then
 * succeeds only if each item yields a non-empty uploaded URL.
 */
package com.belberio.lib.common.media

import android.Manifest
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import app.binding.BaseUploadImagesBinding
import decoration.GridSpacingItemDecoration
import app.util.AppInfoUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.permission.PermissionDialogHelper
import picker.ImageEngineProvider
import app.util.ToastUtil

@SuppressLint("NotifyDataSetChanged")
class UploadImagesViewModel(val activity: BaseActivity,
                            val bean: UploadImagesBean,
                            private val viewBinding: BaseUploadImagesBinding) : ViewModel() {

  companion object {
    private const val TAG = "UploadImages"
  }

  val uploading  = MutableLiveData(false)

  /**
   * Shared by the seeding step, imageUrls and upload(), so all three read the same upload state.
   */
  private val ossUploadHelper by lazy { OssUploadHelper() }

  private val imagesAdapter by lazy {
    MediaAdapter(activity, arrayListOf()).apply {
      setListener(object : MediaAdapter.Listener {
        override fun onItemClick(v: View, position: Int) {
          VideoPictureSelectorHelper().openPreviewForAdapter(activity, this@apply, position)
        }

        override fun onAddClick() {
          PermissionDialogHelper.requestPermission(
              activity,
              arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
              "选择图片/视频需要获取【相机】、【存储】权限。不授权上述权限，不影响其它功能使用。"
          ) { openGallery() }
        }

        override fun onDeleteClick(v: View, position: Int) {
          this@apply.removeAt(position)
        }
      })

      (activity as LifecycleOwner).lifecycleScope.launch {
        val initUrls = bean.initUrls
        if (initUrls != null) {
          for (initUrl in initUrls) {
            ossUploadHelper.cacheOssKey(initUrl)
          }
          data.addAll(initUrls.map { it.createLocalMedia() })
          notifyDataSetChanged()
        }
      }
    }
  }

  /**
   * Items with an empty uploaded URL are dropped. For example, 3 items with one failure give 2
   * URLs, which is what upload() checks.
   */
  val imageUrls: List<String>
    get() = imagesAdapter.data.mapNotNull {
      ossUploadHelper.getUploadedUrl(it).takeIf { it.isNotEmpty() }
    }

  init {
    // This first access builds the lazy adapter, which registers the listeners and starts seeding.
    imagesAdapter.setMaxSelected(bean.maxSelected)
    viewBinding.recyclerView.addItemDecoration(
        GridSpacingItemDecoration(bean.spanCount, AppInfoUtil.dp2px(activity, 8f), false)
    )
    viewBinding.recyclerView.adapter = imagesAdapter
    viewBinding.lifecycleOwner = activity as? LifecycleOwner
    viewBinding.viewModel = this
  }

  fun openGallery() {
    val curSize = imagesAdapter.data.size
    // Once a video is in the list, the picker is limited to image types.
    val existVideo = imagesAdapter.data.any { it.isMp4Media() }

    // Remaining slots: with maxSelected 9 and 4 items, the picker allows 5.
    VideoPictureSelectorHelper().showChoiceDialog(
        activity,
        if (existVideo) ImageEngineProvider.imageMimeType() else bean.mimeType,
        bean.maxSelected - curSize,
        message = "选择图片/视频"
    ) {
      it.onResult { result: ArrayList<LocalMedia>? ->
        result?.let {
          Logger.e(TAG, "PictureSelector onResult")
          imagesAdapter.data.addAll(
              it
          )
          // The add cell moves behind the new items, or goes once the limit is reached.
          imagesAdapter.notifyDataSetChanged()
        }
      }
      it.onCancel {
        Logger.e(TAG, "PictureSelector onCancel")
      }
    }
  }

  suspend fun upload(): Boolean  {
    try {
      // 120000 ms. On timeout the exception is caught below and the result is false.
      withTimeout(120000) {
        Logger.e(TAG, "start upload")
        // Runs in its own scope; the timeout only stops waiting for it
        CoroutineScope(Dispatchers.IO).launch {
          try {
            ossUploadHelper.uploadAll(imagesAdapter.data, module = bean.module)
          } catch (e: Exception) {
            Logger.logError(TAG, "upload ${e.message}")
            ToastUtil.showLong("图片/视频上传失败，请重试")
          }
        }.join()
      }
      Logger.e(TAG, "finish upload")
      // Every item must have a URL. One missing URL fails the whole upload.
      return if (imageUrls.size == imagesAdapter.data.size) {
        true
      } else {
        ToastUtil.showLong("图片/视频上传失败，请重试")
        false
      }
    } catch (e: Exception) {
      Logger.logError(TAG, "upload ${e.message}")
      ToastUtil.showLong("图片/视频上传失败，请重试")
      return false
    }

  }


}
