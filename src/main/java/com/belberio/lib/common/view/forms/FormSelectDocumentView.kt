/*
 * Provides a form field where the user picks, previews, removes and uploads a front image, plus a
 * back image when displayMode is 0. Each side keeps its picked or URL-built LocalMedia in
 * frontMedia or backMedia. Picking, setting a URL or clearing updates that field and redraws the
 * matching ImageView through loadImage. Tapping an empty side opens the picker, while tapping a
 * filled side opens a preview whose delete action clears it. A caller then runs the suspend
 * upload(), which fills frontUploadUrl and backUploadUrl and reports whether every required side
 * produced a non-empty URL.
 */
package com.belberio.lib.common.view.forms

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.belberio.lib.image.glide.GlideConfig
import com.belberio.lib.common.media.OssUploadHelper
import com.belberio.lib.common.media.PictureSelectorHelper
import com.belberio.lib.common.media.createLocalMedia
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import app.binding.FormSelectDocumentBinding
import ui.view.setDebouncedClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.belberio.evrotix.R
import app.util.ToastUtil
import kotlin.coroutines.cancellation.CancellationException

class FormSelectDocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormView(context, attrs, defStyleAttr) {

    // Mode 0 shows and uploads both sides; any other mode uses the front image only.
    private var displayMode = 0

    /**
     * Created on the first upload() call, so a view that never uploads never builds the helper.
     */
    private val ossUploadHelper: OssUploadHelper by lazy { OssUploadHelper() }

    var frontUrl: String? = null
        set(value) {
            field = value
            // Setting a URL replaces any picked media with one built from that URL, so upload()
            // later sends this media. Null clears the media and shows the placeholder.
            frontMedia = value?.createLocalMedia()
            binding.ivCardFront.loadImage(frontMedia, frontPlaceholder)
        }
        get() = field

    var backUrl: String? = null
        set(value) {
            field = value
            backMedia = value?.createLocalMedia()
            binding.ivCardBack.loadImage(backMedia, backPlaceholder)
        }
        get() = field

    /**
     * Declared before the init block, so it is already inflated when loadAttributes runs the
     * frontUrl and backUrl setters, which draw into its ImageViews.
     */
    private val binding = FormSelectDocumentBinding.inflate(LayoutInflater.from(context), this, true)

    private var frontMedia: LocalMedia? = null
    private var backMedia: LocalMedia? = null
    /**
     * Written only by upload() and reset to null by clearFront. Callers read it after upload()
     * returns true.
     */
    var frontUploadUrl: String? = null
        private set
    var backUploadUrl: String? = null
        private set

    /**
     * A getter, not a stored value, so it follows whatever displayMode holds when it is called.
     */
    private val frontPlaceholder: Int
        get() = when (displayMode) {
            0 -> R.drawable.placeholder_card_front
            1 -> R.drawable.placeholder_front_alternate
            else -> R.drawable.placeholder_front_default
        }

    private val backPlaceholder: Int
        get() = R.drawable.placeholder_card_back

    /**
     * Receives both sides after each pick. Clearing a side does not call it.
     */
    interface OnSelectedCallback {
        fun onSelected(front: LocalMedia?, back: LocalMedia?)
    }

    private var onSelectedCallback: OnSelectedCallback? = null

    fun setOnSelectedCallback(callback: OnSelectedCallback?) {
        onSelectedCallback = callback
    }

    override fun optionalView(): TextView = binding.formOptional

    /**
     * This layout has no error text view, so it returns null.
     */
    override fun errorView(): Nothing? = null

    override fun titleView(): TextView = binding.formTitle

    init {
        // Must run first because it sets displayMode, which the placeholders and the back image's
        // visibility below depend on.
        loadAttributes(attrs)

        binding.ivCardFront.setImageResource(frontPlaceholder)
        binding.ivCardFront.setDebouncedClickListener { imageView ->
            (context as? Activity)?.let { activity ->
                if (frontMedia == null) {
                    val pictureSelectorHelper = PictureSelectorHelper()
                    // Allows one image at most. The result handler takes the first item, or null
                    // when the result is null or empty.
                    pictureSelectorHelper(activity, maxSelected = 1) {
                        onResult { result ->
                            frontMedia = result?.getOrNull(0)
                            imageView.loadImage(frontMedia, frontPlaceholder)
                            onSelectedCallback?.onSelected(frontMedia, backMedia)
                            binding.deleteFront.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // A filled side opens a preview instead of the picker, and deleting inside the
                    // preview clears this side.
                    previewMedia(frontMedia) {
                        clearFront(imageView)
                    }
                }
            }
        }

        binding.deleteFront.setDebouncedClickListener {
            clearFront(binding.ivCardFront)
        }

        // Modes other than 0 hide the back image, matching upload(), which then skips the back
        // side.
        binding.ivCardBack.setVisibility(if (displayMode == 0) View.VISIBLE else View.GONE)
        binding.ivCardBack.setImageResource(backPlaceholder)
        binding.ivCardBack.setDebouncedClickListener { imageView ->
            (context as? Activity)?.let { activity ->
                if (backMedia == null) {
                    val pictureSelectorHelper = PictureSelectorHelper()
                    pictureSelectorHelper(activity, maxSelected = 1) {
                        onResult { result ->
                            backMedia = result?.getOrNull(0)
                            imageView.loadImage(backMedia, backPlaceholder)
                            onSelectedCallback?.onSelected(frontMedia, backMedia)
                            binding.deleteBack.visibility = View.VISIBLE
                        }
                    }
                } else {
                    previewMedia(backMedia) {
                        clearBack(imageView)
                    }
                }
            }
        }

        binding.deleteBack.setDebouncedClickListener {
            clearBack(binding.ivCardBack)
        }
    }

    override fun loadAttributes(attributeSet: AttributeSet?) {
        super.loadAttributes(attributeSet)
        val temp = context.obtainStyledAttributes(attributeSet, R.styleable.FormSelectDocumentView)
        displayMode = temp.getInteger(R.styleable.FormSelectDocumentView_displayMode, 0)
        // Only present attributes call the setters, so a missing attribute leaves the URL null and
        // loads nothing.
        temp.getString(R.styleable.FormSelectDocumentView_frontUrl)?.let { frontUrl = it }
        temp.getString(R.styleable.FormSelectDocumentView_backUrl)?.let { backUrl = it }
        temp.recycle()
    }

    /**
     * Content URIs that were neither cropped nor compressed load as a Uri, and any other path
     * loads as a string. CenterCrop runs before the 8 dp RoundedCorners. Null media just shows the
     * placeholder.
     */
    private fun ImageView.loadImage(media: LocalMedia?, placeholder: Int) {
        media?.let {
            val path = it.availablePath
            Glide.with(this@FormSelectDocumentView.context).load(
                if (PictureMimeType.isContent(path) && !it.isCut && !it.isCompressed) Uri.parse(path) else path
            ).placeholder(placeholder)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(com.blankj.utilcode.util.SizeUtils.dp2px(8.0f))))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
        } ?: setImageResource(placeholder)
    }

    /**
     * Resets every front value, including the uploaded URL, so the old upload is no longer exposed
     * through frontUploadUrl.
     */
    private fun clearFront(imageView: ImageView) {
        frontMedia = null
        // The setter also nulls frontMedia and reloads the placeholder, repeating the lines around
        // it.
        frontUrl = null
        frontUploadUrl = null
        imageView.loadImage(null, frontPlaceholder)
        binding.deleteFront.visibility = View.GONE
    }

    private fun clearBack(imageView: ImageView) {
        backMedia = null
        backUrl = null
        backUploadUrl = null
        imageView.loadImage(null, backPlaceholder)
        binding.deleteBack.visibility = View.GONE
    }

    /**
     * Opens the library preview on a one-item list at index 0. The true flag shows the delete
     * action, which ResultCallback turns into onDismiss.
     */
    private fun previewMedia(localMedia: LocalMedia?, onDismiss: () -> Unit) {
        PictureSelector.create(context).openPreview().setImageEngine(GlideConfig.createEngine())
            .setExternalPreviewEventListener(ResultCallback(onDismiss)).startActivityPreview(0, true, arrayListOf(localMedia))
    }

    /**
     * Bridges the preview's delete event to a Kotlin lambda. A null callback makes delete do
     * nothing here.
     */
    class ResultCallback(private val callback: (() -> Unit)?) : OnExternalPreviewEventListener {
        override fun onPreviewDelete(requestType: Int) {
            callback?.invoke()
        }

        override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
            return false
        }
    }

    /**
     * Uploads the front, then the back in mode 0, one after the other in the caller's coroutine.
     * Example: in mode 0 with both sides chosen, it returns true only if both upload calls give
     * non-empty strings. With no back chosen, it uploads the front and then returns false.
     */
    suspend fun upload(): Boolean {
        Logger.debug(TAG, "upload")
        return try {

            // With no front chosen it returns false before any upload.
            frontMedia?.let {
                frontUploadUrl =
                    ossUploadHelper.upload(it)
                Logger.debug(TAG, "upload ${it.availablePath} get $frontUploadUrl")
            } ?: run {
                Logger.warn(TAG, "empty frontMedia")
                return false
            }

            // Non-zero modes finish here, so the back is never uploaded even if backMedia holds
            // one.
            if (displayMode != 0) {
                return frontUploadUrl?.isNotEmpty() == true
            }

            backMedia?.let {
                backUploadUrl =
                    ossUploadHelper.upload(it)
                Logger.debug(TAG, "upload ${it.availablePath} get $backUploadUrl")
            }

            // Both sides need a non-empty URL. A front URL stored above stays set even when this
            // returns false.
            return frontUploadUrl?.isNotEmpty() == true && (backUploadUrl?.isNotEmpty() ?: false)

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as an upload failure with a
            // toast.
            throw e
        } catch (e: Exception) {
            // Any other failure from either side is logged and shown as a toast, and the method
            // returns false. URLs stored by earlier steps are kept.
            Logger.error(TAG, "upload ${e.message}")
            ToastUtil.showLong("图片/视频上传失败，请重试")
            false
        }
    }

    companion object {
        private const val TAG = "FormSelectDocument"
    }

}
