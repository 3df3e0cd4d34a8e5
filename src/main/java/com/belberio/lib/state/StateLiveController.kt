/*
 * Wraps another StateController, forwarding key and view-holder creation to it, and exposes
 * loading, error and empty visibility plus the current state info as LiveData. The show and hide
 * methods set these values directly through value, which LiveData allows only on the main thread.
 */
package com.belberio.lib.state

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import kotlin.Pair

/**
 * 状态控制的实现
 */
open class StateLiveController(private val controller: StateController) : StateController {

    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val emptyVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    val stateData: MutableLiveData<Pair<StateInfo, View.OnClickListener>> = MutableLiveData(null)

    override fun setKey(key: String?) {
        controller.setKey(key)
    }

    override fun createViewHolder(parent: ViewGroup, stateViewType: Int): StateViewHolder {
        return controller.createViewHolder(parent, stateViewType)
    }

    /**
     * 显示加载状态
     */
    open fun showLoading() {
        loadingVisible.value = true
        // Showing loading clears error but leaves empty as it is, while showError clears both
        // loading and empty.
        hideError()
    }

    /**
     * 显示空状态
     */
    open fun showEmpty() {
        emptyVisible.value = true
    }

    /**
     * 显示错误状态
     */
    open fun showError() {
        errorVisible.value = true
        hideLoadingAndEmpty()
    }

    /**
     * 隐藏加载中状态以及空状态
     */
    open fun hideLoadingAndEmpty() {
        loadingVisible.value = false
        emptyVisible.value = false
    }

    /**
     * 隐藏错误状态
     */
    open fun hideError() {
        errorVisible.value = false
    }

}
