/*
 * Loads a grouped city list from a remote API and shows it as index headers, each followed by its
 * city names, with a side bar for jumping to an index. initData starts refreshCities, which shows
 * the spinner and calls requestCities. On success, requestCities fills cityNames for the side bar
 * and gives a flat CityInfo list to CityAdapter. Tapping a city saves its name under
 * "location_city" in the app store, sets result 201 and closes the screen. Errors show an error
 * view whose retry runs the whole load again.
 */
package com.evrotix.home.view.authority

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.bean.CityInfo
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn

import app.remote.CustomerVisitorApi
import com.belberio.evrotix.R
import androidx.core.content.ContextCompat
import ui.binding.CoordinatorBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

@Route(path = "/community/go/switch_city")
open class ChooseCommunityCityActivity : BaseActivity(), ActivityHost, ToolbarProvider {


    /**
     * Holds the index labels from the last successful response; it is cleared and refilled each
     * time, then passed to the side bar.
     */
    private val cityNames = arrayListOf<String>()

    private val recyclerViewDelegate =
        lazy { binding.recyclerList }
    private val recyclerView: RecyclerView by recyclerViewDelegate

    /**
     * The binding is inflated on first access. recyclerView and getLayoutViews both read through
     * it, so they all share one view tree.
     */
    private val bindingDelegate =
        lazy { CoordinatorBinding.inflate(layoutInflater) }
    private val binding: CoordinatorBinding by bindingDelegate

    private val adapterDelegate =
        lazy { CityAdapter() }
    private val cityAdapter by adapterDelegate

    /**
     * One scroller is reused for every jump; its targetPosition is set again before each start.
     */
    private val smoothScrollerDelegate =
        lazy { TopSmoothScroller(this) }
    private val smoothScroller: TopSmoothScroller by smoothScrollerDelegate


    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = cityAdapter
        // Child clicks only fire for views registered with addChildClickViewIds, which here is
        // R.id.cityItem in CityAdapter.
        cityAdapter.setOnItemChildClickListener(::onCityItemClick)
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
    }



    /**
     * Only items whose getCityName() is non-null store a city and finish; any other row's click
     * does nothing.
     */
    private fun onCityItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position)
        if (data is CityInfo) {
            data.getCityName()?.let {
                getAppStore().putString("location_city", it)
                setResult(201)
                finish()
            }
        }
    }

    private fun onRefreshRequested() {
        refreshCities()
    }


    private fun onCityIndexChanged(cityIndex: String?) {
        Logger.j(TAG, "cityIndexChange cityIndex:$cityIndex")
        //定位
        scrollToCity(cityIndex)

    }

    private fun refreshCities() {
        binding.refreshLayout.isRefreshing = true
        // Clears any earlier empty or error view, so a retry from the error view looks like a
        // fresh load.
        hideStateView()
        requestCities()

    }

    private fun requestCities() {
        // Builds a new service on each request. Exceptions from the call reach catch, while a
        // response that is not successful arrives in the else branch below.
        RetrofitServiceManager(apiConfig = BaseUrlProvider())
            .createService(CustomerVisitorApi::class.java)!!
            .getCityList()
            .flowOn(Dispatchers.IO)
            .catch {
                binding.refreshLayout.isRefreshing = false
                Logger.j(TAG, "getCommunityCities error:${it.message}")
                showErrorView {
                    refreshCities()
                }
            }
            .collectIn(lifecycleScope) {
                binding.refreshLayout.isRefreshing = false
                Logger.j(TAG, "cityList.size:${it.data?.getCityList()?.size}")
                if (it.isSuccess) {
                    // A null data or list makes this check false, so the code goes on and sets an
                    // empty list instead of showing the empty view.
                    if (it.data?.getCityList()?.isEmpty() == true) {
                        showEmptyView()
                        return@collectIn
                    }

                    cityNames.clear()
                    it.data?.getCityIndexList()?.forEach { cityName ->
                        cityNames.add(cityName)
                    }
                    binding.sideBar.setAlphaList(cityNames, false)

                    // Flattens the groups into rows: groups A:[x, y] and B:[z] become [A, x, y, B,
                    // z], which is five rows with headers at 0 and 3.
                    val cityInfos = arrayListOf<CityInfo>()
                    it.data?.getCityList()?.forEach { cityListBean ->
                        cityInfos.add(CityInfo(cityIndex = cityListBean.getCityIndex()))
                        cityListBean.getCityNameList()?.forEach { cityName ->
                            cityInfos.add(CityInfo(cityName = cityName))
                        }
                    }


                    cityAdapter.setList(cityInfos)
                    // Pull-to-refresh stays on after a failure so the user can retry, but is
                    // turned off once a list has loaded.
                    binding.refreshLayout.isEnabled = false
                } else {
                    Logger.j(TAG, "getCommunityCities error:${it.message}")
                    showErrorView {
                        refreshCities()
                    }
                }
            }
    }

    override fun initView() {
        initSideBar()
        setupRecyclerView()
    }

    private fun initSideBar() {
        binding.sideBar.apply {
            setAlphaChooseSideBarListener { cityIndex ->
                onCityIndexChanged(cityIndex)
            }
            setTextColor(R.color.sideBarText)
            setSelectTextColor(R.color.sideBarSelectedText)
            setChooseIndicatorBg(ContextCompat.getDrawable(context, R.drawable.side_bar_indicator))
        }
    }


    private fun scrollToCity(cityIndex: String?) {
        // "top" always means row 0. For any other index, the loop below finds the row with a
        // matching getCityIndex(); with [A, x, y, B, z], choosing "B" gives 3.
        var position = if (cityIndex == "top") {
            0
        } else {
            -1
        }

        if (cityIndex != "top") {
            cityAdapter.data.forEachIndexed { index, cityInfo ->
                if (cityIndex != null && cityInfo.getCityIndex() == cityIndex) {
                    // The loop does not stop early, so if several rows match, the last one wins.
                    position = index
                }
            }
        }
        Logger.j(TAG, "moveToPosition position:$position")
        // A null index or one with no matching row leaves -1, and nothing scrolls.
        if (position == -1) return
        smoothScroller.targetPosition = position
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

    }


    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun initData() {
        //请求城市列表数据
        refreshCities()

    }

    class CityAdapter : BaseMultiItemQuickAdapter<CityInfo, BaseViewHolder>() {
        init {
            // Type 0 rows show an index header and type 1 rows show a city name; convert fills the
            // matching TextView, and any other type is left unbound.
            addItemType(0, R.layout.item_city_index)
            addItemType(1, R.layout.item_city_name)
            this.addChildClickViewIds(R.id.cityItem)
        }

        override fun convert(holder: BaseViewHolder, item: CityInfo) {
            when (holder.itemViewType) {
                0 -> {
                    holder.getView<TextView>(R.id.cityIndexText).text = item.getCityIndex()
                }

                1 -> {
                    holder.getView<TextView>(R.id.cityNameText).text = item.getCityName()
                }
                else -> {}
            }
        }

    }

    /**
     * Returns the same list that the recyclerView property wraps.
     */
    override fun getAnchorView(): RecyclerView {
        return binding.recyclerList
    }

}
