/*
 * Holds a community list and the current selection, which can be set by index, by id or directly.
 * The getters fall back to an empty id or a prompt string when nothing is selected.
 */
package com.belberio.lib.common.house

import androidx.annotation.Keep
import com.belberio.lib.common.service.bean.CommunityInfo

@Keep
class CommunityInfoHelper(
    val communityInfoList: List<CommunityInfo>,
    var selectedCommunity: CommunityInfo?
) {

    fun communityId() = selectedCommunity?.communityId.orEmpty()

    fun currCommunityName() = selectedCommunity?.communityName ?: "请先选择小区"

    fun hasCommunity() = communityInfoList.isNotEmpty()

    fun moreCommunity() = communityInfoList.size > 1

    fun select(index: Int) {
        // An index at or past the end of the list is ignored and the selection stays.
        if (communityInfoList.size <= index) return
        selectedCommunity = communityInfoList[index]
    }

    fun selectedCommunity(selectedCommunity: CommunityInfo?) {
        this.selectedCommunity = selectedCommunity
    }

    fun selectedCommunityId(communityId: String?) {
        if (communityId.isNullOrEmpty()) return
        communityInfoList.find { it.communityId == communityId }?.let {
            selectedCommunity = it
        }
    }

    fun selectedIndex(): Int {
        // Returns -1 when nothing is selected or the selection is not in the list.
        return communityInfoList.indexOf(selectedCommunity)
    }

    val communityNameList: List<String> by lazy {
        communityInfoList.map { it.communityName }
    }
}
