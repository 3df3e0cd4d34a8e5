/*
 * Gives ViewPager2 one post-list fragment per entry in channels, so the page count follows that
 * list's size. Each page wraps its channel's page context through the shared pageHolder and loads
 * posts through a new PostListPageMultiSource.
 */
package com.evrotix.discovery.tab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belberio.lib.common.page.PageContextHolder
import com.belberio.lib.common.page.PageFragments
import com.evrotix.discovery.repository.PostListPageMultiSource
import com.evrotix.discovery.repository.model.ChannelInfo

class ChannelPageAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * This one holder is used for every page this adapter creates.
     */
    val pageHolder = PageContextHolder()
    val channels = ArrayList<ChannelInfo>()

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        return PageFragments.builder().apply {
            configure()
            layoutType(3)
            pageContext(pageHolder.of(channels[position].pageContext))
            emptyText("暂无帖子")
        }.buildFragment {
            return@buildFragment PostListPageMultiSource()
        } ?: Fragment()
    }
}
