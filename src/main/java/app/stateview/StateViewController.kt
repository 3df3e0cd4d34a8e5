/*
 * Switches one screen between loading, empty, error and content states. It uses three sub-bindings
 * of a PayContentBinding plus an optional anchor view that holds the real content. Each show
 * method first calls hideAllStates, so only one state view is visible afterwards. showContent
 * instead hides the whole state container and reveals the anchor. hideLoading hides only the
 * loading view and leaves the container up.
 */
package app.stateview

import android.view.View
import android.view.ViewGroup
import app.binding.PayContentBinding
import com.belberio.evrotix.R

class StateViewController(private val stateView: PayContentBinding, private val anchorView: View?) : StateViewContract {

    /**
     * The binding's child layouts are reused under these names: channelLayout for loading,
     * headerLayout for empty and amountLayout for error.
     */
    private val loadingView = stateView.channelLayout
    private val emptyView = stateView.headerLayout
    private val errorView = stateView.amountLayout

    /**
     * 获取响应锚点布局
     */
    fun getAnchorView() = anchorView

    fun getStateView() = stateView

    /**
     * 获取空视图
     */
    fun getEmptyView() = emptyView

    /**
     * 隐藏加载视图
     */
    fun hideLoading() {
        loadingView.contentRoot.visibility = View.GONE
    }

    /**
     * 显示内容
     */
    fun showContent() {
        stateView.container.visibility = View.GONE
        getAnchorView()?.visibility = View.VISIBLE
    }

    /**
     * 隐藏所有状态视图
     */
    fun hideAllStates() {
        loadingView.contentRoot.visibility = View.GONE
        emptyView.root.visibility = View.GONE
        errorView.container.visibility = View.GONE
        stateView.container.visibility = View.VISIBLE
        getAnchorView()?.visibility = View.GONE
    }

    /**
     * 显示加载视图
     */
    fun showLoading() {
        hideAllStates()
        loadingView.contentRoot.visibility = View.VISIBLE
    }

    /**
     * 显示空视图
     */
    override fun showEmptyView(
        title: String?, subtitle: String?, buttonText: String?,
        listener: View.OnClickListener?
    ) {
        hideAllStates()
        emptyView.root.visibility = View.VISIBLE
        // A null argument leaves that view's earlier text and visibility as they were, since
        // hideAllStates only hides the empty root.
        title?.let { emptyView.subtitleView.text = it }
        subtitle?.let {
            emptyView.titleView.visibility = View.VISIBLE
            emptyView.titleView.text = it
        }
        buttonText?.let {
            emptyView.cancelButton.visibility = View.VISIBLE
            emptyView.cancelButton.text = it
            emptyView.cancelButton.setOnClickListener(listener)
        }
    }

    /**
     * 显示错误视图
     */
    override fun showErrorView(tips: String, reload: View.OnClickListener) {
        hideAllStates()
        errorView.container.visibility = View.VISIBLE
        errorView.titleView.text = tips
        // The label lets this@a name the container. The top margin is set only when its layout
        // params support margins.
        errorView.container.run a@{
            setOnClickListener(reload)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                this@a.resources.getDimension(R.dimen.errorViewTopMargin).toInt()
        }
    }
}
