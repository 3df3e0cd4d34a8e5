/*
 * Gives a ViewPager2 two pages, each a fragment built through ARouter from one shared route. Each
 * fragment learns which page it is from the pageType int argument, 0 or 1.
 */
package app.message.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter

class MessageCenterPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * While getItemCount returns 2, only positions 0 and 1 reach here, and else just completes the
     * when. The cast needs navigation to yield a Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ARouter.getInstance().build("/message/center/fragment/page")
                .withInt("pageType", 0).navigation() as Fragment

            1 -> ARouter.getInstance().build("/message/center/fragment/page")
                .withInt("pageType", 1).navigation() as Fragment
            else -> Fragment()
        }
    }

    companion object
}
