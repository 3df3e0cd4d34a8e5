/*
 * Hosts a RecyclerView that lists pay methods as cards and exposes the chosen channel code. The
 * page controller is built lazily on first use. It registers a factory that turns PayMethod items
 * into PayChannelCardViewModel cards, and it copies the provider's channel-key events into
 * selectedChannel. setPayModel replaces the whole page, and setSelectedChannel publishes a code
 * under the same key.
 */
package com.belberio.lib.pay.channels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.event.eventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import pagebinding.bindBasePage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ┌───────────────────┐
 * │ ⚪ PayChannelItem  │
 * │ ⚪ PayChannelItem  │
 * │ ⚪ PayChannelItem  │
 * │ ⚪ PayChannelItem  │
 * └───────────────────┘
 * */
class PayChannelLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(recyclerView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(recyclerView)
    }

    /**
     * Read only when setPayModel builds a page, so set it before loading; 1 picks the card layout
     * and 2 the item layout.
     */
    var styleType: Int = 1

    /**
     * Holds 0 until a channel event arrives.
     */
    val selectedChannel = MutableLiveData(0)

    private val pageController by lazy {
        recyclerView.bindBasePage().also {
            it.dataProvider.cardFactory = object : CardViewModelFactory {
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel,
                ): CardViewModel<CardModel<*>>? {
                    return if (cardModel.item is PayMethod) {
                        PayChannelCardViewModel(cardModel as CardModel<PayMethod>, groupViewModel) as CardViewModel<CardModel<*>>
                    } else null
                }
            }
            it.dataProvider.eventObservable("com.pay.contexts.key.channel")
                .addCallback { channel -> selectedChannel.value = channel }
        }
    }

    /**
     * Created when a constructor adds it, before pageController is first touched.
     */
    private val recyclerView: RecyclerView by lazy {
        RecyclerView(context).also {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    fun setPayModel(model: PayModel?) {
        with(pageController.dataProvider) {
            // A null model or one with no channels clears the page instead of showing an empty
            // list.
            if (model == null || model.channels.isEmpty()) {
                replacePage(null)
            } else {
                replacePage(PageModel.create(model.channels, 0, styleType))
            }
        }
    }

    /**
     * Guards setPayModelOnce so that only the first call, even across threads, loads a model;
     * later calls are ignored.
     */
    private val payModelLoaded = AtomicBoolean(false)

    fun setPayModelOnce(payModel: PayModel) {
        if (payModelLoaded.compareAndSet(false, true)) {
            setPayModel(payModel)
        }
    }

    fun setSelectedChannel(channel: Int) {
        pageController.dataProvider.eventObservable("com.pay.contexts.key.channel").publish(channel)
    }
}
