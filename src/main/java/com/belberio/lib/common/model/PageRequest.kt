package com.belberio.lib.common.model

import java.io.Serializable

/**
 *    @desc   : 分页请求对象
 */
data class PageRequest(
    val pageNum: Int = 1,
    val pageSize: Int = 20
) : Serializable {

}
