/*
 * A bottom-sheet dialog that offers three actions on a post. The action row either confirms and
 * then calls applyPost for the user's own post, or opens a tip-off page for another user's post.
 * The title row sends a LikeRequest with the values 1 and -1, and the subtitle row only closes the
 * dialog. showMenu sets up every click handler and then shows the dialog, so callers should open
 * it through showMenu. onCreate sets the binding as the content view, and onStart sizes and places
 * the window.
 */
package com.evrotix.discovery.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.common.view.like.LikeRequest
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.StringIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.discovery.binding.BooleanTextBinding
import app.event.EventBus
import app.social.PostApi
import app.util.AppInfoUtil
import com.belberio.evrotix.R
import app.util.ToastUtil
import ui.view.setDebouncedClickListener

class BottomMenuDialog(context: Context) : Dialog(context, R.style.AppBottomDialogTheme) {

    private val binding = BooleanTextBinding.inflate(layoutInflater)

    /**
     * @param isSelf mark as delete or tip off
     * @param postId post id
     * @param delete delete post callback
     */
    fun showMenu(isSelf: Boolean, postId: String, scope: CoroutineScope, delete: (Boolean, String?) -> Unit) {
        // The binding is given isSelf, so its views can match the branch that the action click
        // below takes.
        binding.setChecked(isSelf)
        binding.actionView.setDebouncedClickListener {
            if (isSelf) {
                MaterialDialog(context).show {
                    title(res = StringIds.deletePostTitle)
                    message(res = StringIds.deletePostMessage)
                    positiveButton(res = StringIds.deletePostConfirm) {
                        // The request runs in the caller's scope and is cancelled along with it.
                        // On success, delete gets true and the data as text. Otherwise it gets
                        // false and the message as text. Because toString is called, delete always
                        // receives a non-null string.
                        PostApi.api.applyPost(postId).collectIn(scope) {
                            if (it.isSuccess()) {
                                delete(true, it.data.toString())
                            } else {
                                delete(false, it.message.toString())
                            }
                        }
                    }
                    negativeButton(res = R.string.cancel)
                }
            } else {
                // The tip-off page is reached through a scheme route built from this relative
                // path, with the post id as bizId and bizType fixed at 1.
                val path = "/h5-v1/neighbor-circle/tipoff?bizId=$postId&bizType=1"
                path.resolveSchemeRouter().payloadAccessToken().start()
            }
            // The dialog is dismissed as soon as either branch starts. The confirmation dialog and
            // the request do not need this dialog to stay open.
            dismiss()
        }
        binding.titleView.setDebouncedClickListener {
            dismiss()
            // The request uses a new MainScope instead of the caller's scope, so its result is
            // still handled after the dialog has been dismissed.
            PostApi.api.setLike(LikeRequest(postId, 1, -1)).collectIn(MainScope(), FeedbackResultHandler::onFeedbackResult)
        }
        binding.subtitleView.setDebouncedClickListener {
            dismiss()
        }
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * The window settings are applied on every start: full screen width, wrap-content height,
     * bottom gravity and the bottom-dialog animation. Outside taps and back both cancel the
     * dialog.
     */
    override fun onStart() {
        super.onStart()
        val win = window
        val params = win?.attributes
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        params?.width = AppInfoUtil.getScreenWidth(context)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        win?.setWindowAnimations(R.style.AppBottomDialogAnimation)
        win?.setGravity(Gravity.BOTTOM)
    }

    /**
     * On success it shows a fixed toast and sends the event_boring_post event for other listeners.
     * On failure it shows the response message instead.
     */
    private object FeedbackResultHandler {
        fun onFeedbackResult(it: ResponseResult<Any?>) {
            if (it.isSuccess()) {
                ToastUtil.showToastWithDetail("\u53cd\u9988\u6210\u529f\uff0c\u5c06\u4e3a\u60a8\u4f18\u5316\u5c55\u793a\u7ed3\u679c")
                EventBus.send("event_boring_post")
            } else {
                ToastUtil.showToastWithDetail(it.message)
            }
        }
    }
}
