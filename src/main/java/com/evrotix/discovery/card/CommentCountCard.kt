/*
 * Header card for a post's comment section. It shows the item title through one of two bindings,
 * chosen by styleType. For any style other than 2 it listens on the page context's "commentCount"
 * event and raises the number inside the title. The subscription is made once, in init, so the
 * card's style decides for its whole life whether it reacts to events.
 */
package com.evrotix.discovery.card

import app.discovery.binding.PostTextBinding
import app.discovery.binding.TextBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.Subscriber
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.NonDigitPatterns
import com.evrotix.discovery.repository.model.HeaderTitleInfo

class CommentCountCard(
    cardModel: CardModel<HeaderTitleInfo>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<HeaderTitleInfo>>(cardModel, groupViewModel), Subscriber<Any> {

    init {
        if(cardModel.styleType != 2){
            groupViewModel.getDataProvider().context.obtainEventObservable<Any>("commentCount")
                .subscribe(this)
        }
    }

    override fun getLayoutId(): Int {
        return if(model.styleType == 2){
            LayoutIds.itemPromptLayout
        }else{
            LayoutIds.itemHeaderLayout
        }
    }


    /**
     * Each event payload must be a Number; any other payload makes this cast throw.
     */
    override fun accept(t: Any) {
        incrementTitleNumber((t as Number).toInt())
    }

    override fun bind(viewHolder: PageViewHolder) {
        when(model.styleType){
            2->{
                viewHolder.getBinding<PostTextBinding>()?.setTitle(model.item?.title)
            }
            else->{
                viewHolder.getBinding<TextBinding>()?.setTitle(model.item?.title)
            }
        }
    }


    // The title number is raised by one on each event
    fun incrementTitleNumber(incrementBy: Int) {
        // Every match of the pattern is removed from the title text, and what remains must parse
        // as an Int; otherwise the title is left unchanged.
        val titleWithoutNumber= NonDigitPatterns.NON_DIGIT_PATTERN.matcher(model.item?.title.toString()).replaceAll("")
        val number=titleWithoutNumber.trim().toIntOrNull()
        if(number!=null){
            model.item?.apply {
                // Every occurrence of the number's text is replaced, so a title holding 12 gets 13
                // wherever "12" appears.
                title=title?.replace(number.toString(),(number+1).toString())
                notifyCardChanged()
            }
        }
    }
}
