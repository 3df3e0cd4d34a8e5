/*
 * Drives one card in a horizontally scrolling row of community activities. bindViewHolder copies
 * the card's item into LiveData fields that the data-binding layout reads, then sets the card's
 * width. applyOffset spaces the card from its neighbour. onCardClick opens the item's route with
 * its ids and logs two analytics events. Binding is the only place these LiveData fields are
 * filled, so the layout shows whatever the last bind stored.
 */
package com.evrotix.home.view.page

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.ixrevo.dpToPx
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.evrotix.home.model.home.CommunityActivityContent
import com.belberio.evrotix.R
import ui.binding.ActivityCardBinding

class ActivityCardViewModel(
    cardModel: CardModel<CommunityActivityContent>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<CommunityActivityContent>>(cardModel, groupViewModel) {
    override fun getLayoutId(): Int {
        return R.layout.activity_card
    }

    val activityTime = MutableLiveData<String>()
    val activityTitle = MutableLiveData<String>()
    val location = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val tags = MutableLiveData<List<String>?>(null)
    val statusHint = MutableLiveData<String>()
    /**
     * Computed once at construction, while statusHint still holds no value, so it starts false;
     * nothing in this class updates it later.
     */
    val hasStatusHint = MutableLiveData<Boolean>(!statusHint.value.isNullOrEmpty())

    override fun applyOffset(outRect: Rect, view: View, position: Int) {
        // Only cards after the first get a 10dp left gap, so positions 0, 1 and 2 get 0, 10dp and
        // 10dp, and the row starts flush with its edge.
        if (position > 0) {
            // 在左侧部分增加间距
            outRect.left = dpToPx(10f).toInt()
        }
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        model.item?.let {

            // A missing router becomes an empty string before it is parsed. The bundle carries the
            // activity id, the type as text, the org id and a map marking the origin as home.
            it.router.orEmpty().toSchemeRouter()
                .onBundle { bundle ->
                    bundle.putString("activityId", it.activityId)
                    bundle.putString("activityType", it.type.toString())
                    bundle.putString("orgId", it.orgId)
                    bundle.putSerializable("appInfo", hashMapOf("from" to "home"))
                }
                .start()

            ReportManager.trackEvent(view.context, "X01004001", mapOf(
                "activity_title" to it.title.toString()
            ))

            // Positions are reported one-based, so the card at position 0 is logged with module
            // number 1 and position number 1.
            ReportManager.trackServiceResource(
                false,
                moduleName = "首页轮播活动${position + 1}", moduleType = "首页轮播活动",
                resourceName = it.title,
                resourceType = "社区活动", resourceUrl = it.router,
                positionNumber = position + 1
            )
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val item = model.item
        // With a null item the LiveData fields keep their earlier values, but sizing and binding
        // below still run.
        if(item != null) {
            activityTitle.value = item.title
            location.value = item.subtitle
            status.value = item.desc
            activityTime.value = item.propagandaBigPic
            tags.value = item.avatarUrls
        }

        val binding = viewHolder.getBinding<ActivityCardBinding>() ?: return

        // A group count of exactly 1 makes the single card fill the width. Any other count,
        // including a null provider, gives the fixed 230dp width.
        val groupCount = getDataProvider()?.groupCount
        binding.root.layoutParams.width =
            if (groupCount == 1) {
                // 只有一个卡片时，填满
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // 卡片宽度为 230dp
                dpToPx(230f).toInt()
            }
        binding.viewModel = this
        binding.executePendingBindings()
    }
}
