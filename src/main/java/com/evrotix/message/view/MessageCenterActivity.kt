/*
 * Runs the message center screen, which has a toolbar, a two-page pager with tabs and a read-all
 * button. The tab titles come from tabTitleIds, looked up by page position. Tapping read-all calls
 * the message service and writes the resulting unread flag into the activity-scoped badge view
 * model. A page view is reported once in initData, and a page enter is reported on every resume.
 */
package com.evrotix.message.view

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.google.android.material.tabs.TabLayoutMediator
import com.evrotix.message.R
import kotlinx.coroutines.flow.catch
import app.message.ui.MessageCenterPagerAdapter
import databinding.MessageCenterBinding
import delegate.LazyServiceDelegate

@Route(path = "/message/center/go/main")
class MessageCenterActivity : BaseActivity() {
    private val viewModel: MessageBadgeViewModel by viewModels()
    private val binding by lazy { MessageCenterBinding.inflate(this.layoutInflater) }
    private val adapter by lazy { MessageCenterPagerAdapter(this) }
 /**
  * The mediator looks titles up by pager position, so this list needs an entry for every page the
  * adapter provides.
  */
 private val tabTitleIds = listOf(R.string.message_center_tab_first, R.string.message_center_tab_second)

    private val messageService by LazyServiceDelegate(null, IMixcMessageService::class)
    override fun initData() {
      ReportManager.trackPageView(this,"App_Pageview_message")
    }

    override fun initView() {
      setSupportActionBar(binding.toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.viewPager.adapter = adapter
        // 将 TabLayout 与 ViewPager2 关联
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false, true) { tab, position ->
          tab.text = getString(tabTitleIds[position])
        }.attach()

        binding.readAll.setOnClickListener {
            // 全部标记为已读
            messageService.readAllStatus().catch {
                it.printStackTrace()
                Logger.j(TAG, it.message.toString())
            }.flowOnIo().collectIn(lifecycleScope) {
                // Null counts as 0. An emitted 0 or null sets the flag to false, and 3 sets it to
                // true.
                viewModel.unread.value = (it ?: 0) > 0
            }
        }
    }

    override fun getLayoutViews(): View {
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        ReportManager.trackPageEnter(pageType = "功能页", channelName = "通知栏页")
    }
}
