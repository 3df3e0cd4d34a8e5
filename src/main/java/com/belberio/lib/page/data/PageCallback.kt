package com.belberio.lib.page.data

import com.belberio.lib.page.model.PageModel

/**
 * The answer to one page request: the page, or the error.
 */
interface PageCallback {
    fun onSuccess(model: PageModel<*>?)
    fun onError(error: PageError)
}
