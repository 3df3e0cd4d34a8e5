/*
 * Binds a text item card in a paged list. Each bind copies the card model's title, subtitle and
 * style into LiveData fields that the data-bound layout observes. Style 3 or 4 shows the extra
 * part. Only style 4 makes the whole card open the prestore detail route, passing the model's
 * extraInfo as the page context.
 */
package com.evrotix.payment.deposit.card

import androidx.lifecycle.MutableLiveData
import payment.binding.TextItemCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.page.TextItemModel
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import ui.view.setDebouncedClickListener

class TextItemCardViewModel(cardModel: CardModel<TextItemModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<TextItemModel>>(cardModel, groupViewModel) {

    val subtitle: MutableLiveData<String?> = MutableLiveData("")

    val title: MutableLiveData<String?> = MutableLiveData("")

    val styleType: MutableLiveData<Int> = MutableLiveData(0)

    val showExtra: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun getLayoutId(): Int = PaymentLayoutIds.textItemCard

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<TextItemCardBinding>() ?: return
        // When item is null, title and subtitle keep the values from the previous bind.
        model.item?.let {
            subtitle.value = it.subtitle
            title.value = it.title
        }
        styleType.value = model.styleType
        showExtra.value = model.styleType == 3 || model.styleType == 4
        if (model.styleType == 4) {
            binding.root.setDebouncedClickListener {
                model.extraInfo?.let {
                    ARouter.getInstance()
                        .build("/payment/go/prestore/detail")
                        .withSerializable("pageContext", it).navigation()
                }
            }
        } else {
            // Removes any click listener that an earlier style-4 bind left on this reused root.
            binding.root.setOnClickListener(null)
        }
        binding.setViewModel(this)
        // The lifecycle owner comes through the view holder's callback, and the binding needs it
        // to observe these LiveData fields.
        viewHolder.setLifecycleCallback { lifecycleOwner ->
            binding.lifecycleOwner = lifecycleOwner
        }
        // Applies the new values right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }
}
