/*
 * Shows a post's detail screen. The routed fields feed initData, which gives postInfo to the view
 * model and places a paged fragment built from it in the container. Comment page updates from the
 * view model are written back into that fragment's list, and onStart links the list index to the
 * comment count selector. The fragment is looked up by container id each time rather than stored.
 */
package com.evrotix.discovery.detail

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.page.AnyItem
import com.belberio.lib.common.page.PageControllers
import com.belberio.lib.common.page.PageFactory
import com.belberio.lib.common.page.PageMultiTypeItem
import com.belberio.lib.report.ReportHelper
import com.evrotix.discovery.NumberPattern
import com.evrotix.discovery.R
import com.evrotix.discovery.repository.PostDetailPageMultiSource
import com.evrotix.discovery.repository.model.HeaderTitleInfo
import databinding.ActivityDetailBinding
import tracking.PageTracking
import tracking.PageView

@Route(path = "/discovery/go/detail")
class DetailActivity : BaseActivity(), PageView, PageTracking {

    companion object {
        /** 更新列表项，并将头部标题中的数字加一 */
        val DetailActivity.updateHeaderTitle: (Pair<Int, PageMultiTypeItem<AnyItem>?>?) -> Unit
            get() = {
                if (it != null) {
                    // Nothing happens while no fragment is in the container yet.
                    supportFragmentManager.findFragmentById(R.id.fragment_container)?.also { f ->
                        val c = PageControllers.of(f)
                        c.setItem(it.first, it.second)
                        // Only an item of type 3 at position 1 has its payload cast to
                        // HeaderTitleInfo; any other payload there would make the cast throw.
                        val item = c.getItem(1)
                        if (item?.itemType == 3) {
                            item.item?.also { anyItem ->
                                val h = anyItem as HeaderTitleInfo
                                val s = h.title.toString()
                                // Text matched by NumberPattern is stripped, and the trimmed rest
                                // must parse as an integer, or the title is left as it is.
                                val s1 = NumberPattern.pattern().matcher(s).replaceAll("")
                                val v = s1.trim().toIntOrNull()
                                if (v != null) {
                                    // Every case-sensitive occurrence of the number's text is
                                    // replaced, e.g. v = 9 turns each "9" in the title into "10".
                                    h.title = h.title?.replace(
                                        v.toString(), (v + 1).toString(), false
                                    )
                                    // Only position 1 is redrawn after the title is changed in
                                    // place.
                                    c.refreshItem(1)
                                }
                            }
                        }
                    }
                }
            }
    }

    @JvmField
    @Autowired(name = "postInfo")
    var postInfo: PostInfo? = null

    @JvmField
    @Autowired(name = "commentMode")
    var commentMode: Boolean = false

    private val viewModel by viewModels<DetailViewModel>()

    @JvmField
    @Autowired(name = "pageContext")
    var pageContext: HashMap<Any, Any>? = hashMapOf()

    /**
     * Inflated on first use by getLayoutViews or getToolbar; the activity as lifecycle owner lets
     * views bound to the view model follow its LiveData.
     */
    private val viewBinding by lazy {
        ActivityDetailBinding.inflate(layoutInflater).apply {
            viewModel = this@DetailActivity.viewModel
            lifecycleOwner = this@DetailActivity
        }
    }

    override fun getLayoutViews(): View = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun initData() {
        viewModel.setPostInfo(postInfo)
        val f =
            PageFactory.create().run {
                applyDefaults()
                setPageContext(pageContext)
                setEmptyText(getString(R.string.post_content_not_exist))
                createFragment {
                    PostDetailPageMultiSource(this@DetailActivity.postInfo)
                }
            }
        // A null fragment from the factory leaves an empty plain Fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, f ?: Fragment()).commit()
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.commentPage.observe(this, updateHeaderTitle)
    }

    override fun initView() {
        // Comment mode calls the comment click handler with tvComment as soon as the view is set
        // up.
        if (commentMode) {
            viewModel.onCommentClick(viewBinding.tvComment)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the index listener is attached again after each return to the
        // foreground.
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.also {
            PageControllers.of(it).setIndexListener { i -> viewModel.commentCount.selectIndex(i) }
        }
        ReportHelper.report("X17002001")
    }
}
