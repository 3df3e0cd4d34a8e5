/*
 * Binds each GoodsCounterView to a goods_category_item row and keeps a running total of selected
 * goods in selectedCount. On every bind, convert wraps the item's onCountChanged so that count
 * events first adjust the total and then reach the callback the item held before its first bind.
 * getSelectedGoods reads the current item list afterwards to build GoodsInfo entries.
 */
package com.evrotix.home.licence

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.home.licence.service.GoodsInfo
import com.evrotix.home.licence.widget.GoodsCounterView
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.IdentityHashMap
import com.belberio.evrotix.R
import ui.binding.DatePickerBindingBase

/**
 * 物品类别
 */
class GoodsCategoryAdapter :
    BaseQuickAdapter<GoodsCounterView, BaseDataBindingHolder<DatePickerBindingBase>>(
        R.layout.goods_category_item
    ) {

    /**
     * Running total fed only by the wrapped onCountChanged callbacks, and pulled back to zero
     * whenever it drops below.
     */
    val selectedCount = MutableStateFlow(0)

    // The callback each item had before its first bind, so later binds wrap that one only.
    private val originalCallbacks = IdentityHashMap<GoodsCounterView, Any?>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> originalCallback(item: GoodsCounterView, current: T): T {
        // The first call for an item records its callback, and later calls ignore current and
        // return that record, so rebinding never wraps an earlier wrapper.
        if (!originalCallbacks.containsKey(item)) originalCallbacks[item] = current
        return originalCallbacks[item] as T
    }

    override fun convert(
        holder: BaseDataBindingHolder<DatePickerBindingBase>,
        item: GoodsCounterView
    ) {
        val binding = holder.dataBinding
        binding?.let {
            // A new listener is added on each bind; it sets the binding's lifecycle owner when the
            // row attaches and then removes itself.
            it.root.addOnAttachStateChangeListener(AttachListener(it))

            val onCountChanged = originalCallback(item, item.onCountChanged)
            item.onCountChanged = { v, count, action ->
                when (action) {
                    2 -> selectedCount.value++
                    1 -> selectedCount.value--
                    3 -> {
                        // The tag on selectedMark records that this count was already added, so a
                        // repeated action 3 is ignored; for example count 5 adds 5 once, and a
                        // later action 4 subtracts 5 and clears the tag.
                        if (it.selectedMark.getTag(it.selectedMark.id) == null) {
                            it.selectedMark.setTag(it.selectedMark.id, count)
                            selectedCount.value += count
                        }
                    }
                    4 -> {
                        if (it.selectedMark.getTag(it.selectedMark.id) != null) {
                            selectedCount.value -= count
                            it.selectedMark.setTag(it.selectedMark.id, null)
                        }
                    }
                }

                if (selectedCount.value < 0) {
                    selectedCount.value = 0
                }

                onCountChanged?.invoke(v, count, action)
            }

            it.item = item
        }
    }

    fun getSelectedGoods(): List<GoodsInfo> {
        // Keeps items whose trimmed name is not empty and whose count is above zero; for example
        // name " Box " with count 2 gives GoodsInfo(2, "Box").
        return data.filter { !it.name.value?.trim().isNullOrEmpty() && it.count.value!! > 0 }
            .map { GoodsInfo(it.count.value!!, it.name.value!!.trim()) }
    }

    private class AttachListener(private val binding: DatePickerBindingBase) :
        View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            //绑定lifecycle
            binding.lifecycleOwner = v.findViewTreeLifecycleOwner()
            v.removeOnAttachStateChangeListener(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
