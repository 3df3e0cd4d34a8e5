/*
 * Holds an item count and name as LiveData for data binding, and reports each edit through
 * onCountChanged together with this instance, the current count and a TYPE_ constant. The count is
 * floored at zero and can only be raised once a name is set. Name edits are trimmed and capped at
 * six characters in place.
 */
package com.evrotix.home.licence.widget

import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import kotlin.math.min
import com.belberio.evrotix.R
import app.util.ToastUtil

class GoodsCounterView(
    initCount: Int = 0,
    initName: String? = "",
    var onCountChanged: ((GoodsCounterView, count: Int, type: Int) -> Unit)? = null
) {

    companion object {
        // Change types passed to onCountChanged
        const val TYPE_MIN_CLICK = 1
        const val TYPE_ADD_CLICK = 2
        const val TYPE_NAME_CHANGE = 3
        const val TYPE_NAME_EMPTY = 4
    }

    val nameEmptyState = MutableLiveData(initName.isNullOrEmpty())
    val count = MutableLiveData(initCount)
    val name = MutableLiveData(initName)

    fun onNameEdited(e: Editable) {
        val str = e.toString().trim()
        // The length test uses the untrimmed text while the replacement takes the trimmed text, so
        // "  abcdefg" (length 9) becomes "abcdef".
        if (e.length > 6) {
            e.replace(0, e.length, str.subSequence(0, min(str.length, 6)))
            ToastUtil.showToastWithDetail("物品名称最多6个字")
        } else if (str.isEmpty()) {
            e.replace(0, e.length, "")
        }

        if (e.isNotEmpty()) {
            // The count is non-null here because it starts from initCount and the shown code only
            // assigns it from a non-null value.
            onCountChanged?.invoke(this, count.value!!, TYPE_NAME_CHANGE)
        } else {
            onCountChanged?.invoke(this, count.value!!, TYPE_NAME_EMPTY)
        }
    }

    fun onMinusClick(v: View) {
        // The count never drops below zero; the callback only fires on an actual decrement
        count.value = count.value?.let {
            if (it > 0) {
                (it - 1).also { dec ->
                    onCountChanged?.invoke(this, dec, TYPE_MIN_CLICK)
                }
            } else {
                0
            }
        }
    }

    fun onPlusClick(v: View) {
        val name = name.value
        // The check reads the name LiveData rather than the Editable, so it reflects whatever the
        // binding last wrote.
        if (name.isNullOrEmpty()) {
            ToastUtil.showToastRes(v.context, R.string.goods_name_empty_tip)
        } else {
            count.value = count.value?.let {
                it + 1
            }
            // Fires after the increment, so a count of 2 reports 3.
            onCountChanged?.invoke(this, count.value!!, TYPE_ADD_CLICK)
        }
    }
}
