/*
 * Backs a form that requests a goods release licence. The chosen house, reason code, apply time,
 * remark and per-category goods selections are held as LiveData and flows, and the view's click
 * handlers change them. onStart must run before totalCount updates, because it starts a combined
 * collection of the three adapters' selected counts plus extraCount. onGenerateLicence checks the
 * house and reason, builds a LicenceRecord and sends it on IO. On success it opens the detail
 * route with the returned passId, sends a list-refresh event and finishes the hosting Activity.
 */
package com.evrotix.home.licence

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.dialog.HouseSelectDialog
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.lib.common.utils.formatDateTime
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.flowOnIo
import com.evrotix.home.licence.service.GoodsInfo
import com.evrotix.home.licence.service.GoodsLicenceService
import com.evrotix.home.licence.service.LicenceRecord
import com.evrotix.home.licence.service.LicenceRepository
import com.evrotix.home.licence.service.PropertyList
import com.evrotix.home.licence.widget.GoodsCounterView
import delegate.LazyServiceDelegate
import app.event.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import com.belberio.evrotix.R
import app.util.ToastUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

/**
 * Each instance creates its own repository, so currentHouse and reasonCode are seeded once, at
 * construction, from that repository's current house.
 */
class RequestLicenceViewModel : ViewModel() {

    /**
     * Resolved lazily and used only to read the current community id when the house dialog opens.
     */
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    private val repository = LicenceRepository()

    // 房屋信息
    val currentHouse = MutableLiveData<HouseInfo?>(repository.currentHouse)

    // 当前选中的房屋信息
    val houseDisplayText = MutableLiveData("")

    // 申请原因
    val reasonCode = MutableLiveData<Int?>(currentHouse.value?.authTypeOf())

    // 申请时间
    val applyTime = MutableLiveData<Long>(System.currentTimeMillis())

    //家具
    val furnitureAdapter: GoodsCategoryAdapter by lazy {
        // Built on first access, so the list is read from the repository then, not at
        // construction.
        GoodsCategoryAdapter().apply {
            setList(repository.furnitureItems)
        }
    }
    val furnitureExpanded = MutableLiveData(false)

    //大家电
    val electricAdapter: GoodsCategoryAdapter by lazy {
        GoodsCategoryAdapter().apply {
            setList(repository.applianceItems)
        }
    }
    val electricExpanded = MutableLiveData(false)

    //其他
    val otherAdapter: GoodsCategoryAdapter by lazy {
        GoodsCategoryAdapter().apply {
            // hasOtherGoods is recomputed from itemCount when a full data-set change is notified,
            // such as the refresh after a counter drops to zero in onAddOtherGoods.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    hasOtherGoods.value = (itemCount > 0)
                }
            })
        }
    }
    /**
     * Declared after otherAdapter, but the lazy adapter is only built after construction, so this
     * field is already set when the observer writes it.
     */
    val hasOtherGoods = MutableLiveData(false)

    //备注
    val remark = MutableLiveData("")

    //额外物品
    val extraCount = MutableStateFlow(0)

    //数量
    val totalCount = MutableLiveData(0)

    // 选择房屋
    fun onSelectHouse(v: View) {
        // Houses are filtered by the current community id, or by an empty id when there is no
        // community; the current house id is passed so it can be preselected.
        HouseSelectDialog.Builder(v.context)
            .setHouseData(
                repository.getHousesByCommunity(loginService.getCurrCommunity()?.communityId ?: ""),
                currentHouse.value?.authHouseId
            )
            .setListener(object : HouseSelectDialog.HouseSelectListener {
                override fun onHouseSelected(value: HouseInfo) {
                    currentHouse.value = value
                    // Display text and reason code are reset together, so the reason follows the
                    // newly chosen house's type.
                    houseDisplayText.value = buildHouseText()
                    reasonCode.value = value.authTypeOf()
                }
            })
            .build()
            .show()
    }

    fun buildHouseText(): String {
        // A community name "A" and house info "3-101" give "A3-101"; null parts become empty, so
        // with no house the result is "".
        return "${currentHouse.value?.authCommunityName ?: ""}${currentHouse.value?.authHouseInfo ?: ""}"
    }

    // 将房屋类型映射到申请原因
    private fun HouseInfo.authTypeOf(): Int {
        // Checked in order: owner or tenant maps to 1, family to 3, anything else to 0.
        return when {
            isOwnerOrTenantType() -> 1
            isFamilyType() -> 3
            else -> 0
        }
    }

    fun onAddOtherGoods(v: View) {
        // Each new counter starts at 1 and is inserted at position 0, so the newest item shows
        // first.
        otherAdapter.addData(
            0, GoodsCounterView(
                initCount = 1,
                onCountChanged = { item, count, index ->
                    if (count <= 0) {
                        // A count of zero or below removes the item and forces a full refresh.
                        otherAdapter.data.remove(item)
                        otherAdapter.notifyDataSetChanged()
                    }
                })
        )
    }

    fun toggleElectric(v: View) {
        // Null counts as false, so the first toggle expands.
        electricExpanded.value = !(electricExpanded.value ?: false)
    }

    fun toggleFurniture(v: View) {
        furnitureExpanded.value = !(furnitureExpanded.value ?: false)
    }

    fun onGenerateLicence(v: View) {
        // Tracked before validation, so taps that later fail are reported too.
        ReportManager.trackOtherButtonClick("生成放行条", "物品放行页")

        val house = currentHouse.value
        if (null != house) {
            // A null reason aborts before any request is built.
            if (reasonCode.value == null) {
                ToastUtil.showToastWithDetail("请选择申请原因")
                return
            }

            // Owner or tenant houses get status 2, others 0; houseType parses authType, and a
            // non-numeric value gives 0.
            val status = if (house.isOwnerOrTenantType()) 2 else 0
            val houseType = house.authType.toIntOrNull() ?: 0
            val record = LicenceRecord(
                status,
                houseType,
                house.authCommunityId,
                house.authCommunityName,
                house.authHouseId,
                house.authHouseInfo,
                reasonCode.value ?: 0,
                applyTime.value!!.formatDateTime(),
                null,
                remark.value,
                null,
                PropertyList(
                    electricAdapter.getSelectedGoods(),
                    furnitureAdapter.getSelectedGoods(),
                    otherAdapter.getSelectedGoods(),
                    if (extraCount.value > 0) {
                        // Extra goods are sent only when the count is positive, labelled with the
                        // extra_goods string; a count of 0 sends null.
                        GoodsInfo(extraCount.value, v.resources.getString(R.string.extra_goods))
                    } else {
                        null
                    }
                ),
                username = null
            )
            // Failed results are logged and toasted, then filtered out, and null data is dropped,
            // so only a successful result with data reaches navigation.
            GoodsLicenceService.instance.applyPass(record).flowOnIo().onEach {
                if (!it.isSuccess()) {
                    Logger.error("RequestLicence", "applyLicence error:${it.message}")
                    ToastUtil.showToastWithDetail(it.message)
                }
            }.filter {
                it.isSuccess()
            }.mapNotNull {
                it.data
            }.collectIn(viewModelScope) {
                ARouter.getInstance().build("/goods/licence/go/detail")
                    .withString("passId", it.passId).navigation()
                EventBus.send("event_refresh_licence_list")
                // The screen closes only when the view's context is an Activity.
                if (v.context is Activity) {
                    (v.context as Activity).finish()
                }
            }
            return
        }
        // Reached only when no house is selected.
        ToastUtil.showToastWithDetail("当前用户暂无可选房屋")
    }

    fun onPickDate(v: View) {
        TimePickerBuilder(
            v.context
        ) { date, _ ->
            applyTime.value = date.time
        }
            .setType(LicenceFlags.flags)
            .setSubmitText(v.context.getString(R.string.confirm))
            .setCancelText(v.context.getString(R.string.cancel))
            .setTitleText(v.context.getString(R.string.licence_pick_time))
            .setSubCalSize(16)
            .setTitleSize(16)
            .setTitleColor(Color.BLACK)
            .isCyclic(true)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
            .setRangDate(
                // default start = now
                Calendar.getInstance()
                    .apply {
                        timeInMillis = System.currentTimeMillis()
                    },
                // default end = now + 30 day
                Calendar.getInstance()
                    .apply
                    {
                        // 1000L × 60 × 60 × 24 × 30 = 2,592,000,000 ms, which exceeds Int's
                        // maximum, so the Long literal keeps the product from overflowing.
                        timeInMillis = System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 30)
                    }
            )
            .build().show()
    }

    fun onStart(owner: LifecycleOwner) {
        // Refreshes the text from the house set at construction.
        houseDisplayText.value = buildHouseText()
        // Emits a new sum whenever any source emits, once every source has a value. For example, 2
        // furniture + 1 electric + 0 other + 3 extra gives 6. The collection lasts until
        // viewModelScope is cancelled.
        combine(
            listOf(
                furnitureAdapter.selectedCount,
                electricAdapter.selectedCount,
                otherAdapter.selectedCount,
                extraCount
            )
        ) { int -> int.sum() }
            .collectIn(viewModelScope) {
                Logger.e("RequestLicence", "all count: $it")
                totalCount.value = it
            }
    }
}
