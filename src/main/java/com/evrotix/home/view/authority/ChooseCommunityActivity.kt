/*
 * Shows a paged list of communities for one city, lets the user add a chosen community, and lets
 * them change the city by device location or a switch-city screen. The city comes from the app
 * store under "location_city" and is kept in cityName, which every search request sends.
 * startRefreshing, refresh and loadCommunities load pages through CommunityService using the
 * adapter's page info, then fill the adapter or show the empty or error view. A location change
 * through applyLocationCity, or a city picked on the switch-city screen, updates cityName and
 * starts a new first-page load.
 */
package com.evrotix.home.view.authority

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belberio.evrotix.R
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.location.LocationFetcher
import com.evrotix.home.manager.CommunityManager
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.model.community.CommunityInfo
import app.util.ToastUtil
import ui.binding.AppBarRecyclerBinding
import ui.loadmore.LoadMoreAdapter
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/community/go/choose")
class ChooseCommunityActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    /**
     * Injected by ARouter from the "page_from" extra; only "from_select_community" changes the
     * title, and the value is passed on unchanged to the search screen and to
     * communityAddAndAuthGuide.
     */
    @Autowired(name = "page_from")
    @JvmField
    var pageFrom: String? = null

    /**
     * City filter for communitySearch; when it is null or empty, initLocation shows the default
     * city text instead.
     */
    private var cityName: String? = null

    private val binding: AppBarRecyclerBinding by lazy {
        AppBarRecyclerBinding.inflate(layoutInflater)
    }

    private val adapter: CommunityAdapter by lazy {
        CommunityAdapter()
    }
    /**
     * Lazy, so the system service is only looked up when requestLocation first runs.
     */
    private val locationManager by lazy {
        getSystemService(LOCATION_SERVICE) as LocationManager
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    override fun initData() {
        // Falls back to an empty string when no city has been saved yet, which initLocation treats
        // as no city.
        cityName = getAppStore().getString("location_city", "")
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        if (pageFrom == "from_select_community") {
            binding.titleView.text = getString(R.string.titleFromSelect)
        } else {
            binding.titleView.text = getString(R.string.titleDefault)
        }

        binding.refreshLayout.setOnRefreshListener { startRefreshing() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        adapter.setOnItemClickListener { _, _, position ->
            Logger.debug(TAG, "setOnItemClickListener:$position")
            val item = adapter.getItem(position)
            // Rows with a blank id or name are not passed on; the user gets a toast instead of the
            // add-and-auth flow.
            if (item.communityId.isEmpty() || item.communityName.isEmpty()) {
                Logger.error(TAG, "addCommunity error: communityId is empty")
                ToastUtil.showToastWithDetail("添加小区异常！")
            } else {
                CommunityManager.communityAddAndAuthGuide(pageFrom, this, item.communityId, item.communityName)
            }
        }
        // Posted so the first load and its spinner start after the current view setup has
        // finished, not while initView is still running.
        binding.refreshLayout.post {
            startRefreshing()
        }
        initLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.info(TAG, "onActivityResult:$requestCode,$resultCode")

        // 101: switch-city request, 201: a city was chosen
        when (requestCode) {
            // The new city is read back from the app store, not from the result intent, so the
            // intent's extras are ignored.
            101 -> {
                if (resultCode == 201) {
                    cityName = getAppStore().getString("location_city", "")
                    binding.includedLayout.titleText.text = cityName
                    startRefreshing()
                }
            }

            else -> {}
        }
    }

    /**
     * Shared entry point for pull-to-refresh, the first load, the error view's retry and every
     * city change.
     */
    private fun startRefreshing() {
        binding.refreshLayout.setRefreshing(true)
        hideStateView()
        refresh()
    }

    private fun refresh() {
        Logger.debug(TAG, "fresh")
        // Resets the adapter's paging so the following search asks for the first page again.
        adapter.resetLoadMore()
        hideStateView()
        loadCommunities()
    }

    private fun loadMore() {
        Logger.debug(TAG, "loadMore")
        loadCommunities(true)
    }

    /**
     * Both first-page and next-page loads use this one call; the page number comes from
     * adapter.pageInfo, and isLoadMore only decides how a failure is shown.
     */
    private fun loadCommunities(isLoadMore: Boolean = false) {
        CommunityService(this).communitySearch(cityName, null,
                adapter.pageInfo.pageNum.toString(), adapter.pageInfo.pageSize.toString())?.subscribe({ responseBean ->
            binding.refreshLayout.setRefreshing(false)
            if (responseBean.isSuccess) {
                // The total page count lets the adapter tell when load-more has reached the last
                // page.
                adapter.setPageCount(responseBean.data?.pageCount)
                Logger.info(TAG, "getCommunityList.size:${responseBean.data?.data?.size}")
                val list = responseBean.data?.data
                list?.let {
                    // Only an empty first page switches to the empty view; an empty later page
                    // goes to loadData like any other. A null list leaves the rows as they are
                    // once the spinner stops.
                    if (adapter.pageInfo.isFirstPage && it.isEmpty()) {
                        adapter.setList(ArrayList())
                        showEmptyView()
                    } else {
                        adapter.loadData(it)
                    }
                }
            } else {
                Logger.error(TAG, "communitySearch error:${responseBean.code},${responseBean.message}")
                onLoadError(isLoadMore)
            }
        }, { e ->
            Logger.error(TAG, "getCommunityList e:${e.message}")
            onLoadError(isLoadMore)
        })
    }

    /**
     * A failed next-page load keeps the rows already shown and marks load-more as failed. A failed
     * first-page load clears the list and shows an error view whose retry starts a fresh refresh.
     */
    private fun onLoadError(isLoadMore: Boolean) {
        binding.refreshLayout.setRefreshing(false)
        if (isLoadMore) {
            adapter.loadMoreModule.loadMoreFail()
        } else {
            adapter.setList(ArrayList())
            showErrorView {
                startRefreshing()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.community_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.searchItem -> {
                Logger.debug(TAG, "search")
                ARouter.getInstance().build("/community/go/search")
                        .withString("page_from", pageFrom).navigation()
            }

            else -> {}
        }
        // Returns the superclass result, so selecting the search item is not reported as handled
        // here.
        return super.onOptionsItemSelected(item)
    }

    private fun initLocation() {
        // Shows the saved city, or the default city text when none is saved.
        binding.includedLayout.titleText.text = if (cityName.isNullOrEmpty()) getString(R.string.cityDefault) else cityName
        // Collected in lifecycleScope, so collection follows the activity's lifecycle. Each
        // emission resets the locate button text, and a null address or a first address without a
        // locality leaves the city unchanged.
        LocationFetcher.getLocationFlow().collectIn(lifecycleScope) { address ->
            Logger.info(TAG, "addressList.size:${address?.addresses?.size}")
            binding.includedLayout.contentText.text = getString(R.string.locateButtonDefault)
            if (address != null) {
                applyLocationCity(address.addresses.firstOrNull()?.locality ?: return@collectIn)
            }
        }
        // Without either location permission, an explanation dialog comes first and only its
        // confirm button starts requestLocation.
        binding.includedLayout.contentText.setOnClickListener { _ ->
            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                MaterialDialog(this).show {
                    title(text = "权限申请")
                    message(text = "定位当前城市小区需要开启【定位】权限，去开启")
                    positiveButton(text = "确定") {
                        requestLocation()
                    }
                    negativeButton(text = "取消")
                }
            } else {
                requestLocation()
            }
        }

        binding.includedLayout.timeText.setOnClickListener { _ ->
            ARouter.getInstance().build("/community/go/switch_city")
                .navigation(this, 101)
        }
    }

    private fun requestLocation() {
        // Provider state is sampled once here, before the permission prompt, and the result
        // handling below uses this snapshot.
        val isLocationOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        Logger.info(TAG, "isLocationOpen:$isLocationOpen")
        val locationFetcher = LocationFetcher
        locationFetcher.fetchWithPermission(application) { callback ->
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .build(this)
                .requestPermissions { denied, _ ->
                    val isGranted = denied.isEmpty()
                    // The fetch callback runs only when permission is granted and GPS or network
                    // location is on. Otherwise the dialog sends the user to the location settings
                    // if permission was granted, meaning location is off, or to the app details
                    // settings if it was denied.
                    if (isGranted && isLocationOpen) {
                        binding.includedLayout.contentText.text = getString(R.string.locateButtonLoading)
                        callback(isGranted)
                    } else {
                        MaterialDialog(this).show {
                            title(R.string.permissionDialogTitle)
                            message(R.string.permissionDialogMessage)
                            negativeButton(R.string.cancel)
                            positiveButton(R.string.goSettings) {
                                if (isGranted) {
                                    PermissionGuard.openLocationSettings(this@ChooseCommunityActivity)
                                } else {
                                    PermissionUtils.launchAppDetailsSettings()
                                }
                                dismiss()
                            }
                            cancelable(false)
                        }
                    }
                }
        }
    }

    /**
     * An empty locality is ignored; otherwise the city is saved under "location_city", so later
     * visits and the switch-city result read it, and the list reloads for it.
     */
    private fun applyLocationCity(city: String) {
        Logger.info(TAG, "requestLocation city:$city")
        binding.includedLayout.contentText.text = getString(R.string.locateButtonDefault)
        if (city.isNotEmpty()) {
            cityName = city
            binding.includedLayout.titleText.text = cityName
            getAppStore().putString("location_city", city)
            startRefreshing()
        }
    }

    /**
     * Paging comes from LoadMoreAdapter; each item_community row shows only the community name.
     */
    class CommunityAdapter : LoadMoreAdapter<CommunityInfo>(R.layout.item_community) {
        override fun convert(holder: BaseViewHolder, item: CommunityInfo) {
            holder.setText(R.id.communityNameText, item.communityName)
        }
    }
}
