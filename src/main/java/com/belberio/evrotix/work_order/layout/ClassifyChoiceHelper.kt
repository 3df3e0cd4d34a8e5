/*
 * Shows a bottom-sheet dialog with three lists for choosing a classification up to three levels
 * deep. Tapping an item marks it as the only checked one in its list, clears the lists below it,
 * asks the callback for the next level's items, and records that item's code, data and name. The
 * confirm button is enabled only when the tapped item has no sub-items. Confirming dismisses the
 * dialog and passes the last code and data, plus the chosen names joined with " - ", to the
 * callback. The Context must be a LifecycleOwner, and setFirstLevelItems should be called before
 * showDialog.
 */
package com.belberio.evrotix.work_order.layout

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.evrotix.work_order.IdResources
import com.belberio.evrotix.work_order.adapter.CheckedItem
import app.workorder.adapter.CheckedIconItemAdapter
import app.workorder.adapter.CheckedItemAdapter
import app.workorder.binding.WorkOrderDetailBinding2

@SuppressLint("NotifyDataSetChanged")
class ClassifyChoiceHelper(
    val context: Context,
    private val callback: SelectionCallback?,
) {

    private val binding by lazy { WorkOrderDetailBinding2.inflate(LayoutInflater.from(context)) }
    /**
     * Built on first use; the cast throws ClassCastException if the Context is not a
     * LifecycleOwner.
     */
    private val dialog by lazy {
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(view = binding.root, scrollable = true)
            .lifecycleOwner(context as LifecycleOwner)
    }

    private val firstAdapter by lazy {
        CheckedItemAdapter()
            .apply {
                setOnItemClickListener { baseQuickAdapter, view, i ->
                    data.forEach { it.checked = false }
                    getItem(i).checked = true
                    notifyDataSetChanged()
                    // The second list is cleared before asking the callback, so a null result
                    // leaves it empty instead of still showing the previous item's children.
                    secondAdapter.setList(ArrayList())
                    val items = callback?.getFirstLevelItems(i)
                    if (items != null) {
                        secondAdapter.setList(items)
                    }
                    // Confirming is only possible once an item without sub-items is chosen
                    enableBtn = items.isNullOrEmpty()
                    // Third-level items belonged to the previous second-level choice, so they are
                    // dropped.
                    thirdAdapter.setList(ArrayList())
                    code = getItem(i).code
                    this@ClassifyChoiceHelper.data = getItem(i).data
                    stepOne = getItem(i).name
                    stepTwo = ""
                    stepThree = ""
                    // Kept so that second-level taps can ask for getSecondLevelItems(stepIndex, i)
                    // under the current first-level row.
                    stepIndex = i
                    updateState()
                }
            }
    }
    private val secondAdapter by lazy {
        CheckedItemAdapter()
            .apply {
                setOnItemClickListener { baseQuickAdapter, view, i ->
                    data.forEach { it.checked = false }
                    getItem(i).checked = true
                    notifyDataSetChanged()
                    thirdAdapter.setList(ArrayList())
                    val items = callback?.getSecondLevelItems(stepIndex, i)
                    if (items != null) {
                        thirdAdapter.setList(items)
                    }
                    // For example, if getSecondLevelItems returns null or an empty list, the
                    // button is enabled. If it returns three items, the button stays disabled
                    // until one of them is tapped.
                    enableBtn = items.isNullOrEmpty()
                    code = getItem(i).code
                    this@ClassifyChoiceHelper.data = getItem(i).data
                    stepTwo = getItem(i).name
                    stepThree = ""
                    updateState()
                }
            }
    }
    private val thirdAdapter by lazy {
        CheckedIconItemAdapter()
            .apply {
                setOnItemClickListener { baseQuickAdapter, view, i ->
                    data.forEach { it.checked = false }
                    getItem(i).checked = true
                    notifyDataSetChanged()
                    code = getItem(i).code
                    this@ClassifyChoiceHelper.data = getItem(i).data
                    stepThree = getItem(i).name
                    // The third level has no deeper lists, so any tap here allows confirming.
                    enableBtn = true
                    updateState()
                }
            }
    }

    /**
     * Stays -1 until a first-level item is tapped.
     */
    private var stepIndex: Int = -1
    private var stepOne = ""
    private var stepTwo = ""
    private var stepThree = ""
    /**
     * Both data and code hold whatever the most recently tapped item carried, at any level. They
     * stay null if nothing was tapped.
     */
    private var data: Any? = null
    private var code: String? = null
    private var enableBtn: Boolean = false

    fun setTitleRes(resId: Int) {
        binding.countText.setText(resId)
    }

    /**
     * Assigning the adapters here creates them. recyclerThree shows the second level and
     * recyclerTwo the third.
     */
    init {
        binding.recyclerOne.layoutManager = LinearLayoutManager(context)
        binding.recyclerOne.adapter = firstAdapter
        binding.recyclerThree.layoutManager = LinearLayoutManager(context)
        binding.recyclerThree.adapter = secondAdapter
        binding.recyclerTwo.layoutManager = LinearLayoutManager(context)
        binding.recyclerTwo.adapter = thirdAdapter

        binding.actionButton.setOnClickListener {
            dialog.dismiss()
            // Empty steps are skipped, so "A", "B", "" gives "A - B", and "A", "", "" gives just
            // "A".
            val content = StringBuilder().apply {
                append(stepOne)
                if (stepTwo.isNotEmpty()) {
                    append(" - ")
                    append(stepTwo)
                }
                if (stepThree.isNotEmpty()) {
                    append(" - ")
                    append(stepThree)
                }
            }.toString()
            callback?.onResult(code, content, data)
        }
    }

    fun setFirstLevelItems(items: List<CheckedItem>) {
        firstAdapter.setList(items)
    }

    fun showDialog() {
        dialog.show()
    }

    private fun updateState() {
        binding.actionButton.isEnabled = enableBtn
    }

    companion object

    /**
     * The two item getters return null or an empty list to mark the tapped item as a leaf.
     */
    interface SelectionCallback {

        fun onResult(code: String?, content: String, data: Any?)

        fun getFirstLevelItems(position: Int): List<CheckedItem>?

        fun getSecondLevelItems(oneIndex: Int, position: Int): List<CheckedItem>?
    }
}
