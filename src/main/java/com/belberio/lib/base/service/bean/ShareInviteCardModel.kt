package com.belberio.lib.base.service.bean

import java.io.Serializable

/**
 * 分享
 * @property type Int  客服激活类型，目前2为邀请 1体验 3分享
 * @property appId String
 */
data class ShareInviteCardModel(
    var appId: String,
    var url: String,
    var type: Int
) : Serializable{

}
