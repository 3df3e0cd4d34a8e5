package app.remote

import bi.a_2
import bi.o_2
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.model.community.AddOpenInviteRequest
import com.evrotix.home.model.community.OpenInviteDeleteRequest
import com.evrotix.home.model.visitor.VisitorRecordData
import java.util.HashMap
import kotlinx.coroutines.flow.d_2

interface OpenInviteApi {
    @o_2("/joy_customer/visitorOpenRule/create")
    fun createOpenRule(@a_2 request: AddOpenInviteRequest): d_2<ResponseResult<Int>>

    @o_2("/joy_customer/visitorOpenRule/delete")
    fun deleteOpenRule(@a_2 request: OpenInviteDeleteRequest): d_2<ResponseResult<Boolean>>

    @o_2("/joy_customer/visitorOpenRule/page")
    fun getOpenRulePage(@a_2 body: HashMap<String, Any>): d_2<ResponseResult<MultiPage<VisitorRecordData>>>

    companion object {
        val api: OpenInviteApi = HttpCentral.getCentral().createService(OpenInviteApi::class.java)
    }
}
