/*
 * Holds one asset as Gson reads it from JSON. Equality and hashing cover all six fields, so two
 * instances compare and hash by content rather than by identity.
 */
package com.evrotix.payment.arrears

import com.google.gson.annotations.SerializedName

class ArrearsAssetModel {

    @SerializedName("assetId")
    var assetId: String? = null

    @SerializedName("assetName")
    var assetName: String? = null

    @SerializedName("assetGroupKey")
    var assetGroupKey: String? = null

    @SerializedName("desc")
    var desc: String? = null

    /**
     * The JSON key differs from the property name. Renaming the property leaves parsing intact,
     * because the annotation fixes the key.
     */
    @SerializedName("prestorePrePayRequest")
    var depositParams: DepositParams? = null

    @SerializedName("isHaveItemStandard")
    var haveItemStandard: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrearsAssetModel) return false

        if (assetId != other.assetId) return false
        if (assetName != other.assetName) return false
        if (assetGroupKey != other.assetGroupKey) return false
        if (desc != other.desc) return false
        if (depositParams != other.depositParams) return false
        return haveItemStandard == other.haveItemStandard
    }

    /**
     * Combines the same fields that equals compares, with each null counting as 0, so equal models
     * always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = assetId?.hashCode() ?: 0
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + (assetGroupKey?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (depositParams?.hashCode() ?: 0)
        result = 31 * result + haveItemStandard.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints desc under the label assetDesc.
        return "ArrearsAssetModel(assetId=$assetId, assetName=$assetName, assetGroupKey=$assetGroupKey, assetDesc=$desc, depositParams=$depositParams, hasStandard=$haveItemStandard)"
    }
}
