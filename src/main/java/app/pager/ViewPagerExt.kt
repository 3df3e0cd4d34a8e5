package app.pager

import androidx.viewpager.widget.ViewPager

import app.pager.adapter.PagerCardAdapter
import app.pager.provider.PagerDataProvider

import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model

/**
 * Null models are passed to setData as is.
 */
fun ViewPager.bindModels(models: List<CardModel<out Pager2Model>>? = null): ViewPagerBinder {
    // Each call creates a fresh provider and adapter, replacing any adapter the pager already had.
    val dataProvider = PagerDataProvider(PagerCardAdapter())
    dataProvider.setData(models)
    return bind(dataProvider)
}

fun ViewPager.bind(dataProvider: PagerDataProvider<out PagerCardAdapter>): ViewPagerBinder {
    return ViewPagerBinder(this, dataProvider)
}
