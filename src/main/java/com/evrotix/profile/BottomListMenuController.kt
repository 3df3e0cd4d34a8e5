/*
 * Builds the list of profile menu entries to show. Items added through addProfileItems are copied,
 * adjusted for debug builds and for the login service's face feature, then, for logged-in users,
 * updated from the questionnaire entry endpoint. request only reads the shared list; every change
 * happens on its copy.
 */
package com.evrotix.profile

import app.util.AppConfig
import com.belberio.lib.common.service.ILoginService
import com.evrotix.profile.house.api.HouseApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The login service decides both whether the face entry stays and whether the questionnaire
 * endpoint is called.
 */
class BottomListMenuController constructor(val loginService: ILoginService) {

    /**
     * 总列表
     */
    val profileList by lazy { mutableListOf<ProfileItem>() }

    /**
     * Items are appended in order with no check on keys, so adding the same batch twice lists it
     * twice.
     */
    fun addProfileItems(data: List<ProfileItem>) {
        profileList.addAll(data)
    }

    /**
     * 请求数据
     */
    fun request(): Flow<List<ProfileItem>> {
        // The copy is taken when request is called, not when the flow is collected, so items added
        // afterwards are not in it. An empty copy is filtered out, and the flow then completes
        // without emitting.
        return flowOf(profileList.toMutableList()).filter { it.isNotEmpty() }.onEach {
            // 添加网络配置界面， 仅 debug 可见
            if (AppConfig.debug) {
                it.add(ProfileItem("networkConfig", ProfileDrawableRes.iconSetting, titleRes = ProfileStringRes.titleNetworkConfig))
            }
        }.onEach {
            // 删除人脸功能
            if (!loginService.enable()) {
                it.removeIf { item -> item.key == "myFaceKey" }
            }
        }.flatMapLatest {
            // When logged out, the questionnaire tag is cleared and the list is emitted once, with
            // no network call.
            if (!loginService.isLogin()) {
                it.firstOrNull { i -> i.key == "questionnaire" }?.apply { this.tag = null }
                flowOf(it)
            } else {
                // 调距组件服务，查看问卷调查是否可以填写
                HouseApiService.instance.getQuestionnaireEntry().onEach { request ->
                    when {
                        // When the entry is open, the tag depends on unSubmitNum: for example 2
                        // sets the pending label and 0 clears it.
                        request.data?.openEntry == true -> {
                            it.firstOrNull { item -> item.key == "questionnaire" }?.apply {
                                tag = if (request.data?.unSubmitNum!! > 0) "待填写" else null
                            }
                        }

                        // A successful reply with the entry closed removes the questionnaire item;
                        // any other reply leaves the list unchanged. Either way the same list
                        // instance is emitted after each reply.
                        request.isSuccess() && !request.data!!.openEntry -> {
                            it.firstOrNull { item -> item.key == "questionnaire" }?.apply { it.remove(this) }
                        }

                        else -> {}
                        // do nothing
                    }

                }.map { _ ->
                    it
                }
            }
        }
    }
}
