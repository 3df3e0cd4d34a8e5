/*
 * Wraps a Retrofit-created HomeService so home screen requests go through the inherited observe
 * call and come back as ApiObservable streams of response bodies. checkNetwork gates these calls
 * by returning the manager itself only when the network is up, so callers can chain with ?. and
 * skip the request otherwise. The companion's convertCards turns the server's BaseCardModel list
 * into CardItem views keyed by each entry's type string. The same CardViewModel is handed on to
 * the service card.
 */
package com.evrotix.home.manager

import android.content.Context

import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.CommonNetworkConfig
import com.belberio.lib.network.BaseRequestManager
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.model.home.BannerCardModel
import com.evrotix.home.model.home.HomePageData
import com.evrotix.home.model.home.HouseKeeperRawModel
import com.evrotix.home.view.card.BannerCard
import com.evrotix.home.view.card.CommunityActivityCard
import com.evrotix.home.view.card.DiscoveryCard
import com.evrotix.home.view.card.ServiceCard
import com.evrotix.home.view.card.ServiceGuidCard
import com.evrotix.home.view.card.ShopCard

import utils.NetworkUtils
import utils.ToastUtils

import card.CardItem

import viewmodel.CardViewModel

import reactive.ApiObservable

import service.HomeService

class HomePageManager(val context: Context) : BaseRequestManager() {
    private val homeService =
        RetrofitServiceManager(context, CommonNetworkConfig()).createService(HomeService::class.java)

    // Returns null after showing a toast when the network is unavailable.
    fun checkNetwork(): HomePageManager? {
        return if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast("网络异常，请检查网络后重试！")
            (context as BaseActivity).hideStateView()
            // The cast needs the context to be a BaseActivity; returning null lets a call like
            // checkNetwork()?.getHomePageData() skip the request.
            null
        } else {
            this
        }
    }

    /**
     * A null or empty city is sent as null, so "" and null produce the same request; communityId
     * is passed on unchanged, even when empty.
     */
    fun getHomePageData(city: String? = null, communityId: String? = null): ApiObservable<BaseResponse<HomePageData>> {
        return this.observe(homeService.getHomePageData(
            if(city.isNullOrEmpty()){null}else{city},
            communityId
        )).map { it.body() }
    }

    /**
     * Unlike getHomePageData, both ids are passed as given, with no empty-string check.
     */
    fun getHouseKeeperList(communityId: String, userId: String): ApiObservable<BaseResponse<HouseKeeperRawModel>> {
        return this.observe(homeService.getHouseKeeperList(communityId, userId)).map { it.body() }
    }

    companion object {
        private const val TAG = "HomePageManager"
        private const val HOME_DISCOVERY_CARD = "discoveryCard"
        private const val HOME_SHOP_CARD = "shopCard"
        private const val HOME_PANDEMIC_CARD = "pandemicService"
        private const val HOME_SYSTEM_CARD = "sysService"
        private const val HOME_ADVERT_CARD = "advertisement"
        private const val HOME_GUID_CARD = "serviceGuide"
        private const val HOME_COMMUNITY_CARD = "communityActivity"

        /**
         * Walks cardList in order and appends one card per recognised type, so types [shopCard,
         * unknown, advertisement] yield ShopCard then BannerCard. Unrecognised types are only
         * logged and skipped.
         */
        fun convertCards(cardList: List<BaseCardModel>, viewModel: CardViewModel): ArrayList<CardItem> {
            val resultList = arrayListOf<CardItem>()
            try {
                for (card in cardList) {
                    when (card.type) {
                        HOME_DISCOVERY_CARD -> resultList.add(DiscoveryCard(card))
                        HOME_SHOP_CARD -> resultList.add(ShopCard(card))
                        HOME_ADVERT_CARD -> {
                            // card.data is written to JSON and parsed back so its contents become
                            // a typed BannerCardModel list; the sysService branch does the same
                            // with IconTitleCardModel.
                            val jsonStr = Gson().toJson(card.data)
                            val bannerCardList: ArrayList<BannerCardModel> =
                                Gson().fromJson(jsonStr, object : TypeToken<ArrayList<BannerCardModel>>() {}.type)
                            resultList.add(BannerCard(bannerCardList))
                        }
                        HOME_GUID_CARD -> {
                            resultList.add(ServiceGuidCard(card))
                        }
                        HOME_COMMUNITY_CARD -> {
                            resultList.add(CommunityActivityCard(card))
                        }
                        HOME_SYSTEM_CARD -> {
                            val jsonStr = Gson().toJson(card.data)
                            val iconTitleCardList: ArrayList<IconTitleCardModel> =
                                Gson().fromJson(jsonStr, object : TypeToken<ArrayList<IconTitleCardModel>>() {}.type)
                            resultList.add(ServiceCard(iconTitleCardList, viewModel))
                        }
                        else -> Logger.e(TAG, "not defined card type!")
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger.e("HomeFragment", "cardDataConvert errMsg:${e.message}")
                // Any failure aborts the whole conversion: the error is logged and rethrown
                // wrapped, with the original as cause, so callers never get a partial list.
                throw java.lang.Exception(e)
            }


            return resultList
        }
    }
}
