/*
 * Post detail screen. Route extras fill the fields, and initData hands a PostInfo to
 * PostDetailViewModel, binds the paged list through pageController and reacts to new comments.
 * onStart reports a view event and fetches the post detail. A one-time commentId is dropped after
 * the first refresh.
 */
package com.evrotix.discovery.detail

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.discovery.binding.AbstractPostDetailBinding
import app.event.EventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.organization.OrganizationHelper
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.state.createEmptyFactory
import com.evrotix.discovery.StringIds
import com.evrotix.discovery.repository.model.CommentInfo
import pagecontext.pageContextOf
import pagebinding.PageDataBinder
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/sns/go/post/detail")
class PostDetailActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    @JvmField
    @Autowired(name = "postId")
    var postId: String? = null

    @JvmField
    @Autowired(name = "commentId")
    var commentId: String? = null

    @JvmField
    @Autowired(name = "commentMode")
    var commentMode: Boolean = false

    @JvmField
    @Autowired(name = "postInfo")
    var postInfo: PostInfo? = null

    @JvmField
    @Autowired(name = "orgId")
    var orgId: String? = null

    @JvmField
    @Autowired(name = "from")
    var from: String? = null

    private val viewModel: PostDetailViewModel by viewModels()

    /**
     * The first use inflates the layout and ties its lifecycle to this activity; pageController
     * and getLayoutViews both go through it.
     */
    private val binding by lazy {
        AbstractPostDetailBinding.inflate(layoutInflater).apply {
            setViewModel(this@PostDetailActivity.viewModel)
            lifecycleOwner = this@PostDetailActivity
        }
    }

    private val pageController: PageDataBinder by lazy {
        MixcPageConfig(
            createViewFactory(),
            createEmptyFactory(getString(StringIds.pageEmptyTip))
        ).run {
            // Every page load is delegated to viewModel.request, which receives the page and a
            // callback to report the result.
            binding.pageView.bindPage(this) { page, callback ->
                viewModel.request(page, callback)
            }
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root
    override fun initView() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun initData() {
        // A PostInfo passed in the route wins; otherwise one is built from the ids alone.
        val post = postInfo ?: buildPostInfo(postId, commentId)
        viewModel.setPostInfo(post)
        // Copying the context into paramMap puts its keys, such as those set by buildPostInfo,
        // into the page's request parameters.
        post.pageContext?.let { pageController.paramMap.putAll(it) }
        pageController.dataSource.refresh { pageResult ->
            if (commentMode && pageResult != null) {
                binding.actionText.let { v ->
                    viewModel.onCommentClick(v)
                }
            }
            if (!commentId.isNullOrEmpty()) {
                (binding.pageView.getChildAt(0) as RecyclerView).scrollToPosition(1)
                // Clearing commentId both here and in paramMap keeps later refreshes and page
                // loads from carrying it again.
                commentId = null
                pageController.paramMap.remove("commentId")
            }
        }

        viewModel.commentData.observe(this) { dat ->
            if (dat == null) {
                return@observe
            }
            // dat.first is the group index and dat.second the comment card, so the new comment
            // becomes its own group at that position.
            pageController.dataProvider.insertGroup(
                CardGroupModel<CommentInfo>().apply {
                    cards?.add(dat.second)
                },
                dat.first
            )
            // The "N comments" header (CommentCountCard) counts the new comment.
            pageController.dataProvider.context.obtainEventObservable<Any>("commentCount").publish(1)
        }
        EventBus.observe("event_boring_post", this) { finish() }
    }

    override fun onStart() {
        super.onStart()
        // Ids from postInfo are preferred over the separately routed fields, and a null orgId or
        // from is reported as the text "null".
        val postId = postInfo?.postId ?: postId
        val orgId = postInfo?.pageContext?.get("orgId") ?: orgId

        OrganizationHelper.postReport(
            "X17002001",
            postId,
            orgId.toString(),
            from.toString()
        )

        // This runs on every start, so returning to the screen fetches the detail again.
        viewModel.fetchPostDetail()
    }

    private fun buildPostInfo(postId: String?, commentId: String?): PostInfo {
        val pageContext = pageContextOf()
        if (!postId.isNullOrEmpty()) {
            pageContext["postId"] = postId
        }
        if (!commentId.isNullOrEmpty()) {
            pageContext["commentId"] = commentId
        }
        return PostInfo(postId, null, null, null, null, 0, null, null, null, pageContext, commentId)
    }
}
