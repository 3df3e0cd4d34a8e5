/*
 * View model for the mall header card, which shows a title, a subtitle, a background and three
 * tappable regions keyed left, middle and right. Each new instance registers with
 * MallHeaderCardRegistry, whose resetExposureAll calls resetExposure here. Binding fills the
 * LiveData fields, attaches the view model to the StatusBinding and reports exposure.
 * exposedRegions limits each region to one exposure event until the next reset. Clicks and
 * exposures both report the page type and page code from that region's URL operation, with the
 * region's place (1, 2 or 3) as the last argument.
 */
package app.mall.card

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.operation.UrlOperation
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.mall.model.MallHeaderModel
import talvolor.TalvoLorUtils
import com.belberio.evrotix.R
import ui.binding.StatusBinding

class MallHeaderCard(
    cardModel: CardModel<MallHeaderModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<MallHeaderModel>>(
    cardModel,
    groupViewModel
){
    // 曝光状态
    private val exposedRegions = mutableSetOf<String>() // left / middle / right

    /**
     * Because registration happens in init, the registry reaches every instance, including ones
     * never bound, though it holds each one only weakly.
     */
    init {
        // 注册到外部管家
        MallHeaderCardRegistry.registerCard(this)
    }

    /**
     * 重置区域曝光状态
     */
    fun resetExposure() {
        // reportExposure skips regions recorded in this set, so clearing it lets them be sent again.
        exposedRegions.clear()
        // 立即触发一次曝光
        reportExposure()
    }

    /**
     * These stay empty strings until bindViewHolder runs with a non-null item.
     */
    val titleLiveData = MutableLiveData("")
    val subtitleLiveData = MutableLiveData("")
    val leftImageUrlLiveData = MutableLiveData("")
    val middleImageUrlLiveData = MutableLiveData("")
    val rightImageUrlLiveData = MutableLiveData("")
    val backgroundImageUrlLiveData = MutableLiveData("")

    override fun getLayoutId(): Int {
        return R.layout.card_mall_header_layout
    }

    /**
     * Runs on every bind. Regions already recorded in exposedRegions are not resent.
     */
    override fun bindViewHolder(holder: PageViewHolder) {
        model.item?.let { item ->
            titleLiveData.value = item.title
            subtitleLiveData.value = item.subtitle
            leftImageUrlLiveData.value = item.leftImageUrl
            middleImageUrlLiveData.value = item.middleImageUrl
            rightImageUrlLiveData.value = item.rightImageUrl
            backgroundImageUrlLiveData.value = item.backgroundImageUrl
        }
        
        // When getBinding returns null the view model is not attached, but the exposure report
        // below still runs.
        holder.getBinding<StatusBinding>()?.also { statusBarHelper ->
            statusBarHelper.setViewModel(this)
            statusBarHelper.executePendingBindings()
        }
        
        // 触发左-中-右区域的曝光上报
        reportExposure()
    }

    fun onLeftClick(view: View) {
        // Nothing happens unless operations has a "left" entry whose makeOperation returns a
        // UrlOperation. The middle and right handlers follow the same rule with their own keys.
        model.operations?.let {
            it["left"]?.also { operation ->
                operation.reportInfo?.reportClick()
                operation.makeOperation()?.also { op ->
                    if (op is UrlOperation) {
                        // The value named skuId is the URL's page type and goes in the seventh
                        // argument. The page code goes in the fifth, and the final 1 marks the
                        // left region.
                        val skuId = TalvoLorUtils.getPageType(op.url)
                        val pageName = TalvoLorUtils.getPageCode(op.url)
                        ReportManager.eventTracker.trackStoreResource(false, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 1)
                        op.url.toSchemeRouter().payloadAccessToken().start()
                    }
                }
            }
        }
    }

    fun onMiddleClick(view: View) {
        model.operations?.let {
            it["middle"]?.also { operation ->
                operation.reportInfo?.reportClick()
                operation.makeOperation()?.also { op ->
                    if (op is UrlOperation) {
                        val skuId = TalvoLorUtils.getPageType(op.url)
                        val pageName = TalvoLorUtils.getPageCode(op.url)
                        // Same report as onLeftClick, with 2 for the middle region.
                        ReportManager.eventTracker.trackStoreResource(false, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 2)
                        op.url.toSchemeRouter().payloadAccessToken().start()
                    }
                }
            }
        }
    }

    fun onRightClick(view: View) {
        model.operations?.let {
            it["right"]?.also { operation ->
                operation.reportInfo?.reportClick()
                operation.makeOperation()?.also { op ->
                    if (op is UrlOperation) {
                        val skuId = TalvoLorUtils.getPageType(op.url)
                        val pageName = TalvoLorUtils.getPageCode(op.url)
                        // Same report again, with 3 for the right region.
                        ReportManager.eventTracker.trackStoreResource(false, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 3)
                        op.url.toSchemeRouter().payloadAccessToken().start()
                    }
                }
            }
        }
    }

    // 曝光上报方法
    fun reportExposure() {
        // Each region is checked on its own, so a missing or non-URL operation in one does not
        // stop the others. A region is added to exposedRegions only after its event is sent, so
        // one whose operation is not a UrlOperation is tried again on the next bind.
        model.operations?.let { operations ->
            // 上报左侧区域
            operations["left"]?.makeOperation()?.also { op ->
                if (op is UrlOperation && "left" !in exposedRegions) {
                    Logger.e("MallHeaderCard", "reTrackExposure: left makeOperation success")
                    val skuId = TalvoLorUtils.getPageType(op.url)
                    val pageName = TalvoLorUtils.getPageCode(op.url)
                    // The arguments match onLeftClick except the first, which is true here and
                    // false in the click handlers.
                    ReportManager.eventTracker.trackStoreResource(true, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 1)
                    exposedRegions.add("left")
                }
            }

            // 上报中间区域
            operations["middle"]?.makeOperation()?.also { op ->
                if (op is UrlOperation && "middle" !in exposedRegions) {
                    val skuId = TalvoLorUtils.getPageType(op.url)
                    val pageName = TalvoLorUtils.getPageCode(op.url)
                    ReportManager.eventTracker.trackStoreResource(true, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 2)
                    exposedRegions.add("middle")
                }
            }

            // 上报右侧区域
            operations["right"]?.makeOperation()?.also { op ->
                if (op is UrlOperation && "right" !in exposedRegions) {
                    val skuId = TalvoLorUtils.getPageType(op.url)
                    val pageName = TalvoLorUtils.getPageCode(op.url)
                    ReportManager.eventTracker.trackStoreResource(true, null, "商品分类金刚区", null, pageName, null, skuId, op.url, 3)
                    exposedRegions.add("right")
                }
            }
        }
    }
}
