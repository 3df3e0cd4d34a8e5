/*
 * Hosts a single PageContainerFragment in an activity opened through the router, with a toolbar
 * and a data-bound title. pageTitle is the router-injected value and is empty by default. initData
 * binds the title, then puts the fragment in the container and passes it every intent extra as its
 * arguments.
 */
package com.belberio.lib.common.page

import android.view.View

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.R
import com.belberio.lib.common.base.BaseActivity
import databinding.ActivityPageContainerBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/page/go/activity")
class PageContainerActivity : BaseActivity(), ActivityHost, ToolbarProvider {
  /**
   * Built on first use, from getLayoutViews or getToolbar, and tied to this activity's lifecycle.
   */
  val viewBinding by lazy {
    ActivityPageContainerBinding.inflate(layoutInflater).apply { setLifecycleOwner(this@PageContainerActivity) }
  }

  @JvmField
  @Autowired(name = "pageTitle")
  var pageTitle: String = ""

  override fun getLayoutViews(): View = viewBinding.root

  override fun getToolbar(): Toolbar = viewBinding.toolbar

  override fun initView() = Unit

  override fun initData() {
    viewBinding.setPageTitle(pageTitle)
    // Applies the title binding now instead of at the next frame.
    viewBinding.executePendingBindings()

    // Host the page fragment, passing on the intent extras and using the title as tag
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.container, PageContainerFragment::class.java, intent.extras, pageTitle)
    transaction.commit()
  }
}
