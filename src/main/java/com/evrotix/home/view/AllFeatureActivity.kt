/*
 * A routed screen that lists service sub-cards in a five-column grid. The models list arrives from
 * the intent through the router's generated injector. initView marks each model's source as "all",
 * copies the list into the adapter and adds a top spacing decoration. The dark-theme flag comes
 * from the login service, and each onResume reports an exposure event keyed by the models'
 * routers.
 */
package com.evrotix.home.view

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.stateview.DarkThemeProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.evrotix.home.view.card.subcard.ServiceSubCard
import cardlist.BaseServiceSubCardAdapter as ServiceSubCardAdapter
import delegate.LazyServiceDelegate
import ui.binding.RecyclerToolbarBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/home/go/all/feature")
class AllFeatureActivity : BaseActivity(), ToolbarProvider, ActivityHost, DarkThemeProvider {

    @JvmField
    @Autowired(name = "models")
    var models: ArrayList<ServiceSubCard>? = null

    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    val binding by lazy {
        RecyclerToolbarBinding.inflate(layoutInflater)
    }

    override fun getLayoutViews(): CoordinatorLayout = binding.root

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 5)

        // The adapter gets a new list, but that list holds the same card objects, so setting
        // source here also changes the entries of models. A null models gives an empty grid.
        val homeCardBeanSimpleAdapter = ServiceSubCardAdapter(arrayListOf<ServiceSubCard>().also { list ->
            models?.let {
                it.forEach { bean ->
                    bean.source = "all"
                }
                list.addAll(it)
            }
        }, this)

        val cardDecoration = lazy { CardSpacingDecoration(this) }
        binding.recyclerView.addItemDecoration(cardDecoration.value)
        binding.apply {
            recyclerView.adapter = homeCardBeanSimpleAdapter
        }
    }

    override fun isDarkTheme(): Boolean = loginService.isDarkTheme()

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        ReportManager.apply {
            // Items with the same router collapse into one key, and a null router
            // becomes the "" key. params is null when models is null.
            val params = models?.associate {
                (it.data.router ?: "") to "1"
            }
            // This runs on every resume, so each return to this screen reports the event again
            // with the same router map.
            trackEventWithApplication("X29001002", params)
            trackServiceResource(isExposure = true, moduleName = "功能页", resourceName = "全部功能页")
        }
    }
}
