/*
 * Maps loading events onto a StateLiveController. Start hides the error view, and stop hides the
 * loading and empty views. A loading change in mode 1 shows loading or empty, and final state
 * shows content or an error built by applyState with the info factory and reload listener.
 * createStateCallback wraps a controller in this handler.
 */
package state

import android.view.View
import com.belberio.lib.state.InfoFactory
import com.belberio.lib.state.StateLiveController
import com.belberio.lib.state.applyState
import com.belberio.lib.state.handler.StateBundle

internal class StateHandler(
    private val viewModel: StateLiveController,// 状态控制器
    private val infoFactory: InfoFactory,// 展示信息
    private val reloadListener: View.OnClickListener// 重试事件
) : StateCallback {
    override fun handleState(holder: StateBundle) {
        // An empty bundle ends in showError, except with mode 2 and bizCode 200, where the message
        // is shown as content.
        if (holder.isEmpty) {
            if (holder.mode == 2 &&
                holder.getBizCode() == 200
            ) {
                viewModel.showContent(holder.message)
            } else {
                // The reload listener goes into applyState, so the error view can offer a retry.
                applyState(viewModel, holder, infoFactory, reloadListener).showError()
            }
        } else {
            viewModel.showContent(holder.message)
        }
    }

    override fun onStart() {
        viewModel.hideError()
    }

    override fun onStop() {
        viewModel.hideLoadingAndEmpty()
    }

    override fun onLoadingChanged(holder: StateBundle) {
        // Loading changes in any mode other than 1 are ignored.
        if (holder.mode == 1) {
            // An empty bundle shows the loading view, and a non-empty one shows the empty view.
            if (holder.isEmpty) {
                viewModel.showLoading()
            } else {
                viewModel.showEmpty()
            }
        }
    }
}

fun StateLiveController.createStateCallback(
    infoFactory: InfoFactory,
    reload: View.OnClickListener,
): StateCallback {
    return StateHandler(this, infoFactory, reload)
}
