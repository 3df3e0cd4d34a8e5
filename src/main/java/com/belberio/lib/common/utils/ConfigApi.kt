package com.belberio.lib.common.utils

import bi.f_2
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import kotlinx.coroutines.flow.Flow

interface ConfigApi {
    @f_2("/joy_app_business/common/client/configs")
    fun fetchConfigs(): Flow<ResponseResult<Switch>>

    companion object {
        val api: ConfigApi = HttpCentral.getCentral().createService(ConfigApi::class.java)
    }
}
