/*
 * Shows post rows in one of two layouts and handles the "more" button on each. onCreateViewHolder
 * picks post_item or post_item_compact by styleType and attaches a PostItemViewModel. convert
 * rebinds the model with the same styleType mapping. Tapping btn_more reports an event and
 * requires login. It then opens a BottomMenuDialog that knows whether the user owns the post. On
 * success the post is removed from the adapter; on failure the dialog's message is shown as a
 * toast.
 */
package com.evrotix.discovery.binders

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.utils.e_2
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.page.AnyItem
import com.belberio.lib.common.page.PageMultiTypeBinder
import com.belberio.lib.common.page.PageMultiTypeHolder
import com.belberio.lib.common.page.PageMultiTypeItem
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportHelper
import com.evrotix.discovery.R
import com.evrotix.discovery.widget.BottomMenuDialog
import toast.ToastUtils
import databinding.PostItemBinding
import databinding.PostItemCompactBinding
import w3.a_2

class PostItemBinder : PageMultiTypeBinder<PostInfo, PageMultiTypeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, styleType: Int): PageMultiTypeHolder {
        // btn_more is registered as a clickable child id every time a holder is created.
        addClickViewIds(R.id.btn_more)
        // Style 2 uses the compact layout, while style 1 and any unknown style use post_item.
        // convert must cast the binding with this same mapping, because the binding type is fixed
        // when the holder is made.
        val holder = when (styleType) {
            1 -> {
                PageMultiTypeHolder(with(e_2) { parent.h(parent.context, R.layout.post_item) }).apply {
                    (binding as PostItemBinding?)?.apply {
                        viewModel = PostItemViewModel()
                    }
                }

            }

            2 -> {
                PageMultiTypeHolder(with(e_2) { parent.h(parent.context, R.layout.post_item_compact) }).apply {
                    (binding as PostItemCompactBinding?)?.apply {
                        viewModel = PostItemViewModel()
                    }
                }
            }

            else -> {
                PageMultiTypeHolder(with(e_2) { parent.h(parent.context, R.layout.post_item) }).apply {
                    (binding as PostItemBinding?)?.apply {
                        viewModel = PostItemViewModel()
                    }
                }
            }
        }
        return holder
    }

    override fun convert(holder: PageMultiTypeHolder, data: PageMultiTypeItem<PostInfo>) {
        // An item with a null payload is skipped, and the holder keeps its previous content.
        data.item?.let { item ->
            val binding: ViewDataBinding? = when (data.styleType) {
                1 -> {
                    (holder.binding as PostItemBinding?)?.apply { viewModel?.bind(item) }
                }

                2 -> {
                    (holder.binding as PostItemCompactBinding?)?.apply { viewModel?.bind(item) }
                }

                else -> {
                    (holder.binding as PostItemBinding?)?.apply { viewModel?.bind(item) }
                }
            }
            // Runs pending bindings now instead of on the next frame, so a recycled row shows the
            // new post at once.
            binding?.executePendingBindings()
        }
    }

    override fun onChildClick(
        holder: PageMultiTypeHolder,
        v: View,
        data: PageMultiTypeItem<PostInfo>,
        position: Int
    ) {
        // The event is reported before login is checked, so it is sent even if the user never logs
        // in.
        ReportHelper.report("X17001004", mapOf("from" to "more"))
        val loginService = a_2.c().g(ILoginService::class.java) as ILoginService
        // The menu is only built inside the ensureLogin callback, so the user id is read after
        // that step.
        loginService.ensureLogin(v.context) {
            val postId = data.item?.postId
            val currentUserId = loginService.userInfo?.userId
            // If both the logged-in user id and the post's user id are null, isOwner is true.
            val isOwner = currentUserId == data.item?.userId
            // When the view tree has no lifecycle owner, no dialog is shown; otherwise its scope
            // is handed to the dialog.
            ViewTreeLifecycleOwner.get(v)?.let {
                // A null postId reaches the dialog as the text "null".
                BottomMenuDialog(v.context).show(
                    isOwner,
                    postId.toString(),
                    it.lifecycleScope
                ) { success, content ->
                    if (success) {
                        // The cast lets this PostInfo item be removed from the adapter's list of
                        // AnyItem entries.
                        @Suppress("UNCHECKED_CAST")
                        adapter?.remove(data as PageMultiTypeItem<AnyItem>)
                    } else {
                        ToastUtils.show(content)
                    }
                }
            }
        }
    }


}
