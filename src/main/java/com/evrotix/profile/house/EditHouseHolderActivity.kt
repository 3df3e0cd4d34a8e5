/*
 * Shows the members of one house and lets the user remove one of them. initView sets up the list
 * and its delete button, then calls fresh, which loads the house by houseId on the IO dispatcher,
 * filters its customers by authType and fills the adapter or shows an empty or error state. A
 * delete first asks for confirmation, then sends moveOutHouse through HouseManger. On success it
 * reloads through fresh and sends "house_list_operation" on EventBus. fresh reads houseId, so the
 * field must be set before initView runs.
 */
package com.evrotix.profile.house

import profile.adapter.CustomerAdapter
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.bean.CustomerInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.BaseObserver
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.house.api.HouseManger
import profile.binding.RecyclerToolbarBinding
import app.event.EventBus
import app.parking.model.ResidentTypeMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import app.util.AppInfoUtil
import app.util.ToastUtil

@Route(path = "/house/go/edit_house_hold")
class EditHouseHolderActivity : BaseActivity(), ToolbarProvider, ActivityHost {

    @JvmField
    @Autowired(name = "authHouseId")
    var houseId: String? = null

    /**
     * Replaced only when a load succeeds; a failed load leaves the previous value.
     */
    var houseInfo: MyHouseInfo? = null

    private val viewBinding: RecyclerToolbarBinding by lazy { RecyclerToolbarBinding.inflate(layoutInflater) }

    private val adapter by lazy { CustomerAdapter() }

    /**
     * Built on first use in fresh. The !! throws if createService returns null.
     */
    private val houseService: HouseApiService by lazy {
        RetrofitServiceManager(this, BaseUrlProvider()).createService(HouseApiService::class.java)!!
    }

    override fun getLayoutViews(): CoordinatorLayout = viewBinding.root

    override fun getToolbar(): Toolbar = viewBinding.toolbar

    override fun initData() {
    }

    override fun initView() {
        viewBinding.rvMenuMorePage.layoutManager = LinearLayoutManager(this)
        viewBinding.rvMenuMorePage.adapter = adapter
            // Only taps on btn_delete inside a row reach the listener below.
            adapter.addChildClickViewIds(ProfileIdRes.btn_delete)
            adapter.setOnItemChildClickListener { _, view, position ->
                if (AppInfoUtil.isFastClick()) {
                    return@setOnItemChildClickListener
                }
                val customer = adapter.getItem(position)
                if (view.id == ProfileIdRes.btn_delete) {
                    // custType is turned into a label that, together with the name, forms the
                    // confirmation text.
                    deleteHousehold(ResidentTypeMapper.typeToLabel(customer.custType), customer.custName,customer)
                }
            }
        fresh()
    }

    /**
     * Can run more than once: at start, from the error view's retry and after each delete.
     */
    private fun fresh() {
        showLoadingView()
        lifecycleScope.launch {
            // Any throwable from the call is logged and turned into a failed ResponseResult, so
            // the code below always gets a result and the coroutine does not crash.
            val result: ResponseResult<MyHouseInfo> = withContext(Dispatchers.IO) {
                try {
                    houseService.getMyHouseInfo(houseId)
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // Runs before both branches, so the loading view goes away on success and on failure.
            hideStateView()
            if (result.isSuccess()) {
                houseInfo = result.data
                viewBinding.tvTitle.text = houseInfo?.authHouseInfo
                // Example with authType 1 and customers (custType 2, status 2), (custType 1,
                // status 2) and (custType 3, status 1): only the first one stays. authType 0 keeps
                // every custType except 0, still with status 2. Any other authType shows all
                // customers.
                val list = when {
                    "0" == houseInfo?.authType.toString() -> houseInfo?.customerInfos?.filter {
                        it.custType != 0
                    }?.filter {
                        it.authStatus == 2
                    }

                    "1" == houseInfo?.authType.toString() -> houseInfo?.customerInfos?.filter {
                        it.custType == 2 || it.custType == 3
                    }?.filter {
                        it.authStatus == 2
                    }

                    else -> houseInfo?.customerInfos
                }
                adapter.setList(list)
                // Covers both a null customer list and a list that the filters emptied.
                if (list.isNullOrEmpty()) {
                    showEmptyView()
                }
            } else {
                showErrorView {
                    fresh()
                }
                Logger.error(getTAG(), result.message)
            }
        }
    }

    private fun deleteHousehold(relation: String, name: String,info: CustomerInfo) {
        // relation and name appear only in the message; info supplies the custHouseId for the
        // request.
        MaterialDialog(this).show {
            title(text = "提示")
            message(text = getString(ProfileStringRes.delete_household_confirm, "$relation $name"))
            positiveButton(text = "是") {
                showLoadingView()
                // The move-out request is sent only when checkNetwork returns a manager.
                HouseManger(this@EditHouseHolderActivity).checkNetwork()
                    ?.moveOutHouse(info.custHouseId, object : BaseObserver<Any>() {
                        override fun onFailure(code: Int, msg: String) {
                            hideStateView()
                            Logger.error(getTAG(), msg)
                            ToastUtil.showToastWithDetail(msg, "$code, $msg")
                        }

                        // Reloads this list and tells other screens through the
                        // "house_list_operation" event that the house list has changed.
                        override fun onSuccess(data: Any) {
                            hideStateView()
                            showToast(getString(ProfileStringRes.delete_household_success))
                            fresh()
                            EventBus.send("house_list_operation")
                        }
                    })
            }
            negativeButton(text = "否")
        }
    }
}
