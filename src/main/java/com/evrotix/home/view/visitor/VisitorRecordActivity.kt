/*
 * Shows a paged list of visitor records, with an edit mode for selecting records. A page binder on
 * the layout's page view asks the view model for each page. It turns VisitorRecordData cards into
 * item view models that share the view model's edit-mode flow and selected-id flow. initData
 * collects the page status, edit mode and empty flags, and these drive the error view, the menu
 * title and the two bottom buttons. A result for request code 1008 from the add-invite screen
 * reloads the list.
 */
package com.evrotix.home.view.visitor

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.base.onResult
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.mixc.StateDataPageView
import com.belberio.lib.page.mixc.MixcPageConfig
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.state.createEmptyFactory
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.visitor.VisitorRecordData
import com.evrotix.home.view.viewModel.VisitorRecordItemViewModel
import com.evrotix.home.view.viewModel.VisitorRecordViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.binding.VisitorRecordActivityBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import kotlinx.coroutines.flow.asStateFlow
import pagebinding.PageDataBinder
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

@Route(path = "/home/go/visitor_record")
class VisitorRecordActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    private val viewModel: VisitorRecordViewModel by viewModels()
    /**
     * Inflated once on first access. It gets the view model and this activity as lifecycle owner,
     * so the layout's binding expressions can read and observe the view model.
     */
    private val binding by lazy<VisitorRecordActivityBinding> {
        VisitorRecordActivityBinding.inflate(layoutInflater).apply {
            viewModel = this@VisitorRecordActivity.viewModel
            lifecycleOwner = this@VisitorRecordActivity
        }
    }

    /**
     * Stays null until onCreateOptionsMenu runs, and the safe call in updateActionButtons then
     * skips the title change.
     */
    private var menuItem: MenuItem? = null

    /**
     * Built lazily, first when initData passes it to bindPageController. Each page request is
     * forwarded, with its callback, to viewModel.requestPage.
     */
    private val pageController by lazy<PageDataBinder> {
        binding.pageView.bindPage(
            MixcPageConfig(createViewFactory(), createEmptyFactory("暂无记录"))
        ) { page, callback ->
            viewModel.requestPage(page, callback)
        }.apply {
            dataProvider.cardFactory = (object : CardViewModelFactory {
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel
                ): CardViewModel<CardModel<*>>? {
                    // Only VisitorRecordData cards get a view model here, and any other item type
                    // gets null.
                    return when (cardModel.item) {
                        is VisitorRecordData -> {
                            @Suppress("UNCHECKED_CAST")
                            VisitorRecordItemViewModel(
                                cardModel as CardModel<VisitorRecordData>, groupViewModel,
                                viewModel.editModeFlow,
                                viewModel.selectedIds.asStateFlow()
                            ) { pos, selected ->
                                viewModel.onSelectionChanged(pos, selected)
                                // Runs after the view model has recorded the change, so the
                                // enabled state matches the updated selection.
                                binding.secondButton.isEnabled = !viewModel.selectedIds.value.isEmpty()
                            } as CardViewModel<CardModel<*>>
                        }

                        else -> {
                            null
                        }
                    }
                }
            })
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getAnchorView(): StateDataPageView {
        return binding.pageView
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        // Binding the controller also creates the lazy pageController, and the reload comes after
        // it.
        viewModel.bindPageController(pageController)
        viewModel.reload()

        viewModel.tabTypeFlow.collectIn(lifecycleScope) { pageStatus ->
            Logger.log(TAG, "pageStatus ${PageState.HELPER.getStateName(pageStatus)}")
            // Status 7 shows the retry view, which reloads the list on click
            if (pageStatus == 7) {
                showErrorView(reload = { view ->
                    viewModel.reload()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            } else {
                // Every status except 7 goes to the base class's default handling, with the
                // visitor record hint text.
                defaultStateType(pageStatus, R.string.visitor_record_state_hint)
            }
        }
        viewModel.editModeFlow.collectIn(lifecycleScope) { isEditMode ->
            updateActionButtons(isEditMode)
        }
        // Only true is handled. An empty list forces the non-edit button layout, and a list that
        // becomes non-empty leaves the buttons unchanged.
        viewModel.emptyStateFlow.collectIn(lifecycleScope) { isEmpty ->
            if (isEmpty) {
                updateActionButtons(false)
            }
        }

        // Request code 1008 is the one used when initView opens the add-invite screen.
        activityResult().onResult(1008).collectIn(lifecycleScope) {
            viewModel.reload()
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Debounced so that rapid taps do not open the add-invite screen again. Its result comes
        // back under 1008.
        binding.firstButton.setDebouncedClickListener {
            ARouter.getInstance()
                .build("/home/go/add_open_invite")
                .navigation(this, 1008)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_visitor_record, menu)
        menuItem = menu.findItem(R.id.menu_edit)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each path records the tap for analytics exactly once: the early returns track it
        // themselves, and the rest are tracked below.
        val result = when (item.itemId) {
            R.id.menu_edit -> {
                // Edit mode can only be toggled while the page status is 0 and the list is not empty
                if (viewModel.tabTypeFlow.value != 0) {
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                    // The ignored tap is still consumed, so the base class never handles the edit
                    // item.
                    return true
                }
                if (viewModel.emptyStateFlow.value) {
                    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                    return true
                }
                viewModel.toggleEditMode()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    /**
     * Outside edit mode the add button shows, and inside it the second button shows. The second
     * button is enabled only in edit mode with at least one selected id. For example, edit mode
     * with no selection leaves it visible but disabled.
     */
    private fun updateActionButtons(isEditMode: Boolean) {
        menuItem?.title = getString(
            if (isEditMode) R.string.visitor_menu_done else R.string.visitor_menu_edit
        )
        binding.firstButton.isVisible = !isEditMode
        binding.secondButton.isVisible = isEditMode
        binding.secondButton.isEnabled = isEditMode && viewModel.selectedIds.value.isNotEmpty()
    }

    companion object
}
