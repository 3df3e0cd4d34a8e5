/*
 * A selectable tag card shows one category's name and, when clicked, publishes that category's id
 * and name on two context-scoped event channels. At construction each card subscribes to the id
 * channel, so one click recomputes the selected flag of every subscribed card. Binding hands the
 * name and this view model to the card's data binding.
 */
package com.evrotix.discovery.publish

import android.graphics.Rect
import android.view.View

import androidx.lifecycle.MutableLiveData

import app.discovery.binding.TagCardBinding
import app.ixrevo.dpToPx

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.Subscriber
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.publish.model.CategoryModel

/**
 * 发布内容-标签p:categoryModel
 * 1.显示标签
 * 2.刷新选中、不选中的状态
 * 3.给笔记标签赋值
 */
class TagCardViewModel(model: CardModel<CategoryModel>, groupViewModel: CardGroupViewModel)
    : CardViewModel<CardModel<CategoryModel>>(model, groupViewModel), Subscriber<String>{

    override fun getLayoutId(): Int {
        return LayoutIds.cardTagViewModelLayout
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        getDataProvider()?.apply {
            // Publishing the id drives selection on all subscribed cards, this one included; the
            // name goes out on its own channel afterwards.
            context.obtainEventObservable<String?>("com.sns.contexts.tag.key")
                .publish(model.item?.categoryId)
            context.obtainEventObservable<String?>("com.sns.contexts.tag.name")
                .publish(model.item?.categoryName)
        }
    }

    val tagName: MutableLiveData<String?> = MutableLiveData("")

    //判断是否是当前选中的标签
    val selected: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // Without a binding the method returns before the name is set.
        val binding: TagCardBinding = viewHolder.getBinding<TagCardBinding>() ?: return
        tagName.value = model.item?.categoryName

        binding.model = this
        binding.executePendingBindings()
        // Lets LiveData changes to tagName and selected reach the views.
        viewHolder.setLifecycleCallback { binding.lifecycleOwner = it }

    }

    override fun applyOffset(outRect: Rect, view: View, position: Int) {
        super.applyOffset(outRect, view, position)
        // Overrides the left and bottom insets set by super: a 10dp left and 16dp bottom gap.
        outRect.left = dpToPx(10f).toInt()
        outRect.bottom = dpToPx(16f).toInt()
    }


    /**
     * 初始化 观察标签
     */
    init {
        // If no data provider exists yet, the card never subscribes and selected stays false.
        getDataProvider()?.apply {
            context.obtainEventObservable<String>("com.sns.contexts.tag.key").subscribe(this@TagCardViewModel)
        }

    }

    override fun accept(t: String) {
        // Published "12" selects only the card with categoryId "12"; an empty string never
        // selects, even a card whose id is empty.
        this.selected.setValue(t == model.item?.categoryId && !t.isNullOrEmpty())
    }
}
