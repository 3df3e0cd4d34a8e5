package com.evrotix.profile.destroy

import bi.k_2
import bi.p_2
import com.belberio.lib.network.ResponseResult

/**
 * The call takes no account argument.
 */
interface DestroyAccountApi {
    /**
     * 注销当前用户账号
     */
    @k_2("Content-Type: application/json")
    @p_2("/usercenter/userAccount/delAccount")
    suspend fun deleteAccount(): ResponseResult<String>
}
