/*
 * Shows a paged list of visitor invite cards and lets the user pick or delete entries. A page
 * controller, created on first use, forwards each page request from the page view to the view
 * model. Each invite card gets an item view model that shares the view model's edit-mode flow and
 * selection list. Flows for page state, edit mode and next page, an event-bus key and a result
 * code all drive refreshes or button updates. When keyType is 1, the screen hides the black-list
 * entry, shows only the confirm button, and finishes from the menu instead of toggling edit mode.
 */
package com.evrotix.home.view.visitor

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.onResult
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.mixc.StateDataPageView
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.viewModel.VisitorInviteItemViewModel
import com.evrotix.home.view.viewModel.VisitorInviteViewModel
import ui.binding.VisitorInviteBindingBase
import app.event.EventBus
import app.stateview.StateViewDefaults
import kotlinx.coroutines.flow.asStateFlow
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import com.belberio.evrotix.R

/**
 * 访客列表
 *
 */
@Route(path = "/home/go/visitor_invite")
class VisitorInviteListActivity : BaseActivity(), ToolbarProvider, ActivityHost {
    /**
     * The binding and every card view model share this instance, so edit mode, selection and page
     * state stay in one place.
     */
    private val viewModel: VisitorInviteViewModel by viewModels()
    /**
     * The binding gets the view model and this activity as lifecycle owner, so the layout's
     * bindings follow the activity lifecycle.
     */
    private val viewBinding: VisitorInviteBindingBase by lazy {
        VisitorInviteBindingBase.inflate(layoutInflater).apply {
            setViewModel(this@VisitorInviteListActivity.viewModel)
            lifecycleOwner = this@VisitorInviteListActivity
        }
    }
    /**
     * Read only by the edit menu action, which acts only while this is false.
     */
    private var isEditing = false
    /**
     * Stays null until onCreateOptionsMenu runs, so updates made before then are skipped through
     * the safe calls.
     */
    private var deleteMenuItem: MenuItem? = null

    /**
     * First used by viewModel.init in initData, which creates it and binds the page view's
     * requests to viewModel.request.
     */
    private val pageController by lazy {
        viewBinding.pageView.bindPage(MixcPageConfig(createViewFactory(), createEmptyFactory("暂无记录"))) { request, callback ->
            viewModel.request(request, callback)
        }.apply {
            // Cards whose item is not an InviteCardItemModel get a null view model.
            dataProvider.cardFactory = (object : CardViewModelFactory {
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel
                ): CardViewModel<CardModel<*>>? {
                    // Item view models see the selection list as a read-only StateFlow, so a
                    // change made from one card is visible to every card.
                    return when (cardModel.item) {
                        is InviteCardItemModel -> @Suppress("UNCHECKED_CAST") (VisitorInviteItemViewModel(
                            cardModel as CardModel<InviteCardItemModel>,
                            groupViewModel,
                            editMode = viewModel.editModeFlow,
                            selectedVisitorItems = viewModel.inviteList.asStateFlow(),
                            keyType = keyType,
                            onSelected = { visitorItem, isSelect ->
                                viewModel.changeItemSelected(visitorItem, isSelect)
                                if (keyType == 1) {
                                    // This runs on every selection change, including a deselect,
                                    // so once shown the item stays visible with the select title.
                                    deleteMenuItem?.isVisible = true
                                    deleteMenuItem?.title = getString(R.string.visitors_select_menu_title)
                                }
                                viewBinding.thirdButton.isEnabled = viewModel.inviteList.value.isNotEmpty()
                            },
                        ) as CardViewModel<CardModel<*>>)

                        else -> {
                            null
                        }
                    }
                }
            })
        }
    }

    /**
     * Filled from the route extra "key_type"; the default 0 takes the non-1 branch in every check.
     */
    @Autowired(name = "key_type")
    @JvmField
    var keyType: Int = 0

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun getLayoutViews(): View = viewBinding.root

    /**
     * The page view is the anchor on which loading, empty and error states are drawn.
     */
    override fun getAnchorView(): StateDataPageView = viewBinding.pageView

    @Autowired(name = "visitorIds")
    @JvmField
    var visitorIds: ArrayList<String>? = null


    /**
     * The controller is bound first, then the observers are registered, and the first refresh
     * comes last so its states reach the collectors.
     */
    override fun initData() {
        viewModel.init(pageController)
        viewModel.inviteType.value = keyType
        // For example, state 7 shows an error view whose retry refreshes, while state 0 or any
        // other value goes to defaultStateType with the invite hint.
        viewModel.pageNumFlow.collectIn(lifecycleScope) { state ->
            Logger.log(TAG, "pageStatus " + PageState.HELPER.getStateName(state))
            // 7：错误状态，显示可重试的错误页
            if (state == 7) {
                StateViewDefaults.showErrorViewWithDefaults(this) {
                    viewModel.refresh()
                }
            } else {
                defaultStateType(state, R.string.visitors_invite_state_hint)
            }
        }

        // 监听编辑模式变化，动态更新菜单项和底部按钮
        viewModel.editModeFlow.collectIn(lifecycleScope) { isEditMode ->
            updateActionButtons(isEditMode)
        }

        // 为 true 时退出编辑状态
        viewModel.hasNextPageFlow.collectIn(lifecycleScope){
             // A false value leaves the current buttons unchanged.
             if (it){
                 updateActionButtons(false)
             }
        }

        // Reloads the list whenever "invite_card_list_update" is posted, for as long as this
        // activity is observing.
        EventBus.observe("invite_card_list_update", this) {
            viewModel.refresh()
        }

        // 208 与跳转黑名单页面时的请求码一致
        activityResult().onResult(208).collectIn(lifecycleScope) {
            viewModel.refresh()
        }
        viewModel.refresh()
    }

    //根据编辑状态更新底部按钮和菜单项
    private fun updateActionButtons(isEditMode: Boolean) {
        // When keyType is 1, only the menu item follows edit mode, and the buttons keep the layout
        // that initView set.
        if (keyType == 1) {
            deleteMenuItem?.isVisible = isEditMode
        } else {
            // In edit mode the title becomes Done and the third button replaces the first two. It
            // is enabled only while something is selected, so entering edit mode with an empty
            // list leaves it disabled.
            deleteMenuItem?.title = getString(if (isEditMode) R.string.visitor_menu_done else R.string.visitor_menu_edit)
            viewBinding.firstButton.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            viewBinding.secondButton.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            viewBinding.thirdButton.visibility = if (isEditMode) View.VISIBLE else View.GONE
            viewBinding.thirdButton.isEnabled = isEditMode && viewModel.inviteList.value.isNotEmpty()
        }
    }

    override fun initView() {
        // The title and the third button text are both chosen by keyType.
        viewBinding.toolbar.title = getString(if (keyType == 1) R.string.visitors_select_title else R.string.visitors_invite_title)
        viewBinding.thirdButton.text = getString(if (keyType == 1) R.string.visitors_select_confirm else R.string.visitors_delete_confirm)
        if (keyType == 1) {
            viewBinding.firstButton.visibility = View.GONE
            viewBinding.secondButton.visibility = View.GONE
            viewBinding.thirdButton.visibility = View.VISIBLE
            // Stays disabled until a selection enables it from the card callback.
            viewBinding.thirdButton.isEnabled = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_visitor_invite, menu)
        // The edit item is kept for later retitling and showing. When keyType is 1, both items
        // start hidden and the edit item reappears on the first selection.
        deleteMenuItem = menu.findItem(R.id.action_edit)
        val blackItem = menu.findItem(R.id.action_black_list)
        if (keyType == 1) {
            blackItem.isVisible = false
            deleteMenuItem?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            R.id.action_edit -> {
                // 页面状态不为 0 时不处理
                if (viewModel.pageNumFlow.value != 0) {
                    return true
                }
                //如果不是编辑状态，切换编辑模式
                if (!isEditing) {
                    // When keyType is 1, the retitled item closes the page. Otherwise, toggling
                    // edit mode reaches updateActionButtons through the editModeFlow collector.
                    if (keyType == 1) {
                        finish()
                    } else {
                        viewModel.toggleEditMode()
                    }
                }
                return true
            }

            R.id.action_black_list -> {
                // 跳转到黑名单管理页面
                ARouter.getInstance().build("/home/go/visitor_black_list").navigation(
                    this, 208
                )
                // Request code 208 matches the onResult(208) collector, which refreshes the list
                // on return.
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // This is tracked on every resume, including the return from the black-list page.
        ReportManager.trackPageEnter(
            pageType = "功能页",
            pageName = "访客邀请"
        )
    }

    override fun onStart() {
        super.onStart()
        // The page view is reported on every start, separately from the page-enter event in
        // onResume.
        ReportManager.trackPageView("App_Pageview_travel")
    }
}
