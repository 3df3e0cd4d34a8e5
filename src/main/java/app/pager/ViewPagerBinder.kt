package app.pager

import androidx.viewpager.widget.ViewPager

import app.pager.adapter.PagerCardAdapter
import app.pager.provider.PagerDataProvider

open class ViewPagerBinder(viewPager: ViewPager, val dataProvider: PagerDataProvider<out PagerCardAdapter>) {
    init {
        // Keeps at least 3 pages offscreen, so 2 pages gives 3 and 5 pages gives 5.
        viewPager.offscreenPageLimit = dataProvider.pages.coerceAtLeast(3)
        viewPager.adapter = dataProvider.instantAdapter()
        viewPager.setOnPageChangeListener(dataProvider.instantAdapter())
    }
}
