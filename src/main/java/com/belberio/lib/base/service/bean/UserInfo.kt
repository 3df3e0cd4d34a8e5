/*
 * Holds one user's profile and account fields as a mutable, serializable object that compares by
 * value over every property. Four values come through the constructor, and the rest start as null
 * or 0. equals, hashCode and toString each cover the same 21 properties, private ones included, so
 * two instances match only when all of them match.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

class UserInfo(

    var userId: String,

    var userName: String,

    // 昵称
    var nickName: String,

    // mobile
    var mobile: String
) : Serializable{

    // 性别 0 未知 1 男 2 女
    var gender = 0

    // 微信是否绑定 0 否 1 是
    var bindWechat = 0

    // 邮箱
    private var email: String? = null

    //ACCOUNT_OPEN_CODE
    private var accountOpenCode: String? = null

    // user author
    private var authorities: List<String>? = null

    // user pic
    var avatarUrl: String? = null

    // 用户前缀
    var prefix: String? = null
        /**
         * Readable from outside but assignable only inside UserInfo; unionId and appPicture below
         * follow the same rule.
         */
        private set

    // 用户磁盘url
    var facePicUrl: String? = null

    // 用戶生日
    var birthday: String? = null

    // 微信unionID
    var unionId: String? = null
        private set

    // 微信openId
    private var openId: String? = null

    // 微信openId
    private var androidOpenId: String? = null

    // 微信会话密钥
    private var sessionKey: String? = null

    // 接口调用凭证
    private var accessToken: String? = null

    // 微信昵称
    private var weChatNickname: String? = null

    // 编辑后的头像
    var appPicture: String? = null
        private set

    // 机构ID 列表
    private var permissionOrgIds: List<String>? = null

    /**
     * Structural comparison: every property is checked with ==, which treats two nulls as equal
     * and compares lists element by element in order. Any property added to the class must also be
     * added here and in hashCode to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (nickName != other.nickName) return false
        if (gender != other.gender) return false
        if (bindWechat != other.bindWechat) return false
        if (email != other.email) return false
        if (mobile != other.mobile) return false
        if (accountOpenCode != other.accountOpenCode) return false
        if (authorities != other.authorities) return false
        if (avatarUrl != other.avatarUrl) return false
        if (prefix != other.prefix) return false
        if (facePicUrl != other.facePicUrl) return false
        if (birthday != other.birthday) return false
        if (unionId != other.unionId) return false
        if (openId != other.openId) return false
        if (androidOpenId != other.androidOpenId) return false
        if (sessionKey != other.sessionKey) return false
        if (accessToken != other.accessToken) return false
        if (weChatNickname != other.weChatNickname) return false
        if (appPicture != other.appPicture) return false
        if (permissionOrgIds != other.permissionOrgIds) return false

        return true
    }

    /**
     * Folds the same properties in the same order as equals: each step multiplies the running
     * value by 31 and adds the next hash, with null counting as 0, and Int overflow wraps around.
     * For example, if userId hashes to 1 and userName to 2, result is 33 after the second step.
     * Every property is a var, so changing one after the object is stored in a hash-based set or
     * map changes its hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + gender
        result = 31 * result + bindWechat
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + mobile.hashCode()
        result = 31 * result + (accountOpenCode?.hashCode() ?: 0)
        result = 31 * result + (authorities?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (facePicUrl?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (unionId?.hashCode() ?: 0)
        result = 31 * result + (openId?.hashCode() ?: 0)
        result = 31 * result + (androidOpenId?.hashCode() ?: 0)
        result = 31 * result + (sessionKey?.hashCode() ?: 0)
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (weChatNickname?.hashCode() ?: 0)
        result = 31 * result + (appPicture?.hashCode() ?: 0)
        result = 31 * result + (permissionOrgIds?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, private ones included, and shows nulls as the text null.
     */
    override fun toString(): String {
        return "UserInfo(userId=$userId, userName=$userName, nickName=$nickName, gender=$gender, bindWechat=$bindWechat, email=$email, mobile=$mobile, accountOpenCode=$accountOpenCode, authorities=$authorities, avatarUrl=$avatarUrl, prefix=$prefix, facePicUrl=$facePicUrl, birthday=$birthday, unionId=$unionId, openId=$openId, androidOpenId=$androidOpenId, sessionKey=$sessionKey, accessToken=$accessToken, weChatNickname=$weChatNickname, appPicture=$appPicture, permissionOrgIds=$permissionOrgIds)"
    }
}
