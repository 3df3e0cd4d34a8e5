/*
 * A topic picker screen that searches and pages through topics and returns the chosen TopicInfo as
 * its result. The list's requests go to TopicSearchViewModel.requestTopics with the communityId,
 * topicId and topicName values in paramMap. The keyword LiveData feeds a StateFlow that is
 * debounced by 600 ms; each settled value rewrites topicName and refreshes the list. Selections
 * published on the page context's "topicId" observable set the result and close the screen. Until
 * a selection is made, the result stays the initial topic.
 */
package com.evrotix.discovery.topic

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.focusEditText
import app.discovery.binding.TopicSearchBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import pagebinding.PageDataBinder
import ui.refresh.ActivityHost

@Route(path = "/sns/go/topic/search")
class TopicSearchActivity : BaseActivity(), ActivityHost {

  @JvmField
  @Autowired(name = "topicId")
  var topicInfo: TopicInfo? = null

  override fun getLayoutViews(): View = viewBinding.root

  private val viewBinding: TopicSearchBinding by lazy {
    // Setting the ViewModel and lifecycleOwner on the binding lets its LiveData-bound views update
    // while the activity is active.
    TopicSearchBinding.inflate(layoutInflater).apply {
      setViewModel(this@TopicSearchActivity.viewModel)
      lifecycleOwner = this@TopicSearchActivity
    }
  }

  private val viewModel by viewModels<TopicSearchViewModel>()

  private val pageController: PageDataBinder by lazy {
    // The empty-state text depends on the keyword at the time it is shown. A null or empty keyword
    // gives the no-topics message, and any other keyword gives the nothing-found message.
    val config = MixcPageConfig(createViewFactory {
      if (TextUtils.isEmpty(viewModel.keyword.value)) {
        "哎呀！这里暂时还没有话题内容"
      } else {
        "啥都没有搜到"
      }
    })
    viewBinding.pageView.bindPage(config) { pageParam: PageParam, callback: PageCallback ->
      viewModel.requestTopics(pageParam, callback)
    }
  }

  private val searchKeyword = MutableStateFlow("")

  override fun initData() {
    val params = pageController.dataProvider
      .context
      .obtainEventObservable<TopicInfo?>("topicId")

    // 设置初始话题
    params.publish(topicInfo)
    // 默认返回初始话题
    setResult(RESULT_OK, Intent().putExtra("topicId", topicInfo))
    // 设置观察者
    params.addConsumer {
      setResult(RESULT_OK, Intent().putExtra("topicId", it))
      finish()
    }

    // A missing community or topic is sent as an empty string instead of being left out.
    pageController.paramMap.put("communityId",
      (ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService).getCurrCommunity()
        ?.communityId
        ?: ""
    )
    pageController.paramMap.put("topicId", topicInfo?.topicId ?: "")

    viewModel.keyword.observe(this) {
      // `!!` throws if the keyword LiveData ever holds null.
      searchKeyword.value = it!!
    }

    @Suppress("OPT_IN_USAGE")
    (searchKeyword.debounce(600)).collectIn(lifecycleScope) {
      pageController.paramMap["topicName"] = it
      pageController.dataSource.refresh()
    }
  }

  override fun initView() {
    // Tapping the empty text closes the screen and keeps the result that is already set.
    viewBinding.emptyText.setOnClickListener {
      finish()
    }

    viewBinding.searchInput.focusEditText(this)

    // The search key only hides the keyboard and clears focus, and returning true consumes the
    // action. The search itself comes from the debounced keyword.
    viewBinding.searchInput.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        KeyboardUtils.hideSoftInput(this)
        v.clearFocus()
        true
      } else {
        false
      }
    }
  }
}
