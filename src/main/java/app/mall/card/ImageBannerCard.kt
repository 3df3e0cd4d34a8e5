/*
 * Shows one mall carousel image as a card, sizes and spaces its grid cell, and turns taps and
 * bindings into navigation and tracking calls. A tap on the "whole" operation does one of two
 * things. If the URL carries a tabName and the hosting activity holds a MallFragment, it switches
 * that fragment's tab. Otherwise it tracks the resource and opens the URL through the scheme
 * router. Exposure reports share the position field and the reportedResources set: bindViewHolder
 * skips a resource code already in the set, while refreshPosition empties the set and reports
 * again.
 */
package app.mall.card

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ixrevo.dpToPx
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.general.image.ImageModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.operation.UrlOperation
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.mall.MallFragment
import com.evrotix.home.mall.group.isFirstSpanItem
import com.belberio.evrotix.R
import talvolor.TalvoLorUtils
import ui.binding.LicenceCardBinding

/**
 * @description: 商城轮播图卡片
 */
class ImageBannerCard(cardModel: CardModel<ImageModel>, cardGroupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<ImageModel>>(cardModel, cardGroupViewModel) {

    /**
     * Slot index used for tracking, reported 1-based, so slot 0 is sent as positionNumber 1; it is
     * written by setPosition and refreshPosition.
     */
    @JvmField
    var position: Int = 0

    /**
     * Resource codes this card has already reported as exposed; the set accepts a null entry as
     * well as strings.
     */
    @JvmField
    val reportedResources = mutableSetOf<String?>()

    override fun getLayoutId() = R.layout.licence_card

    override fun onCardClick(view: View, position: Int) {
        // Only the operation under the "whole" key is handled; with no operations map or no such
        // key the tap does nothing, and the click report fires before any navigation.
        model.operations?.get("whole")?.let { operation ->
            operation.reportInfo?.reportClick()
            val operationInstance = operation.makeOperation()
            // Only URL operations navigate; any other operation type is created but not used
            // further.
            if (operationInstance is UrlOperation) {
                // 跳转到tabName
                val tabName = TalvoLorUtils.getQueryParam(operationInstance.url, "tabName")
                if (!tabName.isNullOrEmpty()) {
                    // Goes from the tapped view's parent to its context and, when that is a
                    // FragmentActivity, takes the first MallFragment among its fragments; any
                    // other context or no match gives null.
                    val hostFragment = view.parent.takeIf { it is View }?.let { it as View }?.context?.let { context ->
                        if (context is FragmentActivity) {
                            context.supportFragmentManager.fragments.firstOrNull { it is MallFragment }?.let { fragment ->
                                return@let fragment as? MallFragment
                            }
                        } else {
                            null
                        }
                    }
                    // A found host fragment means the tab switch replaces page navigation, hence
                    // the early return that skips the resource tracking and router start below.
                    if (hostFragment != null) {
                        hostFragment?.selectTab(tabName)
                        ReportManager.trackTabClick(
                            "StoreTabClick",
                            beforeTabName = "商城",
                            afterTabName = "商城",
                            afterSubTabName = tabName,
                            tabClickType = "分类导航"
                        )
                        return
                    }
                }
                // 跳转到页面
                val pageType = TalvoLorUtils.getPageType(operationInstance.url)
                val resourceCode = TalvoLorUtils.getPageCode(operationInstance.url)
                // The leading false marks this as a click report, whereas the exposure reports in
                // this class pass true.
                ReportManager.trackServiceResource(
                    false,
                    (groupViewModel?.model as CardGroupModel?)?.groupId,
                    moduleType = "轮播图",
                    moduleId = (groupViewModel?.model as CardGroupModel?)?.groupId,
                    resourceId = resourceCode,
                    resourceType = pageType,
                    resourceUrl = operationInstance.url,
                    positionNumber = position + 1
                )
                operationInstance.url.toSchemeRouter().payloadAccessToken().start()
            }
        }
    }

    /**
     * Spaces a two-column grid: positions 0 and 1 (the top row) get 3dp top space, every cell gets
     * 11dp bottom, and the outer edge gets 15dp against 4.5dp toward the neighbour. For example, a
     * first-span cell gets left 15dp and right 4.5dp, so two side-by-side cells leave 9dp between
     * them.
     */
    override fun applyOffset(offsetRect: Rect, view: View, position: Int) {
        if (position == 0 || position == 1) {
            offsetRect.top = dpToPx(3f).toInt()
        }
        offsetRect.bottom = dpToPx(11f).toInt()

        if (isFirstSpanItem(position, view, 2)) {
            offsetRect.right = dpToPx(4.5f).toInt()
            offsetRect.left = dpToPx(15f).toInt()
        } else {
            offsetRect.left = dpToPx(4.5f).toInt()
            offsetRect.right = dpToPx(15f).toInt()
        }
    }

    /**
     * Sets the cell height from the item's placeholderHeight in dp before the image loads; with no
     * item the layout's own height is kept.
     */
    override fun onItemViewCreated(itemview: View) {
        model.item?.let { item ->
            val height = item.placeholderHeight
            itemview.layoutParams =
                itemview.layoutParams.apply {
                    this.height = dpToPx(height.toFloat()).toInt()
                }
        }
    }

    /**
     * 每个Card绑定对应的数据，确定View内容。
     */
    @SuppressLint("SuspiciousIndentation")
    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = LicenceCardBinding.bind(viewHolder.itemView)
        // cornerRadius is read from css as a Double in dp and converted to px; a missing key gives
        // square corners.
        val cardRadius = model.css?.get("cornerRadius")?.let { dpToPx((it as Double).toFloat()).toInt() } ?: 0
        com.belberio.lib.utils.Logger.log("Mall","radius $cardRadius")
        binding.cardView.radius = cardRadius.toFloat()
        GlideUtil.loadImageOrOss(binding.iconImage.context, binding.iconImage, model.item?.imageUrl)

        val link = model.item?.link
        val pageType = TalvoLorUtils.getPageType(link)
        val resourceId = TalvoLorUtils.getPageCode(link)
        // GroupBannerAdapter sets the banner's own slot just before binding; the looping pager's
        // adapter position counts an extra page in front, so the slot is sent, 1-based like clicks.
        val effectivePosition = position + 1

        // The image is already loaded above, so a repeated bind still shows it but sends no second
        // exposure while the code is in the set.
        if (reportedResources.contains(resourceId)) {
            Logger.e("MallImageCard", "Resource $resourceId already reported, skip")
            return
        }
        ReportManager.trackServiceResource(
            true,
            (groupViewModel?.model as CardGroupModel?)?.groupId,
            "轮播图",
            (groupViewModel?.model as CardGroupModel?)?.groupId,
            resourceId,
            resourceType = pageType,
            resourceUrl = link,
            positionNumber = effectivePosition
        )
        reportedResources.add(resourceId)
    }

    /**
     * Sends an exposure report without the duplicate check, only when the item has a link, and
     * records the code so a later bindViewHolder skips it.
     */
    fun reportExposure() {
        val url = model.item?.link
        val resourceId = TalvoLorUtils.getPageCode(url)
        val pageType = TalvoLorUtils.getPageType(url)
        if (url != null) {
            ReportManager.trackServiceResource(
                true,
                moduleName = (groupViewModel?.model as CardGroupModel?)?.groupId,
                "轮播图",
                (groupViewModel?.model as CardGroupModel?)?.groupId,
                resourceId,
                resourceType = pageType,
                resourceUrl = url,
                positionNumber = position + 1
            )
            reportedResources += resourceId
        }
    }

    /**
     * Moves the card to a new slot, forgets earlier exposures and reports at once, so the new slot
     * gets one exposure.
     */
    fun refreshPosition(position: Int) {
        this.position = position
        reportedResources.clear()
        reportExposure()

    }
    fun setPosition(position: Int){
        this.position = position
    }

}
