/*
 * Backs a screen that adds a blacklist entry. getDocumentTypeData loads dictionary entries and
 * fills the shared adapter with the phoneType words. onSubmit sends the request and exposes
 * progress and success as StateFlows that the screen collects.
 */
package com.evrotix.home.view.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paging.TypeItemAdapter
import app.remote.CustomerVisitorApi
import app.util.ToastUtil
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.manager.CommunityService
import com.evrotix.home.view.model.AddBlackRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddBlackListViewModel : ViewModel() {

    /**
     * True from the start of a submit until a response arrives.
     */
    private val _submitting = MutableStateFlow(false)
    val submittingFlow = _submitting.asStateFlow()

    val searchKeyword = MutableLiveData<String>()

    /**
     * Set to true on a successful response and never reset here, so it signals completion only
     * once.
     */
    private val _success = MutableStateFlow(false)
    val successFlow = _success.asStateFlow()

    var pageSize = 8

    val typeItems = MutableLiveData<TypeItem>()

    /**
     * Created on first access, so the screen's list and getDocumentTypeData share the same
     * instance.
     */
    val adapter by lazy {
        TypeItemAdapter()
    }

    fun getDocumentTypeData(activity: Activity) {
        CommunityService(activity).searchDictionary()
            .subscribe(
                { rsp ->
                    if (rsp.isSuccess) {
                        Logger.info("AddBlackListViewModel", "searchDictionary size:${rsp.data?.size}")
                        rsp.data?.forEach {
                            // Every dictionary entry with catalogueCode phoneType is passed to the
                            // adapter; entries from other catalogues are ignored.
                            if ("phoneType" == it.catalogueCode) {
                                adapter.setList(it.words)
                            }
                        }
                    } else {
                        Logger.error("AddBlackListViewModel", "searchDictionary fail:${rsp.message},${rsp.code}")
                    }
                },
                { e ->
                    Logger.error("AddBlackListViewModel", "searchDictionary e:${e.message}")
                }
            )
    }

    fun onSubmit(request: AddBlackRequest) {
        Logger.debug("AddBlackListViewModel", "request")
        viewModelScope.launch {
            _submitting.value = true
            CustomerVisitorApi.api
            .addToBlacklist(request)
                .collectIn(viewModelScope) { rsp ->
                    _submitting.value = false
                    if (rsp.isSuccess()) {
                        _success.value = true
                        ToastUtil.showToastWithDetail("添加成功")
                    } else {
                        ToastUtil.showToastWithDetail(rsp.message)
                    }
                }
        }
    }

    companion object

}
