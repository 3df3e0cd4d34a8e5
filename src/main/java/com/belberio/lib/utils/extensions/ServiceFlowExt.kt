/*
 * Flow helpers for view models. They set a LiveData loading flag at start and clear it on failure,
 * launch collection in a scope, drop empty strings, and move upstream work to the IO dispatcher.
 */
package com.belberio.lib.utils.extensions

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 绑定Loading状态
 * 开始时显示Loading（加载更多时不显示），出错时取消Loading，异常不再向下游抛出
 */
fun <T> Flow<T>.bindLoading(loading: MutableLiveData<Boolean>, loadMore: Boolean = false) =
    onStart {
        // A first load sets true and load-more sets false. Success leaves the flag as set here,
        // and writing value needs the main thread.
        loading.value = loadMore.not()
    }.catch {
        loading.value = false
    }

/**
 * Like bindLoading, but a failure is passed on downstream after the loading flag is cleared.
 */
fun <T> Flow<T>.withLoading(loading: MutableLiveData<Boolean>, loadMore: Boolean = false) =
    onStart {
        loading.value = loadMore.not()
    }.onCompletion {
        // onCompletion does not consume the cause, so errors still reach downstream. Any non-null
        // cause, including cancellation, clears the flag.
        if (it != null) loading.value = false
    }

/**
 * 在指定作用域中收集数据
 * [Flow] 冷数据流本身不处理异常
 */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, collector: ((T) -> Unit)? = null) =
    scope.launch{
            // Nothing catches here, so a flow error fails the launched job and goes to the scope;
            // a null collector still drives the flow.
            collect {
                collector?.invoke(it)
            }
        }

/*
*   String.isNullOrEmpty() 的 flow 扩展
* */
fun Flow<String>.filterEmpty(): Flow<String> {
    return this.filter {
        it.isNullOrEmpty().not()
    }
}

/**
 * Flow.flowOn(Dispatchers.IO)
 */
fun <T> Flow<T>.flowOnIo() = flowOn(Dispatchers.IO)
