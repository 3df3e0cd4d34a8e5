/*
 * Holds the form state for adding a parking licence: the plate code, the ownership choice, the
 * driving-licence and relationship photos, and the park's rule. Every setter stores its value and
 * then calls refreshSubmitEnabled, which recomputes submitEnabled from all of the fields. setup
 * should run first so that requestRule sends the card's parkId. The rule arrives asynchronously
 * through setRule, so the submit state is recomputed again once it loads.
 */
package com.belberio.evrotix.parking.view.licence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import com.belberio.evrotix.parking.api.bean.ParkingRuleItem
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AddParkingLicenceViewModel : ViewModel() {

    companion object {
        const val TAG = "AddParkingLicenceViewModel"
    }

    var cardModel: ParkingCardModel? = null

    var licenceItem: ParkingLicenceItem? = null

    var ruleItem: ParkingRuleItem? = null

    private var plateCode: String? = null
    val plateCodeValue get() = plateCode

    var driveLicence: LocalMedia? = null
    var relationship: LocalMedia? = null

    val submitEnabled = MutableLiveData(false)

    /**
     * This defaults to "owner", so the belong != null check already passes before setBelong is
     * called.
     */
    private var belong: String? = "owner"
    val belongValue get() = belong
    val isFamily = MutableLiveData(false)

    /**
     * Submit needs a plate code and a belong value. It needs a driving licence unless the rule
     * waives it. When the choice is family and the rule requires a relation, it also needs a
     * relationship photo. Example: family, isRelationRequired true and relationship null gives
     * false. While ruleItem is still null, the driving licence is required and the relationship
     * photo is not.
     */
    fun refreshSubmitEnabled() {
        val rule = ruleItem
        submitEnabled.value =
            plateCode != null && belong != null && (driveLicence != null || (rule?.isNoLicenseRequired == true)) && ((isFamily.value != true) || (((rule?.isRelationRequired == true) && relationship != null) || rule?.isRelationRequired != true))
    }

    val title: String
        get() = if (isNewCar()) "车牌号" else "新车牌号"

    fun setup(cardModel: ParkingCardModel?, licenceItem: ParkingLicenceItem?) {
        Logger.info(TAG, "init")
        this.cardModel = cardModel
        this.licenceItem = licenceItem

        requestRule()
    }

    /**
     * This is true when there is no licence item or its plate is null or empty, and title picks
     * its label from it.
     */
    fun isNewCar() = licenceItem?.plate.isNullOrEmpty()

    fun setDriveLicence(driveLicence: LocalMedia?, media: LocalMedia?) {
        Logger.info(TAG, "setDriveLicence $driveLicence")
        this.driveLicence = driveLicence
        refreshSubmitEnabled()
    }

    fun setRelationship(relationship: LocalMedia?, media: LocalMedia?) {
        Logger.info(TAG, "setRelationship $relationship")
        this.relationship = relationship
        refreshSubmitEnabled()
    }

    fun requestRule() {
        Logger.info(TAG, "requestRule")
        viewModelScope.launch {
            // The call runs on IO. Any Throwable is turned into a failed ResponseResult, so the
            // coroutine does not crash, and the result is handled back in viewModelScope.
            withContext<ResponseResult<ParkingRuleItem>>(Dispatchers.IO) {
                try {
                    // A null cardModel sends an empty parkId.
                    ParkingApi.parkingApi.fetchParkServiceRule(cardModel?.parkId.orEmpty())
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.fromThrowable(e).toResponseResult()
                }
            }.also {
                // On failure ruleItem keeps its previous value and the failure is only logged.
                if (it.isSuccess()) {
                    setRule(it.data)
                } else {
                    Logger.warn(TAG, it.message)
                }
            }
        }
    }

    fun setBelong(belong: String) {
        Logger.info(TAG, "setBelong $belong")
        this.belong = belong
        // Only the exact string "family" sets isFamily to true.
        this.isFamily.value = "family" == belong
        refreshSubmitEnabled()
    }

    fun setPlateCode(code: String?) {
        Logger.info(TAG, "setPlateCode $code")
        this.plateCode = code
        refreshSubmitEnabled()
    }

    fun setRule(item: ParkingRuleItem?) {
        ruleItem = item
        refreshSubmitEnabled()
    }
}
