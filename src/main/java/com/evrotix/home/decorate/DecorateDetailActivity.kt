/*
 * Shows one record, chosen by the id received as the "id" extra, and lets the user confirm a
 * status change for it. The id goes to DecorateDetailViewModel before refresh, and pageStatus
 * drives the page state. Both a successful submit and the "decorate_operation_go_list" event send
 * "decorate_operation" and close the screen.
 */
package com.evrotix.home.decorate

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ui.binding.DecorateDetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.DecorateApiService
import com.evrotix.home.api.bean.DecorateStatusRequest
import app.event.EventBus
import kotlinx.coroutines.launch
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.ToastUtil
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

/**
 * 装修详情
 */
@Route(path = "/home/go/decorate/detail")
class DecorateDetailActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    /**
     * Filled by DecorateDetailActivity$$ARouter$$Autowired and stays null without that extra;
     * submit sends it as is.
     */
    @Autowired(name = "id")
    @JvmField
    var decorateId: String? = null

    private val viewModel: DecorateDetailViewModel by viewModels()

    /**
     * Binding the view model and lifecycle owner lets layout expressions follow its LiveData.
     */
    private val viewBinding: DecorateDetailBinding by lazy {
        DecorateDetailBinding.inflate(layoutInflater).apply {
            viewModel = this@DecorateDetailActivity.viewModel
            lifecycleOwner = this@DecorateDetailActivity
        }
    }

    override fun getToolbar() = viewBinding.toolbar

    override fun getLayoutViews() = viewBinding.root

    override fun initData() {
        // Must come before refresh so that the load uses this id.
        viewModel.initDecorateId(decorateId)
        // Initial load, once the id is known (initView runs first); a later error shows state 7 with retry.
        viewModel.refresh()
        // Lets another screen close this one while passing the change on to other listeners.
        EventBus.observe("decorate_operation_go_list", this) {
            EventBus.send("decorate_operation")
            finish()
        }
    }

    override fun initView() {
        viewModel.pageStatus.observe(this) {
            Logger.e(TAG, "pageStatus ${PageState.HELPER.getStateName(it)}")
            when (it) {
                // 状态 7：显示错误页，点击后重新加载
                7 -> {
                    showErrorView(reload = {
                        viewModel.refresh()
                    })
                }

                else -> defaultStateType(it!!)
            }
        }
        viewBinding.firstButton.setDebouncedClickListener {
            val dialog = MaterialDialog(this@DecorateDetailActivity).apply {
                title(R.string.decorate_confirm_title)
                // 草稿状态时 有一个提示
                if (viewModel.title == "DRAFT") {
                    message(R.string.decorate_confirm_desc)
                }

                this.positiveButton(R.string.base_op_confirm) {
                    // Tied to the activity lifecycle, so the request is cancelled if the screen is
                    // destroyed first.
                    this@DecorateDetailActivity.lifecycleScope.launch {
                        this@DecorateDetailActivity.showLoadingDialog()
                        val result = DecorateApiService.instance.updateDecorateStatus(
                            DecorateStatusRequest.create(decorateId)
                        )
                        this@DecorateDetailActivity.dismissDialog()
                        // On success, listeners hear of the change; on failure, the result message
                        // is shown and the page stays open.
                        if (result.isSuccess()) {
                            EventBus.send("decorate_operation")
                            this@DecorateDetailActivity.finish()
                        } else {
                            ToastUtil.showToastWithDetail(result.message)
                        }
                    }
                }
                this.negativeButton(R.string.base_op_cancel)
            }
            dialog.show()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Supplies the recycler view as this host's anchor view.
     */
    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView
}
