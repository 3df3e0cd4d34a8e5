/*
 * Declares the Retrofit interface that creates, deletes and pages visitor open rules, each as a
 * POST returning a Flow of ResponseResult, through one instance created in the companion.
 */
package app.remote

import retrofit2.http.Body
import retrofit2.http.POST
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.model.community.AddOpenInviteRequest
import com.evrotix.home.model.community.OpenInviteDeleteRequest
import com.evrotix.home.model.visitor.VisitorRecordData
import java.util.HashMap
import kotlinx.coroutines.flow.Flow

interface OpenInviteApi {
    @POST("/joy_customer/visitorOpenRule/create")
    fun createOpenRule(@Body request: AddOpenInviteRequest): Flow<ResponseResult<Int>>

    @POST("/joy_customer/visitorOpenRule/delete")
    fun deleteOpenRule(@Body request: OpenInviteDeleteRequest): Flow<ResponseResult<Boolean>>

    /**
     * The converter serializes the map into the request body, so the paging keys travel in the
     * body rather than in the query string.
     */
    @POST("/joy_customer/visitorOpenRule/page")
    fun getOpenRulePage(@Body body: HashMap<String, Any>): Flow<ResponseResult<MultiPage<VisitorRecordData>>>

    companion object {
        val api: OpenInviteApi = HttpCentral.getCentral().createService(OpenInviteApi::class.java)
    }
}
