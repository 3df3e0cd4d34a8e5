package dataprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cardviewmodel.ItemViewModel
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.Pager2Handler
import com.belberio.lib.page.pager2.data.Pager2Model

/**
 * The pages of a tab pager: one page view model per card, made by the first registered handler
 * that takes the card (a card no handler takes has no page), shown by [instantAdapter].
 */
open class DataProvider<T : ItemViewModel> {
    private val handlers = ArrayList<Pager2Handler>()
    private val pageList = ArrayList<T>()
    val items: List<T> get() = pageList
    val pages: Int get() = pageList.size

    fun register(handler: Pager2Handler) {
        handlers += handler
    }

    @Suppress("UNCHECKED_CAST")
    fun setItems(models: List<CardModel<out Pager2Model>>?) {
        pageList.clear()
        models?.forEach { model ->
            handlers.firstNotNullOfOrNull { it.handle(model, this) }?.let { pageList += it as T }
        }
        adapter.notifyDataSetChanged()
    }

    fun clear() = setItems(null)

    fun instantAdapter() = adapter

    private val adapter = PageAdapter()

    /** The pager's adapter, which also hears which page is selected. */
    inner class PageAdapter : PagerAdapter(), ViewPager.OnPageChangeListener {
        override fun getCount() = pageList.size

        override fun getPageTitle(position: Int) = pageList[position].title()

        // Pages are made anew whenever the items change.
        override fun getItemPosition(item: Any) = POSITION_NONE

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pageList[position]
            val view = LayoutInflater.from(container.context).inflate(page.getLayoutId(), container, false)
            container.addView(view)
            page.bindViewHolder(PageViewHolder(view))
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun onPageSelected(position: Int) {
            pageList.getOrNull(position)?.onExpose(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
