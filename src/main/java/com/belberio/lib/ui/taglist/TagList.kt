package com.belberio.lib.ui.taglist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

/**
 * 标签选择
 */
@SuppressLint("NotifyDataSetChanged")
class TagList(context: Context) : FrameLayout(context) {
  var maxSelectCount = 0

  private val adapter by lazy {
    val tagAdapter = TagAdapter()
    tagAdapter.setOnItemClickListener { adapter, _, position ->
      val tagEntity = adapter.data[position] as TagModel
      tagEntity.selected = !tagEntity.selected
      setTagSelect(tagEntity)
      // A full refresh is needed because a tap can also deselect another tag, the one dropped from
      // the list.
      adapter.notifyDataSetChanged()
    }
    tagAdapter
  }

  lateinit var selectedList: ArrayList<TagModel>

  /**
   * selectedList must be set before the first tap. When the list is full, the oldest entry is
   * dropped and deselected. For example, with a max of 2 and [A, B], tapping C gives [B, C].
   * Tapping a selected tag deselects it and takes it out of the list.
   */
  private fun setTagSelect(tagEntity: TagModel) {
    if (!tagEntity.selected) {
      selectedList.removeAll { it.index == tagEntity.index }
      return
    }
    if (selectedList.size >= maxSelectCount) {
      val first = selectedList.removeAt(0)
      if (tagEntity.index == first.index) {
        return
      } else {
        first.selected = !first.selected
      }
    }
    selectedList.add(tagEntity)
  }

  class TagAdapter : BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.tag_item) {

    override fun convert(holder: BaseViewHolder, item: TagModel) {
      val textView = holder.getView<TextView>(R.id.tagText)
      textView.text = item.tagText
      textView.isSelected = item.selected
      if (item.selected) {
        textView.setTextColor(Color.parseColor("#72A2FF"))
      } else {
        textView.setTextColor(Color.parseColor("#99000000"))
      }
    }
  }

  /**
   * 获取选中tag的下标
   */
  fun getSelectedTagIndex(): List<Int> = selectedList.map { it.index }

  data class TagModel(
    var tagText: String,
    var index: Int,
    var selected: Boolean
  )
}
