/*
 * Rule flags and plate limits from ParkingApi.fetchParkServiceRule; two getters turn the integer
 * flags into booleans.
 */
package com.belberio.evrotix.parking.api.bean

import java.io.Serializable

class ParkingRuleItem : Serializable {
    //车位id
    private var parkId: String? = null
    private var licenseRequired: Int? = null
    private var relationRequired: Int? = null
    var propertyPlateMax: Int? = null
        private set
    var rentPlateMax: Int? = null
        private set

    /**
     * True only when relationRequired is 1; null or any other value gives false.
     */
    val isRelationRequired: Boolean
        get() = relationRequired != null && relationRequired == 1
    /**
     * True only when licenseRequired is 0, so a missing value counts as a licence being required.
     */
    val isNoLicenseRequired: Boolean
        get() = licenseRequired != null && licenseRequired == 0


    companion object {

    }
}
