/*
 * Backs a house deposit screen: it loads the assets the user may pay for, turns server prestore
 * models into card holders, and keeps running totals for arrears, the entered amount and points.
 * bindHouse must run first, because loading assets and every holder builder read houseId and
 * houseType. Each holder gets contextsProvider, whose string events under a fixed key recompute
 * amountInput and pointsTotal from the DepositInfo cards. hasPositiveAmount, exceedsMaxAmount and
 * collectChargeOrders then read those results. selectedIndex is shared by the asset lookup and the
 * picker dialog, and either one can overwrite it.
 */
package com.evrotix.payment.deposit

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.card.BindableCard
import com.belberio.lib.common.service.ICommunityService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.orEmpty
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.event.obtainStringObservable
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.payment.api.bean.AuthorizedAsset
import com.evrotix.payment.api.bean.AuthorizedAssetInfo
import com.evrotix.payment.deposit.data.DepositAmountModel
import com.evrotix.payment.deposit.data.FeeModel
import com.evrotix.payment.holder.PrestoreCombineUnitHolder
import com.evrotix.payment.holder.PrestoreUnitHolder
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.CombinePreStoreModel
import com.evrotix.payment.model.prestore.CommonPreStoreModel
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel
import com.evrotix.payment.model.prestore.PrestoreUnitModel
import java.math.BigDecimal

class HousePrestoreViewModel(): ViewModel() {
    /**
     * Formatted total of the selected deposit amounts, rewritten by each event on
     * contextsProvider. It starts as "0", so hasPositiveAmount is false until the first
     * recalculation.
     */
    val amountInput = MutableLiveData("0")

    val pointsTotal = MutableLiveData(0L)
    /**
     * Sum of arrears over every holder built by the to*Holder methods. Each call only adds to it
     * and nothing here resets it, so building holders twice for the same data counts their arrears
     * twice.
     */
    val arrearsTotal = MutableLiveData(BigDecimal.ZERO)

    val assetName = MutableLiveData("")


    /**
     * Created lazily on first use, so the subscription starts when the first holder is built.
     */
    val contextsProvider by lazy {
        PageDataProvider(CardGroupAdapter()).apply {
            context.obtainStringObservable("com.deposit.contexts.key.selected").subscribe {
                // Folds over the DepositInfo cards that have a depositAmount, adding money as a
                // BigDecimal (null money counts as zero) and adding points. Example: money
                // "100.00" with 5 points, plus null money with 3 points, gives amount 100.00 and 8
                // points.
                contexts.asSequence().filterIsInstance<DepositInfo>().mapNotNull { it.depositAmount }.fold(
                    BigDecimal(0) to 0L
                ) { (a, p), m ->
                    a.add(m.money?.let { BigDecimal(it) } ?: BigDecimal.ZERO) to (p + m.points)
                }.let { (a, p) ->
                    amountInput.value = DepositCalculator.amountFormat.format(a)
                    pointsTotal.value = p
                }
            }
        }
    }
    val contexts = mutableListOf<BindableCard>()

    var houseId: String? = null
    var houseName: String? = null
    var houseType: Int = 0
    /**
     * Upper bound used by exceedsMaxAmount and passed to every PrestoreUnitModel. The value is not
     * changed anywhere in this class.
     */
    var maxAmount: Double = 100000.0
    val assetInfo = MutableLiveData<AuthorizedAssetInfo?>(null)

    val selectedAsset = MutableLiveData<AuthorizedAsset>()

    /**
     * Index into authAssetList. -1 means no asset is chosen, and it is also passed as the dialog's
     * initial selection.
     */
    var selectedIndex = -1

    private fun loadAssetList() {
        val service = ARouter.getInstance().navigation(ICommunityService::class.java)
        // Queries by houseId and falls back to the current community's id only when houseId is
        // null. The result is collected in viewModelScope, so it is dropped once the ViewModel is
        // cleared.
        service.getAuthAssetList((houseId) ?: ARouter.getInstance().navigation(
            ILoginService::class.java).getCurrCommunity()?.communityId).collectIn(viewModelScope) {
            // A null result leaves assetInfo and selectedIndex unchanged.
            it?.apply {
                assetInfo.value = this
                if (!authAssetList.isNullOrEmpty()) {
                    if (!houseName.isNullOrEmpty()){
                        // houseId is compared with assetId. The loop does not stop at a match,
                        // so the last match wins. With no match, selectedIndex keeps its previous
                        // value, -1 at first.
                        authAssetList?.forEachIndexed { index: Int, authAsset: AuthorizedAsset? ->
                            if (houseId == authAsset?.assetId) {
                                assetName.value =
                                    authAsset?.communityName.orEmpty() + authAsset?.assetName.orEmpty()
                                selectedIndex = index

                            }
                        }
                    }else{
                       // With no houseName, the first asset is chosen by default. assetName and
                       // selectedAsset are left as they are.
                       selectedIndex = 0
                    }
                }
            }
        }
    }

    /**
     * Fields are set before loadAssetList because the lookup and the match read them. Later holder
     * builds also use houseId and houseType as assetId and assetType.
     */
    fun bindHouse(houseId: String?, houseName: String?, houseType: Int) {
        this.houseId = houseId
        this.houseName = houseName
        this.houseType = houseType
        loadAssetList()
    }

    /**
     * 是否有正的充值金额
     */
    fun hasPositiveAmount(): Boolean {
        // Null or non-numeric text counts as 0.0, so it yields false.
        return (amountInput.value?.toDoubleOrNull() ?: 0.0) > 0
    }

    /**
     * 是否超过最大充值金额
     */
    fun exceedsMaxAmount(): Boolean {
        // The comparison is strict, so an amount equal to maxAmount, such as 100000, passes.
        return (amountInput.value?.toDoubleOrNull() ?: 0.0) > maxAmount
    }

    /**
     * 收集所有发单号
     */
    fun collectChargeOrders(): ArrayList<ChargeOrderInfo> =
        ArrayList<ChargeOrderInfo>().apply {
            // Flattens the chargeOrders lists of the DepositInfo cards in card order. Null lists
            // are skipped and duplicates are kept.
            contexts.asSequence().filterIsInstance<DepositInfo>().map { it.chargeOrders }
                .forEach { o -> o?.let { addAll(it) } }
        }

    /**
     * 显示资产选择框
     */
    fun showAssetPicker(v: View) {
        val asset = assetInfo.value ?: return
        // With zero or one asset there is nothing to choose, so no dialog is shown.
        if ((asset.authAssetList?.size ?: 0) <= 1) return
        v.context.let {
            MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                listItemsSingleChoice(
                    items = assetInfo.value
                        ?.authAssetList
                        ?.map { a -> a.communityName.orEmpty() + a.assetName.orEmpty() } ?: emptyList(),
                    initialSelection = selectedIndex
                ) { d, i, _ ->
                    selectedIndex = i
                    // getOrNull guards against an index past the current list, which publishes
                    // null instead of throwing. assetName is not updated here.
                    assetInfo.value
                        ?.authAssetList
                        ?.getOrNull(i)
                        .apply { selectedAsset.value = this }
                    d.dismiss()
                }

                title(text = "选择资产")

                setPeekHeight(literal = 10000)
            }.lifecycleOwner(if (v.context is LifecycleOwner) v.context as LifecycleOwner else null).show()
        }

    }


    fun toCombineUnitHolder(
        combineModel: CombinePreStoreModel,
    ): PrestoreCombineUnitHolder? {
        return combineModel
            .run {
                // Builds a map from month to item id to detail, so each group month can list the
                // item amounts for that month. A later detail with the same month and item
                // replaces the earlier one. Example: item A with months 1 and 3 and item B with
                // month 1 give {1: {A, B}, 3: {A}}.
                mutableMapOf<Int, MutableMap<String, DepositAmountModel>>().run {
                    val items = prestoreChargeItemDetailList?.onEach {item ->
                        item.chargeInfoDetailList.onEach { p ->
                            getOrPut(p.month) {
                                mutableMapOf()
                            }.set(item.itemId, p)
                        }
                    }?.map { r ->
                        FeeModel(
                            r.itemId,
                            r.itemName,
                            r.availableMoney,
                            r.arrearsMoney,
                            r.chargeMoneyPerMonth,
                            r.needSupportPoints
                        )
                    }?: emptyList()

                    // With no groupInfo, the chain yields null and no holder is made. In that case
                    // arrearsTotal is not changed either.
                    groupInfo?.let { info ->
                        PrestoreCombineUnitModel(
                            groupId = groupItemId,
                            communityId = null,
                            assetId = houseId,
                            assetType = houseType,
                            depositTitle = groupItemName,
                            singleMonthTotalAmount = info.chargeMoneyPerMonth ?: "",
                            arrearsMoney = info.arrearsMoney,
                            feeItems = items,
                            amountItems = info.chargeInfoDetailList.map {
                                // items is looked up by month, so a group month that no charge
                                // item covers gets null.
                                DepositAmountModel(
                                    groupItemId,
                                    it.info,
                                    it.money,
                                    it.points,
                                    month = it.month,
                                    items = get(it.month)
                                )
                            },
                            depositType = 1,
                            allowInput = info.allowInput,
                            inputSwitchSupportType = info.inputSwitchSupportType,
                            minAmount = info.minAmount,
                            groupPointsTips = groupPointsTips
                        ).apply {
                            // Adds this group's arrears to the shared total as each holder is
                            // built.
                            info.arrearsMoney.toBigDecimal().run {
                                arrearsTotal.value =
                                    (arrearsTotal.value ?: BigDecimal.ZERO).add(this)
                            }
                        }
                    }
                }
            }?.let {
                PrestoreCombineUnitHolder(it, contextsProvider)
            }
    }

    fun toCombineUnitHolders(
        combinePrestoreModel: List<CombinePreStoreModel>?,
    ): List<PrestoreCombineUnitHolder>? {
        // A null or empty list both give null. Models without groupInfo are dropped from the
        // result.
        return combinePrestoreModel?.takeIf {
            it.isNotEmpty()
        }?.mapNotNull {
            toCombineUnitHolder(it)
        }
    }

    fun toUnitHolder(commonPrestoreModel: CommonPreStoreModel?): PrestoreUnitHolder? {
        if (commonPrestoreModel == null) {
            return null
        }

        // The arrears are added before the model is built, once per call.
        arrearsTotal.value =
            (arrearsTotal.value ?: BigDecimal.ZERO)
                .add(BigDecimal(commonPrestoreModel.arrearsMoney))

        val prestoreUnitModel = commonPrestoreModel.run {
            PrestoreUnitModel(
                feeId = itemId,
                communityId = null,
                assetId = houseId,
                assetType = houseType,
                depositTitle = itemName,
                depositBalance = availableMoney,
                arrearsMoney = arrearsMoney,
                amountItems = chargeInfoDetailList,
                depositType = payType,
                chargeMoneyPerMonth = chargeMoneyPerMonth ?: "",
                allowInput = allowInput,
                inputSwitchSupportType = inputSwitchSupportType,
                minAmount = minAmount,
                maxAmount = maxAmount,
                isSupportPoints = needSupportPoints,
                isExpand = false,
            )
        }

        // Unlike toUnitHolders, this builder sets isExpand to false explicitly.
        return PrestoreUnitHolder(prestoreUnitModel, contextsProvider)

    }

    fun toUnitHolders(specialPrestoreModel: List<CommonPreStoreModel>?): List<PrestoreUnitHolder>? {
        // Only null gives null. An empty list gives an empty list, unlike toCombineUnitHolders,
        // which returns null for an empty list.
        if (specialPrestoreModel == null) {
            return null
        }

        return mutableListOf<PrestoreUnitHolder>().apply {
            specialPrestoreModel.forEach {
                // Each model adds its arrears to the shared total in list order, before its holder
                // is added.
                arrearsTotal.value =
                    (arrearsTotal.value ?: BigDecimal.ZERO)
                        .add(BigDecimal(it.arrearsMoney))

                add(
                    PrestoreUnitHolder(
                        PrestoreUnitModel(
                            feeId = it.itemId,
                            communityId = null,
                            assetId = houseId,
                            assetType = houseType,
                            depositTitle = it.itemName,
                            depositBalance = it.availableMoney,
                            arrearsMoney = it.arrearsMoney,
                            amountItems = it.chargeInfoDetailList,
                            depositType = it.payType,
                            chargeMoneyPerMonth = it.chargeMoneyPerMonth ?: "",
                            allowInput = it.allowInput,
                            inputSwitchSupportType = it.inputSwitchSupportType,
                            minAmount = it.minAmount,
                            maxAmount = maxAmount,
                            isSupportPoints = it.needSupportPoints
                        ),
                        contextsProvider
                    )
                )
            }
        }
    }


}
