/*
 * Shows comment rows and lets the user reply to one. onCreateViewHolder inflates comment_item and
 * gives the holder one CommentViewModel, which convert rebinds for each CommentInfo it displays. A
 * click reports an event, opens a CommentInput and submits the text through CommentRepository with
 * a loading indicator. A successful result is inserted into the adapter after the nearest level-1
 * comment above the clicked row. If the adapter has a type-3 header at position 1, the count in
 * its title is then increased by one.
 */
package com.evrotix.discovery.binders

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.utils.e_2
import com.belberio.lib.common.page.AnyItem
import com.belberio.lib.common.page.PageMultiTypeBinder
import com.belberio.lib.common.page.PageMultiTypeHolder
import com.belberio.lib.common.page.PageMultiTypeItem
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.ui.input.CommentInput
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.NUMBER
import com.evrotix.discovery.R
import com.evrotix.discovery.repository.CommentRepository
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.CommentRequest
import com.evrotix.discovery.repository.model.HeaderTitleInfo
import toast.ToastUtils
import loading.LoadingUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import databinding.CommentItemBinding

class CommentItemBinder : PageMultiTypeBinder<CommentInfo, PageMultiTypeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, styleType: Int): PageMultiTypeHolder {
        // The view model is created once per holder and reused whenever the holder is recycled, so
        // it must be fully reset by each bind call.
        val holder = PageMultiTypeHolder(with(e_2) { parent.h(parent.context, R.layout.comment_item) })
        (holder.binding as CommentItemBinding?)?.apply {
            viewModel = CommentViewModel()
        }
        return holder
    }

    override fun convert(holder: PageMultiTypeHolder, data: PageMultiTypeItem<CommentInfo>) {
        // The row is hidden while the view model is rebound and bindings run synchronously, then
        // shown again; a null item still makes the row visible with whatever it showed before.
        holder.itemView.visibility = View.INVISIBLE
        (holder.binding as CommentItemBinding?)?.apply {
            data.item?.let {
                viewModel?.bind(it)
                // The text is copied from the view model by hand, in addition to what the layout's
                // own bindings set.
                commentText.text = viewModel?.text
            }
            executePendingBindings()
        }
        holder.itemView.visibility = View.VISIBLE
    }

    override fun onClick(
        holder: PageMultiTypeHolder,
        view: View,
        data: PageMultiTypeItem<CommentInfo>,
        position: Int
    ) {
        // A null item has a null level, so it is reported as "reply"; only level 1 counts as
        // "comment".
        val from = if (data.item?.level == 1) "comment" else "reply"
        ReportHelper.report("X17002002", mapOf("from" to from))
        val commentName = data.item?.commentName
        // The hint names the comment's author when commentName is present, otherwise it falls back
        // to the string resource.
        val commentHint = if (commentName != null) "回复 $commentName" else
            view.resources.getString(R.string.comment_text_hint)
        val context = view.context
        CommentInput(context, null, R.layout.comment_input).show(
            commentHint
        ) { input ->
            val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
            // Collection is tied to the screen's lifecycle when the context is a LifecycleOwner;
            // otherwise a new MainScope is used.
            LoadingUtils.show()
            // The request carries the typed text and the clicked comment's id, which is null when
            // the item is null.
            CommentRequest(2, input, data.item?.commentId)
                .let { CommentRepository.get().submit(it) }
                .onEach {
                    // Failures are only logged here; the map step below turns them into a toast
                    // and null, so the collector receives either the new CommentInfo or null.
                    if (!it.isSuccess) {
                        Logger.log("Discovery", "commentItemBinder - commentOrReply ${it.message}")
                    }
                }
                .map {
                    if (it.isSuccess) {
                        it.data!!
                    } else {
                        ToastUtils.show(it.message)
                        null
                    }
                }.collectIn(scope) { newItem ->
                    LoadingUtils.hide()
                    // The loading indicator is hidden for both outcomes, but nothing is inserted
                    // after a failed submit.
                    if (newItem != null) {
                        adapter?.apply {
                            addData(findInsertIndex(data, position, this.data), newItem)
                            // 修改回复评论总数量
                            getItem(1).let {
                                // Only a type-3 item at adapter position 1 is updated, and its
                                // payload must be a HeaderTitleInfo.
                                if (it.itemType == 3) {
                                    it.item?.let { item ->
                                        item as HeaderTitleInfo
                                        // Every NUMBER match is removed from the title and the
                                        // trimmed rest is parsed; if that leaves "12", every "12"
                                        // in the title becomes "13".
                                        val pattern = NUMBER
                                            .matcher(item.title.toString())
                                            .replaceAll("")
                                            .trim()
                                            .toString().toIntOrNull()
                                        if (pattern != null) {
                                            item.title = item.title?.replace(
                                                pattern.toString(),
                                                (pattern + 1).toString()
                                            )
                                            // When parsing fails the title stays unchanged and no
                                            // refresh is sent.
                                            notifyItemChanged(1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Walks back from selectPosition to 0 and returns the index after the first type-2 item whose
     * level is 1. With such a comment at 3 and a click at 5, it returns 4. A click on a level-1
     * comment at 5 returns 6. If none is found, it returns selectPosition, which must be a valid
     * index of data.
     */
    private fun findInsertIndex(
        selectData: PageMultiTypeItem<CommentInfo>,
        selectPosition: Int,
        data: List<PageMultiTypeItem<AnyItem>>
    ): Int {
        for (i in selectPosition downTo 0) {
            if (data[i].itemType == 2 && (data[i].item as CommentInfo?)?.level == 1) {
                return i + 1
            }
        }
        return selectPosition
    }

}
