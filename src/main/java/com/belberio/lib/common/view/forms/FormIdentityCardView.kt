/*
 * Lets the user pick a front and a back image of an identity card from the gallery, each through
 * its own tapped image view. A tap opens PictureSelectorHelper's gallery on the top activity. On a
 * result with a usable first item, that item is stored as frontMedia or backMedia and drawn into
 * the tapped view with the matching card drawable as placeholder, and then selectCallback fires.
 * Callers read the picks through frontImage and backImage, which stay null until such a pick
 * arrives.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belberio.lib.common.utils.PictureSelectorHelper
import com.belberio.lib.image.glide.GlideUtil
import com.luck.picture.lib.entity.LocalMedia
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R
import databinding.FormIdentityCardBinding

class FormIdentityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so init must add the root with addView before anything shows.
     */
    private val binding: FormIdentityCardBinding =
        FormIdentityCardBinding.bind(inflate(context, R.layout.form_identity_card, null))
    /**
     * Only the first returned item is kept; a later successful pick replaces it, and nothing in
     * this class clears it.
     */
    private var frontMedia: LocalMedia? = null
    private var backMedia: LocalMedia? = null
    /**
     * Runs after each successful front or back pick, once the image load has been requested; an
     * empty result does not trigger it.
     */
    var selectCallback: (() -> Unit)? = null

    fun frontImage(): LocalMedia? = frontMedia

    fun backImage(): LocalMedia? = backMedia

    init {
        addView(binding.root)
        applyAttributes(attrs)
        // The debounced listener hands over the tapped view, which becomes the load target, so the
        // image lands where the user tapped.
        binding.ivFront.setDebouncedClickListener { imageView ->
            PictureSelectorHelper().openGallery(ActivityUtils.getTopActivity(), 1) {
                setOnResult { dataList ->
                    val path = dataList?.getOrNull(0)?.availablePath
                    // A null list, an empty list or a first item without a path returns early,
                    // leaving the earlier media and image as they were.
                    if (path.isNullOrEmpty()) return@setOnResult
                    frontMedia = dataList?.getOrNull(0)
                    loadImage(context, R.drawable.identity_card_front, true, path, imageView)
                    selectCallback?.invoke()
                }
            }
        }
        binding.ivBack.setDebouncedClickListener { imageView ->
            PictureSelectorHelper().openGallery(ActivityUtils.getTopActivity(), 1) {
                setOnResult { dataList ->
                    val path = dataList?.getOrNull(0)?.availablePath
                    if (path.isNullOrEmpty()) return@setOnResult
                    backMedia = dataList?.getOrNull(0)
                    loadImage(context, R.drawable.identity_card_back, true, path, imageView)
                    selectCallback?.invoke()
                }
            }
        }
    }

    /**
     * The three values read here are not applied to the layout; the TypedArray is only read and
     * recycled.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FormSelectView
        )
        val title = typedArray.getString(R.styleable.FormSelectView_title)
        val front = typedArray.getString(
            R.styleable.FormSelectView_front
        )
        val back = typedArray.getString(R.styleable.FormSelectView_back)
        typedArray.recycle()
    }

    /**
     * When small is true, Glide is called directly with the placeholder used for both loading and
     * error, a CenterCrop followed by 8dp rounded corners, and disk caching of all variants.
     * Otherwise GlideUtil gets the same placeholder and transform, but no error drawable is set
     * here.
     */
    fun loadImage(
        context: Context,
        placeRes: Int,
        small: Boolean,
        url: String,
        view: ImageView
    ) {
        if (small) {
            Glide.with(context)
                .load(url)
                .placeholder(placeRes)
                .error(placeRes)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(8f)))
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        } else {
            GlideUtil.loadImageInto(
                context, view, url,
                applyOptions = RequestOptions().placeholder(placeRes)
                    .transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(8f)))
            )
        }
    }
}
