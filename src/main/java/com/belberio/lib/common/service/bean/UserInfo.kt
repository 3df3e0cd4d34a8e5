/*
 * Holds a user's profile, contact details, permission lists and WeChat binding data as a
 * serializable value object. Its only logic is getDisplayName, which returns the first non-empty
 * value of nickName and userName, falling back to mobile. equals, hashCode and toString all go
 * through the same 21 properties, so equal objects hash alike. The four lateinit strings must be
 * assigned before equals, hashCode or toString runs, or reading them throws.
 */
package com.belberio.lib.common.service.bean

import java.io.Serializable

/**
 * Every property is mutable except userId, unionId and appPicture, whose setters are private.
 */
class UserInfo : Serializable {
  /**
   * user id
   */
  lateinit var userId: String
    /**
     * Read-only outside the class, and no method in this class assigns it.
     */
    private set

  /**
   * user name
   */
  lateinit var userName: String

  /**
   * 昵称
   */
  lateinit var nickName: String

  /**
   * 头像
   */
  var avatarUrl: String? = null

  /**
   * 前缀
   */
  var prefix: String? = null

  /**
   * 人脸图片
   */
  var facePicUrl: String? = null

  /**
   * 生日
   */
  var birthday: String? = null

  /**
   * 性别
   */
  var gender = 0

  /**
   * 绑定微信
   */
  var bindWechat = 0

  /**
   * 邮箱
   */
  private var email: String? = null

  /**
   * 用户手机号
   */
  lateinit var mobile: String

  /**
   * openCode, 开户码
   */
  private var accountOpenCode: String? = null

  /**
   * 权限
   */
  private var authorities: List<String>? = null

  /**
   * WeChat union id
   */
  var unionId: String? = null
    private set

  /**
   * WeChat open id
   */
  private var openId: String? = null

  /**
   * WeChat android open id
   */
  private var androidOpenId: String? = null

  /**
   * WeChat session key
   */
  private var sessionKey: String? = null

  /**
   * WeChat access token
   */
  private var accessToken: String? = null

  /**
   * WeChat nick name
   */
  private var weChatNickname: String? = null

  /**
   * 绑定微信后的图片
   */
  var appPicture: String? = null
    private set

  /**
   * 有权限的组织列表
   */
  private var permissionOrgIds: List<String>? = null

  /**
   * get the display name 使用优先级: nickName > userName > phoneNumber
   *
   * @return nickName, userName or mobile
   */
  fun getDisplayName(): String {
    // isNotEmpty treats a blank name such as " " as usable; for example, nickName "" and userName
    // "amy" give "amy", and if both are empty mobile is returned even when it is empty too.
    return if (nickName.isNotEmpty()) nickName else if (userName.isNotEmpty()) userName else mobile
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A subclass instance also passes this is-check, so it can compare equal field by field.
    if (other !is UserInfo) return false

    if (userId != other.userId) return false
    if (userName != other.userName) return false
    if (nickName != other.nickName) return false
    if (gender != other.gender) return false
    if (bindWechat != other.bindWechat) return false
    if (email != other.email) return false
    if (mobile != other.mobile) return false
    if (accountOpenCode != other.accountOpenCode) return false
    // List equality compares elements in order, so the same authorities in a different order make
    // the objects unequal.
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
    // permissionOrgIds is compared the same way, element by element and in order.
    return permissionOrgIds == other.permissionOrgIds
  }

  override fun hashCode(): Int {
    // Combines the same 21 properties as equals using the multiply-by-31 scheme, so objects that
    // are equal there produce the same hash.
    var result = userId.hashCode()
    result = 31 * result + userName.hashCode()
    result = 31 * result + nickName.hashCode()
    // The Int fields gender and bindWechat are added directly, which gives the same value as
    // calling hashCode on an Int.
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
    // Every property can change, so modifying one after the object is stored in a hash-based set
    // or map leaves it filed under its old hash.
    result = 31 * result + (permissionOrgIds?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Prints every property, private ones included, in the order equals checks them; a nullable
    // property that is null shows as null.
    return "UserInfo(" +
      "userId=$userId, " +
      "userName=$userName, " +
      "nickName=$nickName, " +
      "gender=$gender, " +
      "bindWechat=$bindWechat, " +
      "email=$email, " +
      "mobile=$mobile, " +
      "accountOpenCode=$accountOpenCode, " +
      "authorities=$authorities, " +
      "avatarUrl=$avatarUrl, " +
      "prefix=$prefix, " +
      "facePicUrl=$facePicUrl, " +
      "birthday=$birthday, " +
      "unionId=$unionId, " +
      "openId=$openId, " +
      "androidOpenId=$androidOpenId, " +
      "sessionKey=$sessionKey, " +
      "accessToken=$accessToken, " +
      "weChatNickname=$weChatNickname, " +
      "appPicture=$appPicture, " +
      "permissionOrgIds=$permissionOrgIds" +
      ")"
  }

  /**
   * Declares no members; its presence allows extension functions to be declared on
   * UserInfo.Companion.
   */
  companion object
}
