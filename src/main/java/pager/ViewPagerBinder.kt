/*
 * Wires a ViewPager to a data provider at construction, setting its adapter, page-change listener
 * and offscreen page limit.
 */
package pager

import androidx.viewpager.widget.ViewPager

import cardviewmodel.ItemViewModel
import dataprovider.DataProvider

open class ViewPagerBinder(viewPager: ViewPager, val dataProvider: DataProvider<out ItemViewModel>) {
    init {
        // For example, 2 pages gives a limit of 3, and 5 pages gives 5.
        viewPager.offscreenPageLimit = dataProvider.pages.coerceAtLeast(3)
        viewPager.adapter = dataProvider.instantAdapter()
        viewPager.setOnPageChangeListener(dataProvider.instantAdapter())
    }
}
