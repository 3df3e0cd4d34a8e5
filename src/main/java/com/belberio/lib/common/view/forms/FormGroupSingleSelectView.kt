/*
 * Shows a titled list of selectable beans in a grid or linear RecyclerView and handles taps in
 * multi-select or single-select mode. Taps flow from the adapter into onItemClick, which flips the
 * beans' isSelect flags, redraws the changed rows and then fires selectCallback. The callback
 * carries no arguments, so listeners read the selection from the beans passed to setData.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FormGroupSingleBinding
import com.belberio.lib.common.R
import app.util.ToastUtil

class FormGroupSingleSelectView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * This is set from the onlyOneCheck attribute during construction but read on every tap, so
   * changing it later switches the mode for the taps that follow.
   */
  var onlyOneCheck = false

  private val binding = FormGroupSingleBinding.bind(
    View.inflate(context, R.layout.form_group_single, null)
  )

  // 回调
  var selectCallback: (() -> Unit)? = null

  private val adapter by lazy { FormGroupSingleSelectAdapter { onItemClick(it) } }

  init {
    addView(binding.root)

    loadAttributes(attrs)
  }

  private fun onItemClick(itemData: FormGroupSelectBean) {
    // 是否只能选择一个
    if (onlyOneCheck) selectExclusively(itemData) else toggleItem(itemData)
    selectCallback?.invoke()
  }

  private fun toggleItem(itemData: FormGroupSelectBean) {
    ToastUtil.showToastWithDetail(itemData.name)
    itemData.isSelect = !itemData.isSelect
    // Identity lookup, so the clicked row is redrawn even when an earlier item has equal fields.
    adapter.notifyItemChanged(adapter.data.indexOfFirst { it === itemData })
  }

  private fun selectExclusively(itemData: FormGroupSelectBean) {
    // Tapping the selected item clears it, so at most one item stays selected and none is allowed.
    // Example: with A selected, tapping C clears A (row 0) and selects C (row 2); tapping C again
    // leaves none selected.
    adapter.data.forEachIndexed { index, item ->
      if (item === itemData) {
        item.isSelect = !item.isSelect
        adapter.notifyItemChanged(index)
      } else {
        // Only rows whose flag actually changes are redrawn.
        if (item.isSelect) {
          item.isSelect = false
          adapter.notifyItemChanged(index)
        }
      }
    }
  }

  private fun loadAttributes(attrs: AttributeSet?) {
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.FormGroupSingleSelectView)

    val title = attributes.getString(R.styleable.FormGroupSingleSelectView_title)
    onlyOneCheck = attributes.getBoolean(R.styleable.FormGroupSingleSelectView_onlyOneCheck, false)
    val isLinear = attributes.getBoolean(R.styleable.FormGroupSingleSelectView_isLinear, false)
    val useDefaultBackground = attributes.getBoolean(R.styleable.FormGroupSingleSelectView_useDefaultBackground, true)
    val spanCount = attributes.getInteger(R.styleable.FormGroupSingleSelectView_spanCount, 4)

    attributes.recycle()

    // 设置布局及滚动方向
    if (isLinear) {
      binding.formGroupSingleSelectRecycler.layoutManager = LinearLayoutManager(context)
    } else {
      binding.formGroupSingleSelectRecycler.layoutManager = GridLayoutManager(context, spanCount)
    }
    binding.formGroupSingleSelectRecycler.adapter = adapter

    if (!useDefaultBackground) {
      // This runs after the adapter is attached but before setData, so every row is first bound
      // with the alt drawables.
      adapter.switchToAltBackground()
    }

    binding.formGroupSingleSelectTitle.text = title
  }

  fun setData(data: MutableList<FormGroupSelectBean>?) {
    // A null list is ignored, and the current rows stay.
    data?.let { adapter.setNewInstance(it) }
  }
}
