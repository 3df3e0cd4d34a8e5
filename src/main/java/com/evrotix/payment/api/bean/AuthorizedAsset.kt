/*
 * Holds one asset, its community and its auth status in mutable, serializable fields, with
 * hand-written value equality over all six fields. equals, hashCode and toString cover the same
 * fields in the same order. So two instances that are equal also hash alike, which keeps them
 * usable as set members or map keys. AuthorizedAssetInfo's list comparison also relies on this.
 * All fields are var, so changing one after the instance is placed in a hashed collection changes
 * its hash and it can no longer be found there.
 */
package com.evrotix.payment.api.bean

import java.io.Serializable

class AuthorizedAsset : Serializable {

    /*
    缴费业主csmsId
     */
    var communityId: String? = null

    /*
    缴费业主所属小区名称
     */
    var communityName: String? = null

    /*
    资产类型
    */
    var assetType: String? = null

    /*
    资产ID
    */
    var assetId: String? = null

    /*
    资产名称
    */
    var assetName: String? = null

    /*
    资产认证状态
    */
    private var assetAuthStatus: Int? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthorizedAsset) {
            return false
        }
        if (this.communityId != other.communityId) {
            return false
        }
        if (this.communityName != other.communityName) {
            return false
        }
        if (this.assetType != other.assetType) {
            return false
        }
        if (this.assetId != other.assetId) {
            return false
        }
        if (this.assetName != other.assetName) {
            return false
        }
        // The private auth status still takes part in equality, so two assets that differ only in
        // status are unequal.
        if (this.assetAuthStatus != other.assetAuthStatus) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, an instance with every field null gives 0 at each
        // step, so it hashes to 0.
        var result = communityId?.hashCode() ?: 0
        result = 31 * result + (communityName?.hashCode() ?: 0)
        result = 31 * result + (assetType?.hashCode() ?: 0)
        result = 31 * result + (assetId ?.hashCode() ?: 0)
        result = 31 * result + (assetName?.hashCode() ?: 0)
        result = 31 * result + (assetAuthStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthorizedAsset(communityId=$communityId, communityName=$communityName, assetType=$assetType, assetId=$assetId, assetName=$assetName, assetAuthStatus=$assetAuthStatus)"
    }


}
