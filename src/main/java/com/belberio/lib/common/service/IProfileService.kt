/*
 * ARouter provider covering member points, sign-in, the user's house summary and app upgrade
 * checks. Points have a synchronous getter and setter, plus a refresh whose optional callback may
 * receive a null result. checkUpgrade reports back only through its no-argument callback.
 */
package com.belberio.lib.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.common.service.bean.MyHouseInfo
import com.belberio.lib.common.service.bean.SignInModel
import kotlinx.coroutines.flow.Flow

/**
 * 在工程中，需要共享的模块，需要创建一个 [IProfileService] 接口
 */
interface IProfileService : IProvider {
    fun getMemberPointInfo(): MemberPointInfo?

    fun setMemberPointInfo(point: MemberPointInfo)

    fun refreshPoint(callback: ((point: MemberPointInfo?) -> Unit)? = null)

    fun signIn()

    fun myHouse(): Flow<MyHouseInfo?>

    fun checkUpgrade(
        apkPlatformCode: String,
        channel: String,
        apkSourceType: String,
        skipUpgradeVersion: String?,
        callback: () -> Unit,
    )

    fun checkSignIn(communityId: String): Flow<SignInModel?>
}
