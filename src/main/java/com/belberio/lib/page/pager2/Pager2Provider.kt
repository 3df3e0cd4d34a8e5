/*
 * A lazily created singleton that collects DelegatingPager2Handler instances and asks each in the
 * set's iteration order to resolve a card. The default processor answers when none do.
 */
package com.belberio.lib.page.pager2

import app.ixrevo.SetCollector
import app.ixrevo.createSetCollector
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model
import processor.CardProcessor
import processor.DataSource
import processor.DefaultCardProcessor
import provider.DataProvider

class Pager2Provider private constructor() : SetCollector<DelegatingPager2Handler> by createSetCollector() {

    companion object {
        private val lazyInstance = lazy { Pager2Provider() }
        val instance by lazyInstance
    }

    // 依次交给已注册的处理器，都未处理时使用默认处理
    fun resolve(model: CardModel<out Pager2Model>, dataProvider: DataProvider<out DataSource>): CardProcessor<out CardModel<out Pager2Model>>? {
        // The first non-null result wins, so the remaining handlers are not called.
        set.forEach {
            val processor = it.handle(model, dataProvider)
            if (processor != null) return processor
        }
        return DefaultCardProcessor.handle(model, dataProvider)
    }

}
