package com.evrotix.home.mall

import bi.a_2
import bi.o_2
import bi.u_2
import bi.y_2
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.model.PageModel
import com.evrotix.home.mall.model.MallGoodsModel
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

interface MallService {

    /**
     * Yields the main mall page, with its items typed as MallGoodsModel.
     */
    @o_2("/joy_mall/getMainPageInfo")
    fun getMainPageInfo(@u_2 pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<MallGoodsModel>>>

    @o_2
    fun requestPage(@y_2 requestUrl: String, @a_2 pageParam: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    companion object {
        // Built once, on first access to the companion. Every caller shares this instance.
        val service: MallService = HttpCentral.getCentral().createService(MallService::class.java)
    }
}
