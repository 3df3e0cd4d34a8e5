/*
 * Hosts the publishing screen reached by the "/discovery/go/publish" route and places a
 * PublishFragment in its container. The activity shares its PublishViewModel with that fragment.
 * It passes the injected community id to the view model in initData and records a page view on
 * each start.
 */
package com.evrotix.discovery.publish.view

import android.view.View

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FragmentUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportTracker
import com.evrotix.discovery.R

import databinding.ActivityPublishBinding

import page.PageView

@Route(path = "/discovery/go/publish")
class PublishActivity : BaseActivity(), PageView {
  private val viewBinding: ActivityPublishBinding by lazy {
    ActivityPublishBinding.inflate(layoutInflater)
  }

  private val viewModel by viewModels<PublishViewModel>()

  @Autowired(name = "community_id")
  @JvmField
  var communityId = ""

  override fun getLayoutViews(): View = viewBinding.root

  override fun initData() {
    viewModel.communityId.o(communityId)
  }

  override fun initView() {
    supportFragmentManager.k()
      .t(R.id.fragment_container, PublishFragment.newInstance())
      .k()
  }

  override fun onBackPressed() {
    // PublishFragment implements the back listener and always returns true, so the back key goes
    // to its close flow instead of finishing here.
    if (FragmentUtils.dispatchBackPress(supportFragmentManager)) {
      return
    }
    super.onBackPressed()
  }

  override fun onStart() {
    super.onStart()
    ReportTracker.trackPageView("X17003001")
  }
}
