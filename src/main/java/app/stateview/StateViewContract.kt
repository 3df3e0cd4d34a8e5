/*
 * Defaults declared here also apply to overrides, which Kotlin forbids from redeclaring them, so
 * StateViewController inherits them.
 */
package app.stateview

import android.view.View

interface StateViewContract {

    /**
     * 显示空视图
     */
    fun showEmptyView(
        title: String? = "暂无记录", subtitle: String? = null, buttonText: String? = null,
        listener: View.OnClickListener? = null
    )

    /**
     * 显示错误视图
     */
    fun showErrorView(tips: String = "网络开小差了，请点击重试", reload: View.OnClickListener)

}
