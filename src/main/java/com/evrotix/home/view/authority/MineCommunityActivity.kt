/*
 * Lists the user's added communities in a swipe-to-refresh list and lets them delete a community
 * or switch to it. initView wires the toolbar, refresh gesture, adapter and add button, then calls
 * refreshData. refreshData shows the spinner, hides any state view and loads the list through
 * CommunityService into the shared adapter. Row taps on the delete and switch buttons go to
 * deleteCommunity or switchCommunity. Each of those calls CustomerVisitorApi on the IO dispatcher
 * and turns any thrown error into a failed result before acting on it.
 */
package com.evrotix.home.view.authority

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.CommunityDeleteRequest
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.AddedCommunityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import delegate.LazyServiceDelegate
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R
import app.remote.CustomerVisitorApi
import app.util.AppInfoUtil
import app.util.ToastUtil
import ui.binding.LinearTextBinding
import ui.binding.ToolbarCollapsingListBinding

@Route(path = "/mine/go/community")
class MineCommunityActivity : BaseActivity() {
    /**
     * Resolved lazily and used only in switchCommunity, to refresh house data and store the new
     * current community.
     */
    private val loginService by LazyServiceDelegate(null, ILoginService::class)

    private val viewBinding by lazy { ToolbarCollapsingListBinding.inflate(layoutInflater) }
    /**
     * Built on first access, which happens in initView. Registering tvDelete and tvSwitch as
     * child-click ids is what routes taps on those row views to the listener below.
     */
    private val adapter by lazy {
        CommunityAdapter().apply {
            addChildClickViewIds(R.id.tvDelete, R.id.tvSwitch)
            setOnItemChildClickListener { _, view, position ->
                if (AppInfoUtil.isFastClick()) return@setOnItemChildClickListener
                val item = getItem(position)
                when (view.id) {
                    R.id.tvDelete -> {
                        deleteCommunity(item)
                    }
                    R.id.tvSwitch -> {
                        switchCommunity(item)
                    }
                }
            }
        }
    }

    /**
     * A community with existProperty set is refused with a toast. Otherwise a confirmation dialog
     * is shown: its text3 view starts the delete and its text2 view only closes the dialog.
     */
    private fun deleteCommunity(info: AddedCommunityInfo) {
        if (info.existProperty) {
            ToastUtil.showToastWithDetail(getString(R.string.tipCannotDeleteCommunity))

            return
        }

        val itemBinding = LinearTextBinding.inflate(layoutInflater)
        val message = "删除后\"${info.communityName}\"将在列表消失"
        itemBinding.text1.text = message

        val dialog = MaterialDialog(this)
        dialog.customView(
            view = itemBinding.root,
            noVerticalPadding = true,
            horizontalPadding = false,
            dialogWrapContent = true
        )
        dialog.show()

        // The confirmation dialog closes as soon as the coroutine is launched. The loading dialog
        // opened here is closed by dismissDialog in both result branches.
        itemBinding.text3.setDebouncedClickListener {
            showLoadingDialog("请稍后")

            lifecycleScope.launch {
                val res = withContext(Dispatchers.IO) {
                    // Any Throwable is logged and converted with
                    // ApiException.create(e).toResponseResult(), so res is always a result object
                    // and a failure ends as a toast instead of an exception.
                    try {
                        val params = CommunityDeleteRequest(info.communityId)
                        CustomerVisitorApi.api.deleteCommunityRelation(params)
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.create(e).toResponseResult()
                    }
                }

                if (res.isSuccess()) {
                    dismissDialog()
                    onDeleteSuccess(info)
                } else {
                    dismissDialog()
                    ToastUtil.showToastWithDetail(res.errorMessage())
                }
            }
            dialog.dismiss()
        }

        itemBinding.text2.setDebouncedClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Removes the matching entry from the adapter's backing list and redraws the whole list. Using
     * a full notify instead of a positional one is why the lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onDeleteSuccess(info: AddedCommunityInfo) {
        ToastUtil.showToastWithDetail("删除成功")
        adapter.data.remove(info)
        adapter.notifyDataSetChanged()
    }

    override fun getAnchorView(): RecyclerView = viewBinding.recyclerView

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    /**
     * On a success code, an empty or null list clears the adapter and shows the empty view. A
     * failure code or an error callback both go to showEmptyState. Every result path stops the
     * refresh spinner.
     */
    private fun getMineCommunityData() {
        CommunityService(this@MineCommunityActivity).getCommunityList()
            ?.subscribe({ s ->
                viewBinding.swipeRefresh.isRefreshing = false
                if (s.isSuccess) {
                    if (s.data.isNullOrEmpty()) {
                        adapter.setList(ArrayList())
                        showEmptyView(getString(R.string.emptyCommunityList))
                    } else {
                        adapter.setList(s.data)
                    }
                } else {
                    showEmptyState()
                    Logger.e(TAG, "switchCommunity fail:${s.code}, ${s.message}")
                }
            }, {
                showEmptyState()
                Logger.e(TAG, "switchCommunity e:${it.message}")
            })
    }

    /**
     * Clears the list and shows an error view whose retry action runs refreshData again.
     */
    private fun showEmptyState() {
        viewBinding.swipeRefresh.isRefreshing = false
        adapter.setList(ArrayList())
        showErrorView {
            refreshData()
        }
    }

    /**
     * Used for the first load, for the swipe gesture and for error retry. Hiding the state view
     * first keeps an earlier empty or error view from covering the reloaded list.
     */
    private fun refreshData() {
        viewBinding.swipeRefresh.isRefreshing = true

        hideStateView()
        getMineCommunityData()
    }

    /**
     * Sends the communityId in a map to rememberHouseData. Thrown errors become failed results in
     * the same way as in deleteCommunity.
     */
    private fun switchCommunity(info: AddedCommunityInfo) {
        lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) {
                try {
                    val params = HashMap<String, Any>()
                    params["communityId"] = info.communityId
                    CustomerVisitorApi.api.rememberHouseData(params)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.create(e).toResponseResult()
                }
            }

            // After a successful switch, the defaults are refreshed, the main screen is opened
            // with FLAG_ACTIVITY_CLEAR_TOP, and then the new current community is stored with
            // needNoticeCommunity = true.
            if (res.isSuccess()) {
                loginService.houseRefresh()
                ARouter.getInstance().build("/main/go/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
                loginService.setCurrCommunity(
                    CommunityInfo(
                        info.communityId,
                        info.communityName
                    ),
                    needNoticeCommunity = true
                )
            } else {
                Logger.e(TAG, res.toString())
                ToastUtil.showToastWithDetail(res.message)
            }
        }
    }

    /**
     * Loading is started from initView, so there is nothing to do here.
     */
    override fun initData() {}

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        viewBinding.swipeRefresh.setOnRefreshListener {
            refreshData()
        }

        viewBinding.recyclerView.adapter = adapter

        // Opens the community chooser, tagging the navigation with a page_from value.
        viewBinding.contentLayout.actionButton.setDebouncedClickListener {
            ARouter.getInstance().build("/community/go/choose")
                .withString("page_from", "from_select_community")
                .navigation()
        }

        // The first load runs only after the adapter is attached, so the result has a list to
        // fill.
        refreshData()
    }

    class CommunityAdapter :
        BaseQuickAdapter<AddedCommunityInfo, BaseViewHolder>(R.layout.item_mine_community) {
        override fun convert(holder: BaseViewHolder, item: AddedCommunityInfo) {
            holder.setText(R.id.tvCommunityName, item.communityName)
            // tvDelete is drawn selected only for rows without property, matching the rows
            // deleteCommunity accepts.
            holder.getView<TextView>(R.id.tvDelete).isSelected = !item.existProperty
        }
    }
}
