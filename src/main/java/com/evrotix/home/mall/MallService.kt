/*
 * Declares the Retrofit calls for the mall page, each returning a Flow of wrapped page results,
 * with one shared instance built by HttpCentral.
 */
package com.evrotix.home.mall

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.model.PageModel
import com.evrotix.home.mall.model.MallGoodsModel
import kotlinx.coroutines.flow.Flow
import java.util.HashMap

interface MallService {

    @POST("/joy_mall/getMainPageInfo")
    fun getMainPageInfo(@QueryMap pageContext: HashMap<String, Any>): Flow<ResponseResult<PageModel<MallGoodsModel>>>

    /**
     * The caller supplies the full URL, and the page parameters travel in the POST body.
     */
    @POST
    fun requestPage(@Url requestUrl: String, @Body pageParam: HashMap<String, Any>): Flow<ResponseResult<PageModel<Any>>>

    companion object {
        val service: MallService = HttpCentral.getCentral().createService(MallService::class.java)
    }
}
