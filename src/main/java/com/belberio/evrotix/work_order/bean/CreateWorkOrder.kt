/*
 * Wraps the form data for starting a work order with the community, house, parking place and
 * classification it applies to. Only formData is required; the ids may be null and are compared
 * and hashed as part of the value.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

/**
 *功能：工单发起接口Bean
 */
class CreateWorkOrder(
    private val communityId: String?,
    private val houseId: String? = null,
    private val parkingPlaceId: String? = null,
    private val formData: CreateWorkOrderFormData,
    private val classifyId: String? = null,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateWorkOrder) return false

        if (communityId != other.communityId) return false
        if (houseId != other.houseId) return false
        if (parkingPlaceId != other.parkingPlaceId) return false
        if (formData != other.formData) return false
        if (classifyId != other.classifyId) return false

        return true
    }

    override fun hashCode(): Int {
        // communityId is nullable, so even the seed falls back to 0; with every id null the hash
        // is 31 times formData's hash.
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (houseId?.hashCode() ?: 0)
        result = 31 * result + (parkingPlaceId?.hashCode() ?: 0)
        result = 31 * result + formData.hashCode()
        result = 31 * result + (classifyId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateWorkOrder(communityId=$communityId, houseId=$houseId, parkingPlaceId=$parkingPlaceId, formData=$formData, classifyId=$classifyId)"
    }

}
