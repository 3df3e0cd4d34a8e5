/*
 * Loads the mall main page, pulls the shopping-cart link and goods cards out of it, and handles
 * tab and cart taps. loadMainPage records the cart URL and queues goods for exposure tracking
 * before it passes the model to the page callback. Taps open scheme routes with an access token
 * added.
 */
package com.evrotix.home.mall

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.operation.UrlOperation
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.mall.model.MallGoodsModel
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import pagebinding.PageDataBinder
import app.mall.card.GoodsExposureTracker.addPendingGoods
import java.util.concurrent.atomic.AtomicBoolean

class MallViewModel : ViewModel() {

    /**
     * getAndSet flips this atomically, so only the first loadPageOnce call refreshes.
     */
    private val loaded = AtomicBoolean(false)

    val shoppingCartUrl = MutableLiveData<String>("")

    val bannerText = MutableLiveData<String>("")
    var rightPlaceholderUrl = ""
    var tabSubtitle = ""
    var tabName = ""
    /**
     * Optional hook, run before the tap is reported and routed.
     */
    var tabClick: (() -> Unit)? = null
    val scrollPercent = MutableLiveData<Float>(0.0f)
    val loading = MutableLiveData<Boolean>(false)

    private fun handlePage(pageModel: PageModel<*>) {
        applyCardOperations(pageModel)
    }

    /**
     * Reads only a map stored under the placeholder key whose type is 1. Its content gives the
     * banner text and tap URL. For example, {type: 1, content: {text, url}} sets both, while any
     * other type or a non-map value leaves earlier values unchanged.
     */
    fun parseRightPlaceholder(extraInfo: HashMap<String, Any>?) {
        val rightPlaceholder = extraInfo?.get("com.page.placeholder.right")
        if (rightPlaceholder != null && rightPlaceholder is Map<*, *>) {
            val jsonObject = JSONObject(rightPlaceholder)
            if (jsonObject.optInt("type") == 1) {
                val content = jsonObject.optJSONObject("content")
                content?.let {
                    bannerText.value = it.optString("text")
                    rightPlaceholderUrl = it.optString("url")
                }
            }
        }
    }

    fun onTabClick(view: View) {
        tabClick?.invoke()
        // 上报标签点击事件
        ReportManager.EventTracker.trackTabClick(
            "StoreTabClick",
            beforeTabName = "商城",
            beforeSubTabName = "全部",
            afterTabName = "商城",
            afterSubTabName = tabName,
            tabClickType = "标签导航"
        )
        // Opens whatever link parseRightPlaceholder last stored.
        rightPlaceholderUrl.resolveSchemeRouter().addAccessToken().start()
    }

    fun onShoppingCartClick(view: View) {
        ReportManager.EventTracker.trackOtherButtonClick("X15001004")
        shoppingCartUrl.value?.let { url ->
            url.resolveSchemeRouter().addAccessToken().start()
        }
    }

    fun loadMainPage(pageParam: PageParam, callback: PageCallback) {
        // mapNotNull drops responses with null data, so those never reach onSuccess.
        val pageFlow = MallService.service.getMainPageInfo(pageParam.pageContext)
            .filterError(pageParam, callback)
            .mapNotNull { data -> data.data }
        // onEach runs before the collector, so the cart URL and exposure goods are recorded before
        // the page is handed over.
        pageFlow
            .onEach { pageModel ->
                // 获取购物车按钮跳转链接
                pageModel.extraInfo?.get("com.mall.shoppingCartUrl")?.let { url ->
                    shoppingCartUrl.value = url.toString()
                }
                handlePage(pageModel)
            }
            .collectIn(viewModelScope) { pageModel ->
                Logger.log("Mall", GsonAccessor.getSafeGson().toJson(pageModel))
                callback.onSuccess(pageModel)
            }
    }

    /**
     * Queues each MallGoodsModel from a card of styleType 1 inside a group of groupStyle 1, tagged
     * with its group id. When the card's whole operation is a UrlOperation, a copy carrying that
     * url is queued instead.
     */
    private fun applyCardOperations(pageModel: PageModel<*>) {
        pageModel.groups?.let {
            for (group in it) {
                if (group.groupStyle == 1) {
                    group.cards?.let { cards ->
                        for (card in cards) {
                            if (card.styleType == 1) {
                                val goods = card.item as? MallGoodsModel
                                goods?.let { mallGoods ->
                                    val url = (card.operations?.get("whole")
                                        ?.makeOperation() as? UrlOperation)?.url
                                    val finalGoods = if (url != null) {
                                        mallGoods.copy(url = url)
                                    } else {
                                        mallGoods
                                    }
                                    addPendingGoods(finalGoods, group.groupId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes at most once per ViewModel, even if the view calls this again.
     */
    fun loadPageOnce(pageController: PageDataBinder) {
        if (!loaded.getAndSet(true)) {
            pageController.dataSource.refresh()
        }
    }
}
