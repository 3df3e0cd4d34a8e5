/*
 * Pairs the asset list with a map flagging, per community id, whether any asset there is awaiting
 * authentication. equals uses Map and List equality, so each AuthorizedAsset is compared through
 * its own equals. Entry order in the map does not matter, but list order does.
 */
package com.evrotix.payment.api.bean

import java.io.Serializable

class AuthorizedAssetInfo : Serializable {

    //资产列表是否存在待认证， map的key为csmsId, value为是否存在待认证资产
    var haveAuthPendingAssetMap: Map<String, Boolean>? = null

    var authAssetList: List<AuthorizedAsset>? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthorizedAssetInfo) {
            return false
        }
        if (this.haveAuthPendingAssetMap != other.haveAuthPendingAssetMap) {
            return false
        }
        if (this.authAssetList != other.authAssetList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null map and a null list each add 0, so a freshly built instance hashes to 0.
        var result = haveAuthPendingAssetMap?.hashCode() ?: 0
        result = 31 * result + (authAssetList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthorizedAssetInfo(haveAuthPendingAssetMap=$haveAuthPendingAssetMap, authAssetList=$authAssetList)"
    }


}
