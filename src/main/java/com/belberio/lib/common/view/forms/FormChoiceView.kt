/*
 * A form field that shows selectable FormGroupSelectBean options in a RecyclerView, laid out
 * either as one horizontal row or as a grid, as set by XML attributes. Taps flow from
 * FormChoiceAdapter into onItemClick. onItemClick updates the isSelect flags for single or
 * multiple choice, refreshes only the changed rows and then calls selectCallback. The beans given
 * to setItems are the objects whose isSelect gets changed.
 */
package com.belberio.lib.common.view.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean
import databinding.InfoBodyBinding
import com.belberio.evrotix.R

class FormChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FormView(context, attrs, defStyleAttr) {

    // 0 is single choice, any other value is multiple choice
    private var selectMode = 0
    /**
     * Created lazily on first use in init, which comes after loadAttributes has read selectMode.
     * The mode is captured at that point and never re-read by the adapter.
     */
    private val adapter: FormChoiceAdapter by lazy {
        FormChoiceAdapter(selectMode) {
            onItemClick(it)
        }
    }

    var selectCallback: ((FormGroupSelectBean) -> Unit)? = null

    private val binding: InfoBodyBinding = InfoBodyBinding.bind(
        View.inflate(context, R.layout.form_choice_view, null)
    )

    init {
        addView(binding.root)
        loadAttributes(attrs)
        // Turning off change animations stops the cross-fade that notifyItemChanged would
        // otherwise play each time a selection is toggled.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding.recyclerView.adapter = adapter
    }

    override fun titleView(): TextView = binding.formTitle
    override fun optionalView(): TextView = binding.formOptional
    override fun errorView(): TextView = binding.formErrorText

    override fun loadAttributes(attrs: AttributeSet?) {
        super.loadAttributes(attrs)
        context.obtainStyledAttributes(attrs, R.styleable.FormChoiceView)
            .apply {
                selectMode = getInteger(R.styleable.FormChoiceView_selectMode, 0)
                val horizontal = getBoolean(R.styleable.FormChoiceView_horizontal, true)
                // spanCount only matters when horizontal is false. By default the options form a
                // single horizontal row.
                val spanCount = getInteger(R.styleable.FormChoiceView_spanCount, 4)
                if (horizontal) {
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                } else {
                    binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                }
            }.recycle()
    }

    private fun onItemClick(item: FormGroupSelectBean) {
        if (selectMode == 0) {
            selectSingle(item)
            selectCallback?.invoke(item)
        } else {
            toggleItem(item)
            selectCallback?.invoke(item)
        }
    }

    private fun toggleItem(item: FormGroupSelectBean) {
        item.isSelect = !item.isSelect
        adapter.notifyItemChanged(adapter.data.indexOf(item))
    }

    /**
     * Example: with A selected and B and C unselected, tapping C clears A and sets C, notifying
     * rows 0 and 2. Tapping A again changes nothing, so tapping cannot empty a single-choice
     * group.
     */
    private fun selectSingle(item: FormGroupSelectBean) {
        adapter.data.forEachIndexed { i, b ->
            if (b == item) {
                if (!item.isSelect) {
                    b.isSelect = !b.isSelect
                    adapter.notifyItemChanged(i)
                }
            } else if (b.isSelect) {
                b.isSelect = false
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * A null list leaves the current items in place. The callback is always replaced, so passing
     * no callback clears the previous one.
     */
    fun setItems(
        items: MutableList<FormGroupSelectBean>?,
        callback: ((FormGroupSelectBean) -> Unit)? = null
    ) {
        items?.also { adapter.setNewInstance(it) }
        selectCallback = callback
    }
}
