/*
 * Holds the home screen's observable state and loads its page data. Most members are LiveData or
 * StateFlow holders that the small update methods simply overwrite. fetchHomePageData maps the
 * HomeApi flow: a failed or card-less response is swapped for JSON bundled in the assets. A
 * successful response records the requested city in a companion field that is shared by every
 * instance.
 */
package com.evrotix.home.viewModel

import android.location.Address
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.remote.HomeApi
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.utils.AssetReader
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.utils.Logger
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.home.HomePageData
import com.evrotix.home.model.home.ResConfigDataModel
import com.evrotix.home.model.home.WeatherDataModel
import com.evrotix.home.view.CustomTabView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class HomeViewModel : ViewModel() {
    companion object {
        @Suppress("ObjectPropertyName")
        private var _currentCity: String? = null
        /**
         * Read-only view of the city from the last successful fetch with cards. It stays null
         * until such a fetch names a city.
         */
        val currentCity: String? get() = _currentCity

        /**
         * Title of the community activity card last shown; HomeFragment reports it on resume.
         */
        var activityTitle: String? = null
    }

    val recyclerView = MutableLiveData<RecyclerView>()

    val weather = MutableLiveData<WeatherDataModel>()

    val resConfig = MutableLiveData<ResConfigDataModel>()

    val refreshing = MutableLiveData<Boolean>()

    val address = MutableStateFlow<Address?>(null)

    val tab = MutableLiveData(CustomTabView.TabId.TAB_HOME)

    val loading = MutableStateFlow(false)

    val visible = MutableStateFlow(false)

    val unreadCount = MutableLiveData<Int>()

    /**
     * 获取首页数据
     */
    @Suppress("OPT_IN_USAGE")
    fun fetchHomePageData(
        city: String? = null,
        communityId: String? = null,
    ): Flow<ResponseResult<HomePageData>> {
        // An empty city string is sent as null, so "" and null reach the API alike; communityId
        // passes through unchanged.
        return HomeApi.api
            .getHomePageData(city.takeIf { !it.isNullOrEmpty() }, communityId)
            .map { result ->
                // 通过真实数据接口获取
                if (result.isSuccess && !result.data?.cardList.isNullOrEmpty()) {
                    // The comma-joined card titles are used only for the log line below.
                    val tips = result.data?.cardList?.joinToString { it.title }
                    Logger.info("HomeFragment", tips)
                    // The shared city changes only when the fetch succeeded with cards and was
                    // given a non-empty city. A call with a null city keeps the previous value.
                    if (!city.isNullOrEmpty()) _currentCity = city
                    result
                } else {
                    Logger.error(
                        "HomeFragment",
                        "getHomeData errCode:${result.code}, errMsg:${result.message}"
                    )
                    // 使用兜底数据
                    return@map GsonAccessor.getSafeGson().fromJson(
                        AssetReader.readAsset(
                            Utils.getApp(),
                            "home_page_data"
                        ),
                        object :
                            TypeToken<ResponseResult<HomePageData>>() {}.type
                    )
                }
            }
    }

    fun updateAddress(info: Address) {
        address.value = info
    }

    fun selectTab(tabId: CustomTabView.TabId) {
        tab.value = tabId
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView.value = recyclerView
    }

    fun updateResConfig(info: ResConfigDataModel) {
        resConfig.value = info
    }

    fun updateWeather(info: WeatherDataModel) {
        weather.value = info
    }

    /**
     * 清零未读数
     */
    fun clearUnreadCount() {
        // Sets zero even when no count was ever posted.
        unreadCount.value = 0
    }

    fun toggleRefreshing() {
        // A never-set value counts as false, so the first call sets true and each later call flips
        // it.
        refreshing.value = !(refreshing.value ?: false)
    }
}
