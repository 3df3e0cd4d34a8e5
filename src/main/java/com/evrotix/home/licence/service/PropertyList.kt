/*
 * Holds the items a record lists as taken away: appliance, furniture and other lists plus a single
 * paper box entry. From these it derives a total quantity and a joined list of names. Both getters
 * walk the parts in the same order (furniture, electric, other, then paperBox), skip null parts,
 * and recompute on every read.
 */
package com.evrotix.home.licence.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PropertyList(
    @SerializedName("appliance") val electric: List<GoodsInfo>?,//家电
    @SerializedName("furniture") val furniture: List<GoodsInfo>?,//家具
    @SerializedName("other") val other: List<GoodsInfo>?,// 其他
    @SerializedName("paperBox") val paperBox: GoodsInfo?,// 纸箱
) : Serializable {

    //带走物品数量
    val totalCount: Int
        get() {
            // Sums count over every present part. Items count even when their name is empty, so
            // totalCount can be non-zero while itemNamesText is empty. With all parts null the
            // result is 0.
            var count = 0
            if (furniture != null) {
                for (info in furniture) {
                    count += info.count
                }
            }

            if (electric != null) {
                for (info in electric) {
                    count += info.count
                }
            }

            if (other != null) {
                for (info in other) {
                    count += info.count
                }
            }

            if (paperBox != null) {
                count += paperBox.count
            }

            return count
        }

    //带走物品的名称
    val itemNamesText: String
        get() {
            // Null or empty names are skipped, so no blank entries appear between separators.
            val nameBuilder = StringBuilder()
            if (furniture != null) {

                for (info in furniture) {
                    if (info.name?.isNotEmpty() == true) {
                        nameBuilder.append(info.name).append("、")
                    }
                }
            }

            if (electric != null) {
                for (info in electric) {
                    if (info.name?.isNotEmpty() == true) {
                        nameBuilder.append(info.name).append("、")
                    }
                }
            }

            if (other != null) {
                for (info in other) {
                    if (info.name?.isNotEmpty() == true) {
                        nameBuilder.append(info.name).append("、")
                    }
                }
            }

            if (paperBox != null) {
                if (paperBox.name?.isNotEmpty() == true) {
                    nameBuilder.append(paperBox.name).append("、")
                }
            }

            // Each kept name is followed by the one-character separator 、, so dropping the last
            // character removes the trailing one. For example, names Sofa and TV build Sofa、TV、
            // and return Sofa、TV.
            return if (nameBuilder.isEmpty()) "" else nameBuilder.substring(0, nameBuilder.length - 1).toString()
        }
}
