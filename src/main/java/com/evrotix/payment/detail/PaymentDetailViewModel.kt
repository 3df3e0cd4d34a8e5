/*
 * Loads the paid record for a page and wraps it as a single payment-summary item. Price and star
 * count fall back to locally supplied detail info. Call setDetailInfo before request, or those
 * fallbacks stay null.
 */
package com.evrotix.payment.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PaymentApi
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.utils.extensions.collectIn

class PaymentDetailViewModel: ViewModel() {

    private var detailInfo: DetailInfoModel? = null
    fun request(pageParam: PageParam, pageCallback: PageCallback) {
        // The response's payPrice wins. When data or payPrice is null, detailInfo's totalPrice is
        // used instead, and only the first jump button supplies the text and route.
        PaymentApi.get().queryPaidRecord(pageParam.pageContext).collectIn(viewModelScope) {
            val pageModel = createPageModel(
                it.data?.payPrice ?: detailInfo?.totalPrice,
                detailInfo?.starCount,
                it.data?.jumpButtons?.firstOrNull()?.text,
                it.data?.jumpButtons?.firstOrNull()?.route
            )
            pageCallback.onSuccess(pageModel)
        }
    }

    private fun createPageModel(
        price: String?,
        star: String?,
        content: String?,
        router: String?
    ): PageModel<Any> {
        val list = listOf(PaySuccessModel(price, star, content, router))
        return PageModel.create(list, 0)
    }

    fun setDetailInfo(detailInfo: DetailInfoModel) {
        this.detailInfo = detailInfo
    }
}
