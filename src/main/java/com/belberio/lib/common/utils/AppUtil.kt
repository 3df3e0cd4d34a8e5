/*
 * Builds the query string of user and device details attached to one share URL, picks a display
 * name for it, and checks whether two apps are installed. Login data comes from a lazily resolved
 * ILoginService, and device data comes from DeviceInfo and AppInfoUtil.
 */
package com.belberio.lib.common.utils

import android.content.Context
import app.util.AppConfig
import app.util.AppInfoUtil
import app.util.DeviceInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.formatPhoneWithCode
import delegate.LazyServiceDelegate
import java.net.URLEncoder

/**
 * Picks the first non-empty value among nickname, user name and formatted phone, and falls back to
 * 游客 when none is set or no user is logged in.
 */
private fun getNickname(): String? {
    val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
    var nickname: String? = null
    loginService.getUserInfo()?.let { user ->
        if (user.nickName.isNotEmpty()) {
            nickname = user.nickName
        } else if (user.userName.isNotEmpty()) {
            nickname = user.userName
        } else {
            // If prefix is null this gives null, which the check below replaces with the guest
            // name.
            nickname = user.prefix?.formatPhoneWithCode(user.mobile)
        }
    }
    if (nickname.isNullOrEmpty()) {
        nickname = "游客"
    }
    return nickname
}

/**
 * A null value is encoded as the text null, because toString on null gives that, and spaces become
 * +.
 */
private fun encodeParam(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

/**
 * Only the one listed URL gets parameters, and every other URL gets an empty string.
 */
fun buildShareParams(url: String) = when (url) {
    "https://support.qq.com/product/YOUR_PRODUCT_ID" -> {
        val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)
        // The custom info joins device id, push registration id and community name with pipes and
        // is encoded as a single value.
        with(loginService)
        {
            val communityInfo = getCurrCommunity()
            val userInfo: UserInfo? = this.getUserInfo()
            Logger.i("AppUtil", "imageUrl:${userInfo?.avatarUrl}")
            // An avatar that is missing or is not an absolute http(s) URL is replaced by the
            // default logo.
            val avatar = userInfo?.avatarUrl?.takeIf { avatarUrl ->
                avatarUrl.startsWith("http://") || avatarUrl.startsWith("https://")
            } ?: "http://static.example/app/joy/image/logo-default.png"

            //1、昵称
            "nickname=${encodeParam(getNickname())}" +
                    //2、头像链接
                    "&avatar=${encodeParam(avatar)}" +
                    //3、用户的openid
                    "&openid=${encodeParam(userInfo?.userId)}" +
                    //4、客户端信息（设备品牌 | 型号）
                    "&clientInfo=${encodeParam("${DeviceInfo.getBrand()}|${DeviceInfo.getTrimmedModel()}")}" +
                    //5、app版本号
                    "&clientVersion=${encodeParam(AppConfig.versionName)}" +
                    //6、操作系统
                    "&os=${encodeParam(DeviceInfo.getOsVersion())}" +
                    //7、会话自定义信息
                    "&customInfo=" + encodeParam(("deviceId=${AppInfoUtil.getUdid()} " +
                    "| registrationId:${
                        ARouter.getInstance().navigation(IMixcMessageService::class.java).getRegistrationID(Utils.getApp())
                    }" +
                    " | communityName=${communityInfo?.communityName}").also { Logger.i("AppUtil", "customInfo=$it") })
        }
    }
    else -> ""
}

fun isAlipayInstalled(context: Context) = AppInfoUtil.isAppInstalled(context, "com.eg.android.AlipayGphone")

fun isWechatInstalled() = AppInfoUtil.isWxInstalled(Utils.getApp(), "YOUR_WECHAT_APP_ID")
