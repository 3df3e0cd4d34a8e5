/*
 * Shows a paged list of blacklisted visitor records with an edit mode for selecting entries. A
 * page controller bound to the layout's page view asks VisitorBlackViewModel for each page. It
 * turns BlackListItem cards into BlackListItemViewModel rows that share the view model's edit-mode
 * and selection flows. initData passes the controller to the view model before the first reload,
 * then collects page-state, edit-mode and empty flows to drive the state view, the menu title and
 * the two buttons.
 */
package com.evrotix.home.view.visitor

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.evrotix.home.view.model.BlackListItem
import com.evrotix.home.view.viewModel.BlackListItemViewModel
import com.evrotix.home.view.viewModel.VisitorBlackViewModel
import ui.binding.VisitorBlackBinding
import kotlinx.coroutines.flow.asStateFlow
import app.stateview.StateViewDefaults
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import com.belberio.evrotix.R

@Route(path = "/home/go/visitor_black_list")
class VisitorBlackListActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    /**
     * Assigned in onCreateOptionsMenu and null before that, so a title update that runs earlier is
     * skipped by the safe call.
     */
    private var menuItem: MenuItem? = null

    private val viewModel: VisitorBlackViewModel by viewModels()

    /**
     * Inflated on first use; setting lifecycleOwner lets the layout's bound expressions follow
     * this activity's lifecycle.
     */
    private val binding: VisitorBlackBinding by lazy {
        return@lazy VisitorBlackBinding.inflate(layoutInflater).apply {
            setVisitorBlack(this@VisitorBlackListActivity.viewModel)
            this.lifecycleOwner = this@VisitorBlackListActivity
        }
    }

    /**
     * Built on first access, which happens in initData through initPage; the loader lambda
     * forwards each page parameter and its callback to the view model.
     */
    private val pageController by lazy {
        binding.pageView.bindPage(
            MixcPageConfig(createViewFactory(), createEmptyFactory("暂无记录"))
        ) { param, callback ->
            viewModel.requestPage(param, callback)
        }.also {
            it.dataProvider.cardFactory = (object : CardViewModelFactory {
                @Suppress("UNCHECKED_CAST")
                override fun makeCardViewModel(
                    cardModel: CardModel<*>,
                    groupViewModel: CardGroupViewModel
                ): CardViewModel<CardModel<*>>? {
                    // Only BlackListItem cards get a row view model and any other item yields
                    // null; the unchecked casts depend on this type check.
                    return when (cardModel.item) {
                        is BlackListItem -> BlackListItemViewModel(
                            cardModel as CardModel<BlackListItem>,
                            groupViewModel,
                            viewModel.editModeFlow,
                            viewModel.selectedIds.asStateFlow()
                        ) { id, select ->
                            viewModel.updateSelection(id, select)
                            // Runs after every row toggle. For example, deselecting the last
                            // selected id leaves the set empty and disables submit.
                            binding.submitButton.isEnabled =
                                viewModel.selectedIds.value.isNotEmpty()
                        } as CardViewModel<CardModel<*>>

                        else -> null
                    }
                }
            })
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    override fun initData() {
        viewModel.initPage(pageController)
        viewModel.reloadPage()
        viewModel.pageModeFlow.collectIn(lifecycleScope) { mode ->
            Logger.log(TAG, "pageStatus ${PageState.getStateName(mode)}")
            // Mode 7 shows the default error view, whose retry reloads the page; every other mode
            // goes to defaultStateType with the visitor hint text.
            if (mode == 7) {
                StateViewDefaults.showErrorViewWithDefaults(this) {
                    viewModel.reloadPage()
                }
            } else {
                this@VisitorBlackListActivity.defaultStateType(mode, R.string.visitor_black_state_hint)
            }
        }

        viewModel.editModeFlow.collectIn(lifecycleScope) {
            updateEditMode(it)
        }

        // An empty list resets the menu title and buttons to the non-edit layout, but editModeFlow
        // itself is left unchanged.
        viewModel.emptyFlow.collectIn(lifecycleScope) {
            if (it) {
                updateEditMode(false)
            }
        }

        // Only results carrying code 205 or 206 refresh the list's data source.
        activityResult().onResult(205, 206)
            .collectIn(lifecycleScope) {
                pageController.dataSource.refresh()
            }
    }

    override fun initView() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Every back press reports RESULT_OK to the caller.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_visitor_black_list, menu)
        menuItem = menu.findItem(R.id.menu_edit)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_edit) {
            // The toggle is ignored unless the page mode is 0 and the list is non-empty; true is
            // still returned so the event counts as handled.
            if (viewModel.pageModeFlow.value != 0) {
                return true
            }

            if (viewModel.emptyFlow.value) {
                return true
            }
            viewModel.toggleEditMode()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getAnchorView(): StateDataPageView = binding.pageView

    /**
     * Cancel and submit swap places: cancel shows only outside edit mode, submit only inside it.
     */
    private fun updateEditMode(isEditMode: Boolean) {
        menuItem?.setTitle(getString(if (isEditMode) R.string.visitor_menu_done else R.string.visitor_menu_edit))
        binding.cancelButton.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.submitButton.visibility = if (isEditMode) View.VISIBLE else View.GONE
        // Submit is enabled only in edit mode with at least one selected id.
        binding.submitButton.isEnabled = isEditMode && viewModel.selectedIds.value.isNotEmpty()
    }
}
