/*
 * Shows a titled grid of avatar items with a footer text, backed by a FormAdapter. Init adds the
 * inflated layout as this view's only child and then applies attributes. The attributes set the
 * texts, the item limit and a grid whose column count equals that limit. Callers fill the grid
 * through setData and receive item events through setListener; both go straight to the adapter.
 */
package com.belberio.lib.common.view.forms

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListBinding
import decoration.GridSpacingItemDecoration
import model.AvatarItem
import com.belberio.evrotix.R
import app.util.AppInfoUtil

/**
 * 用户图片添加视图
 */
class FormUserImageAddView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 数据选择回调
     */
    var selectCallback: (() -> Unit)? = null

    /**
     * 页面的 Activity
     */
    var activity: Activity? = null


    val TAG: String = "FormUserImageAddView"

    /**
     * The layout is inflated with no parent, so it is attached by addView in init rather than
     * here.
     */
    private val binding = RecordListBinding.bind(View.inflate(context, R.layout.form_user_image_add, null))

    /**
     * 图片最大限制已选长度
     */
    var maxImagesNum: Int = 6

    private val helperAdapter: FormAdapter by lazy {
        FormAdapter(context)
    }

    /**
     * 内置属性进行同步
     */
    fun applyAttributes(attributes: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(attributes, R.styleable.FormUserImageAddView)
        val footerText = attrs.getString(R.styleable.FormUserImageAddView_footerText)
        val titleText = attrs.getString(R.styleable.FormUserImageAddView_titleText)
        // When the attribute is absent this defaults to 6. The value is both the grid's column
        // count and the adapter's item cap.
        maxImagesNum = attrs.getInteger(R.styleable.FormUserImageAddView_maxImagesNum, 6)
        attrs.recycle()

        binding.tvCount.text = footerText
        binding.tvTitle.text = titleText

        // With a limit of 6 the grid has 6 columns, so up to six items fit in one row.
        binding.rvRecords.layoutManager = GridLayoutManager(context, maxImagesNum, RecyclerView.VERTICAL, false)
        // The 12 dp gap is converted to pixels, and the decoration uses the same span count as the
        // layout manager.
        binding.rvRecords.addItemDecoration(
            GridSpacingItemDecoration(maxImagesNum, AppInfoUtil.dp2px(context, 12.0F), false)
        )
        binding.rvRecords.adapter = helperAdapter

        helperAdapter.setMaxItemCount(maxImagesNum)
    }

    fun setData(data: List<AvatarItem>?) {
        // A null list is ignored and the current items stay. A non-null list replaces them all, so
        // an empty list clears the grid.
        if (data != null) {
            helperAdapter.getItems().clear()
            helperAdapter.getItems().addAll(data)
            helperAdapter.notifyDataSetChanged()
        }
    }

    fun setListener(listener: FormListener) {
        helperAdapter.setListener(listener)
    }

    init {
        addView(binding.root)
        // This runs after addView, so the grid is set up on a layout that is already attached to
        // this view.
        applyAttributes(attrs)
    }
}
