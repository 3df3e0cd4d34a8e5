/*
 * Hosts the discovery tab: a status view driven by DiscoverySwitchViewModel and a child container
 * whose content follows publishState. initView observes switchState and initData observes
 * publishState; any non-zero switch state sets publishState back to 0, which puts an empty
 * Fragment in the container. The activity-scoped DiscoveryViewModel's loading flag toggles
 * actionButton and is cleared whenever content or a status message is shown. While the fragment is
 * resumed, each emission of the house list flow asks the view model to refresh the switch state.
 */
package com.evrotix.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.evrotix.discovery.tab.RecommendFragment
import app.discovery.binding.StatusActionBinding
import kotlinx.coroutines.launch

@Route(path = "/discovery/go/main")
class DiscoveryFragment : BaseFragment<StatusActionBinding>() {
    private val viewModel by viewModels<DiscoverySwitchViewModel>()
    /**
     * Scoped to the activity, so the loading flag is shared with the other fragments of the same
     * activity.
     */
    private val sharedViewModel: DiscoveryViewModel by activityViewModels()

    override fun initData() {
        viewModel.publishState.observe(this) { type ->
            sharedViewModel.loading.value = false
            // 1 shows RecommendFragment for the view model's communityId, 2 resolves a fragment
            // through the router, and any other value, including the 0 set from initView, leaves
            // an empty Fragment.
            val fragment = when (type) {
                1 -> {
                    RecommendFragment().also {
                        it.arguments = Bundle().also {
                            it.putString("community_id", viewModel.communityId)
                        }
                    }
                }
                2 -> {
                    ARouter.getInstance().build("/sns/go/category").navigation() as Fragment
                }
                else -> Fragment()
            }
            childFragmentManager.beginTransaction().replace(vBinding.container.id, fragment)
                .commit()
        }

        sharedViewModel.loading.observe(this) { loading ->
            vBinding.actionButton.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // 每次回到前台时监听房屋列表，变化后刷新开关状态
        lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below RESUMED and starts again when
            // it returns, so the house list flow is collected anew on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ARouter.getInstance().navigation(ILoginService::class.java)
                    .getHouseListFlow().collect {
                    viewModel.refreshSwitchState()
                }
            }
        }
    }

    override fun initView() {
        viewModel.switchState.observe(this) { state ->
            when(state) {
                // 0 shows loading, while 1 and 2 show their own tip messages.
                0 -> {
                    showLoadingState()
                }
                1 -> {
                    resetStatusController().setMessage(StringIds.stateOneTip).resetState()
                }
                2 -> {
                    resetStatusController().setMessage(StringIds.stateTwoTip).resetState()
                }
            }

            // Any state other than loading empties the container by resetting publishState to 0
            // and clears the shared loading flag.
            if (state != 0) {
                viewModel.publishState.value = 0
                sharedViewModel.loading.value = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page event each time the tab resumes.
        ReportManager.trackEventWithApplication("X17001001")
        ReportManager.setPageEventProperties(pageName = "悦邻首页", pageType = "tab页")
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StatusActionBinding {
        // The view model becomes the layout's listener, and the view lifecycle owner lets bound
        // LiveData update only while the view exists.
        return StatusActionBinding.inflate(layoutInflater, container, false).also {
            it.setListener(viewModel)
            it.lifecycleOwner = viewLifecycleOwner
        }
    }
}
