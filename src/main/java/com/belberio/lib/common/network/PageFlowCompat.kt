/*
 * Helpers for paged loading. filterError reports each failed result through the page callback and
 * lets only successes continue down the Flow. mapToPageModel converts a MultiPage into a PageModel
 * and puts the next page's number and size into the page context, or clears the context when no
 * further page is expected.
 */
package com.belberio.lib.common.network

import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import pagecontext.pageContextOf

private val primaryErrorCodes = listOf(15002001, 15002002)

private val secondaryErrorCodes = listOf(15002003)

/**
 * Joins both code lists so that any of the three codes counts as error type 2.
 */
private val allErrorCodes = ArrayList<Int>()
    .apply {
        addAll(primaryErrorCodes)
        addAll(secondaryErrorCodes)
    }

/**
 * 过滤失败的结果，并通过 response 回调错误
 */
fun <E> Flow<ResponseResult<PageModel<E>>>.filterError(
    param: PageParam,
    response: PageCallback
): Flow<ResponseResult<PageModel<E>>> {
    return filter { result ->
        val isSuccess = result.isSuccess
        if (!isSuccess) {
            // 网络错误或特定错误码为 2，其余为 1
            val type = if (!result.isNetworkError && !allErrorCodes.contains(result.code)) 1 else 2
            response.onError(param.error(result.code, result.message.toString(), type))
        }
        // Failed results are dropped once they are reported, so collectors only ever receive
        // successful pages.
        isSuccess
    }
}

/**
 *
 * MultiPage 转换 PageModel
 * 还有下一页时，在 pageContext 中写入 pageNum 和 pageSize，否则 pageContext 为 null
 */
fun <E> MultiPage<E>.mapToPageModel(
    cardType: Int = 0,
    pageContext: HashMap<String, Any> = pageContextOf()
): PageModel<E> {
    // This starts as the caller's own map, so the puts below modify it; the default argument gives
    // a fresh map on each call.
    var pageContextError: HashMap<String, Any>? = pageContext
    if (pageNum >= totalPage) {
        // A totalPage of 0 is treated as an unknown total: a full page suggests more. For example,
        // with pageNum 1, pageSize 20 and 20 items, the context becomes pageNum 2 and pageSize 20,
        // while 15 items or a null list clears it.
        if (totalPage == 0) {
            if (list?.size != pageSize) {
                pageContextError = null
            } else {
                pageContextError?.put("pageNum", pageNum + 1)
                pageContextError?.put("pageSize", pageSize)
            }
        } else {
            pageContextError = null
        }
    } else {
        // For example, pageNum 2 with totalPage 5 stores pageNum 3 for the next request.
        pageContextError?.put("pageNum", pageNum + 1)
        pageContextError?.put("pageSize", pageSize)
    }
    // A null list gives an empty PageModel and ignores the context that was computed.
    return list
        ?.let { PageModel.create(it, cardType, pageContext = pageContextError) }
        ?: PageModel()
}
