/*
 * Entry points that bind a ViewPager. bindModels puts card models into a new provider, bind takes
 * a provider or a freshly created one, and both return the ViewPagerBinder.
 */
package pager

import androidx.viewpager.widget.ViewPager

import cardviewmodel.ItemViewModel
import dataprovider.DataProvider

import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model

fun ViewPager.bindModels(models: List<CardModel<out Pager2Model>>? = null): ViewPagerBinder {
    val dataProvider = DataProvider<ItemViewModel>()
    dataProvider.setItems(models)
    return bind(dataProvider)
}

fun ViewPager.bind(dataProvider: DataProvider<out ItemViewModel> = DataProvider<ItemViewModel>()): ViewPagerBinder {
    return ViewPagerBinder(this, dataProvider)
}
