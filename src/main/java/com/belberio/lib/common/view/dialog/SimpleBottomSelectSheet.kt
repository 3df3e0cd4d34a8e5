/*
 * Shows a full-width bottom sheet that lists items through a caller-supplied adapter, with an
 * optional title, a divider and a cancel button. The calls run in order: show first runs the
 * builder block, where setItems fills the adapter, wires item clicks and sets the lazily inflated
 * binding as the dialog's content. Only then does show display the dialog and pin its window to
 * the bottom of the screen.
 */
package com.belberio.lib.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import binding.BottomSelectSheetBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

/**
 * 根据特定的 [config]，显示一个底部选择菜单
 *
 * @param DB 列表内布局使用的 [ViewDataBinding]
 * @param context 所在的 [Context]
 * @param listAdapter 列表的 [BaseQuickAdapter]，用于显示列表内容
 */
@Suppress("unused")
public class SimpleBottomSelectSheet<DB : ViewDataBinding, T>(
    public val context: Context,
    public val config: SimpleBottomSelectSheetConfig?,
    public val listAdapter: BaseQuickAdapter<T, BaseDataBindingHolder<DB>>
) {

    /**
     * The cancel button and the item-click callback both receive this one dialog, so either can
     * dismiss it.
     */
    private val dialog: Dialog = Dialog(context, R.style.AppBottomDialogTheme)

    /**
     * Inflated once, on first access; with a null config the layout keeps its own title text and
     * divider visibility.
     */
    public val viewBinding: BottomSelectSheetBinding by lazy {
        BottomSelectSheetBinding.inflate(LayoutInflater.from(context)).apply {
            config?.run {
                titleText.text = title
                line.isVisible = needTitleDivider
            }
            recyclerView.adapter = listAdapter
            cancelButton.setDebouncedClickListener { dialog.dismiss() }
        }
    }

    /**
     * 设置菜单要展示的内容
     *
     * @param list 用于设置列表内容的 [List]
     * @param onClick 点击列表项时调用的方法
     */
    public fun setItems(
        list: List<T>?,
        onClick: (
            dialog: Dialog,
            adapter: BaseQuickAdapter<T, BaseDataBindingHolder<DB>>, position: Int, item: T
        ) -> Unit
    ) {
        listAdapter.setList(list)
        // Each click casts the adapter's item to T and passes it to the callback with this sheet's
        // dialog.
        listAdapter.setOnItemClickListener { adapter, _, position ->
            @Suppress("UNCHECKED_CAST")
            onClick(dialog, listAdapter, position, adapter.getItem(position) as T)
        }

        dialog.setCanceledOnTouchOutside(true)
        // The content view is set only here, so the builder given to show must call setItems.
        dialog.setContentView(viewBinding.root)
    }

    /**
     * 先调用 [builderFunc] 配置菜单，再将其显示在屏幕底部
     */
    public fun show(builderFunc: SimpleBottomSelectSheet<DB, T>.() -> Unit) {
        this.builderFunc()
        dialog.apply {
            create()
            show()
            // The window is read after show(), then matched to the screen width, wrapped to its
            // content height and pinned to the bottom.
            val window = window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }
}
