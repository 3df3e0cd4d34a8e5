/*
 * Callbacks for a loading flow: its start and stop, final state handling and loading changes, each
 * given a state bundle.
 */
package state

import com.belberio.lib.state.handler.StateBundle

interface StateCallback {
    /**
     * 开始加载
     */
    fun onStart()

    /**
     * 停止加载
     */
    fun onStop()

    /**
     * 状态处理
     */
    fun handleState(holder: StateBundle)

    /**
     * 状态改变
     */
    fun onLoadingChanged(holder: StateBundle)
}
