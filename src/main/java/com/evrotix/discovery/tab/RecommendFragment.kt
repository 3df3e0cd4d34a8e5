/*
 * Routed fragment that shows the recommend feed in a paged layout. Each page request is delegated
 * to RecommendViewModel. initData seeds the routed community id and triggers the first load.
 * onResume hands the view model a callback that reloads with the view model's own community id.
 */
package com.evrotix.discovery.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.state.createViewFactory
import com.belberio.lib.page.mixc.MixcPageConfig
import databinding.RecommendBinding
import ui.refresh.ActivityHost

@Route(path = "/sns/go/recommend")
class RecommendFragment : BaseFragment<RecommendBinding>(), ActivityHost {

    @JvmField
    @Autowired(name = "community_id")
    var communityId: String? = null

    val viewModel: RecommendViewModel by viewModels()
    /**
     * Lazy so binding.pageLayout is only touched after the binding has been inflated.
     */
    private val pageController by lazy {
        val config = MixcPageConfig(createViewFactory())
        binding.pageLayout.bindPage(config) { pageParam, callback ->
            viewModel.requestRecommendPage(pageParam, callback)
        }
    }

    override fun initData() {
        // A missing route argument is sent as an empty string.
        pageController.paramMap["community_id"] = communityId ?: ""
        pageController.dataSource.refresh()
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RecommendBinding {
        return RecommendBinding.inflate(inflater, container, false).apply {
            // Lets data-bound LiveData from the view model follow the view's lifecycle.
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@RecommendFragment.viewModel
        }
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh {
            pageController.paramMap["community_id"] = viewModel.communityId
            pageController.dataSource.refresh()
        }
    }
}
