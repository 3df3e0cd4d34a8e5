/*
 * Shows a form field with a title, a description and a three-column grid of picked images. The
 * grid's adapter is built lazily when applyAttributes assigns it, so the maxNum attribute read
 * just before it sets the adapter's selection cap. The adapter's item, add and delete clicks are
 * handled here. Preview and gallery need the activity set through attachActivity, and while it is
 * null those clicks do nothing.
 */
package com.belberio.lib.common.view.forms

import com.belberio.lib.common.media.adapter.MediaAdapter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.common.R
import com.belberio.lib.common.utils.PictureSelectorHelper
import com.belberio.lib.utils.Logger
import databinding.FormImageAddBinding
import decoration.GridSpacingItemDecoration
import app.util.AppInfoUtil

class FormSelectAddImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** TAG:Logger用 */
    private val logTag: String = "FormSelectAddImageView"

    /** 选择框的回调函数 */
    var selectCallback: (() -> Unit)? = null

    /** 选择图片附属的Activity */
    var activity: Activity? = null

    /** 展示图片的列数 */
    private val columnCount: Int = 3

    /** 最大预览图数量 */
    var maxImagesNum: Int = 6

    /** 上传图片的Adapter */
    private val imagesAdapter: MediaAdapter by lazy {
        MediaAdapter(context, mutableListOf()).apply {
            // This runs once, on the adapter's first access, so a later change to maxImagesNum
            // does not reach this cap, only the slot count in onAddClick.
            setMaxSelected(maxImagesNum)
            setListener(object : MediaAdapter.Listener {
                override fun onItemClick(v: View, i: Int) {
                    // Opens a preview of the adapter's media starting at the tapped index; nothing
                    // happens without an attached activity.
                    activity?.let { PictureSelectorHelper().showAdapterMedia(it, this@apply, i) }
                }

                override fun onAddClick() {
                    // Remaining slots are computed at click time from the current cap and list
                    // size, for example a cap of 6 with 2 images shown opens the gallery for 4.
                    val selectNum = maxImagesNum - data.size
                    activity?.let {
                        PictureSelectorHelper().openGallery(it, selectNum) {
                            setOnResult {
                                // A null result is ignored; otherwise the picked items are
                                // appended after the existing ones and the whole grid is redrawn.
                                it?.let { list ->
                                    Logger.e(logTag, "PictureSelector onResult")
                                    data.addAll(list)
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }

                override fun onDeleteClick(v: View, position: Int) {
                    // Deletion is left to the adapter and needs no activity.
                    this@apply.remove(position)
                }
            })
        }
    }

    /** 绑定 */
    private val binding: FormImageAddBinding =
        FormImageAddBinding.bind(inflate(context, R.layout.layout_form_image_add, null))

    /**
     * The layout is inflated without a parent, so its root is added here before the attributes
     * fill it in.
     */
    init {
        addView(binding.root)
        applyAttributes(attrs)
    }

    /**
     * 挂载Activity
     * */
    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // 设置标题
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FormMultiImageAddView)
        val selectTitle = typedArray.getString(R.styleable.FormMultiImageAddView_title)
        val selectDescription = typedArray.getString(R.styleable.FormMultiImageAddView_description)
        // Defaults to 6 when the attribute is absent, and is read before the lazy adapter is first
        // touched below.
        maxImagesNum = typedArray.getInteger(R.styleable.FormMultiImageAddView_maxNum, 6)
        typedArray.recycle()

        binding.tvTitle.text = selectTitle
        binding.tvDescription.text = selectDescription

        // 设置Adapter
        binding.rvImages.layoutManager = GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, false)
        // Spaces the three columns by 8 dp converted to pixels for this screen.
        binding.rvImages.addItemDecoration(GridSpacingItemDecoration(columnCount, AppInfoUtil.dp2px(context, 8.0f), false))
        binding.rvImages.adapter = imagesAdapter
    }

}
