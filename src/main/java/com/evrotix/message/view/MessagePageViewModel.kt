package com.evrotix.message.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.message.MessageApi
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class MessagePageViewModel : ViewModel() {
    private val communityId by lazy {
        val loginService = ARouter.getInstance().build("/login/service")
            .navigation() as ILoginService
        loginService.getCurrCommunity()?.communityId
    }

    fun refreshMessage(pageNum: Int, isReset: Boolean): Flow<ResponseResult<MultiPage<MessageInfo>>> = MessageApi.api
        .listUserMsgByPage(communityId = communityId.orEmpty(), pageNum = pageNum, type = pageIndex)
        .onStart { refreshing.value = isReset }
        .catch { refreshing.value = false }
        .onEach {
            refreshing.value = false
            messages.value = it.data
            hasMore.value = it.isSuccess
        }

    private var pageIndex: Int = 0
    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * 数据源
     */
    val messages = MutableLiveData<MultiPage<MessageInfo>>()

    /**
     * 是否下拉刷新中
     */
    val refreshing = MutableLiveData<Boolean>()

    /**
     * 是否还有更多数据
     */
    val hasMore = MutableLiveData<Boolean>()
}
