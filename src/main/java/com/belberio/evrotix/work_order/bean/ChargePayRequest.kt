/*
 * Carries a payment request for a work order's charge: order and work order ids, payment source
 * and method, and optional payer and merchant details. Every field is a private immutable value,
 * and within the class only equals, hashCode and toString read them. paymentSource falls back to a
 * fixed default when omitted, while paymentMethod has no default and must always be passed.
 */
package com.belberio.evrotix.work_order.bean

import java.io.Serializable

class ChargePayRequest(
    private val orderNum: String,
    private val workOrderId: String,
    private val paymentSource: String = "YUEHOME_PAY",
    private val mchCreateIp: String? = null,
    private val subAppid: String? = null,
    private val subOpenid: String? = null,
    private val payMember: String? = null,
    private val payMemberMobile: String? = null,
    private val payMemberId: String? = null,
    private val communityMsId: String? = null,
    private val paymentMethod: String
) : Serializable{
  /**
   * Requests are equal only when all eleven fields match; an optional field matches when both
   * sides are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChargePayRequest) return false

    if (orderNum != other.orderNum) return false
    if (workOrderId != other.workOrderId) return false
    if (paymentSource != other.paymentSource) return false
    if (mchCreateIp != other.mchCreateIp) return false
    if (subAppid != other.subAppid) return false
    if (subOpenid != other.subOpenid) return false
    if (payMember != other.payMember) return false
    if (payMemberMobile != other.payMemberMobile) return false
    if (payMemberId != other.payMemberId) return false
    if (communityMsId != other.communityMsId) return false
    if (paymentMethod != other.paymentMethod) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields fold in declaration order as 31 * result + hash, and a null optional adds 0, so
    // requests that are equal always share a hash.
    var result = orderNum.hashCode()
    result = 31 * result + workOrderId.hashCode()
    result = 31 * result + paymentSource.hashCode()
    result = 31 * result + (mchCreateIp?.hashCode() ?: 0)
    result = 31 * result + (subAppid?.hashCode() ?: 0)
    result = 31 * result + (subOpenid?.hashCode() ?: 0)
    result = 31 * result + (payMember?.hashCode() ?: 0)
    result = 31 * result + (payMemberMobile?.hashCode() ?: 0)
    result = 31 * result + (payMemberId?.hashCode() ?: 0)
    result = 31 * result + (communityMsId?.hashCode() ?: 0)
    result = 31 * result + paymentMethod.hashCode()
    return result
  }

  override fun toString(): String {
    return "ChargePayRequest(orderNum=$orderNum, workOrderId=$workOrderId, paymentSource=$paymentSource, mchCreateIp=$mchCreateIp, subAppid=$subAppid, subOpenid=$subOpenid, payMember=$payMember, payMemberMobile=$payMemberMobile, payMemberId=$payMemberId, communityMsId=$communityMsId, paymentMethod=$paymentMethod)"
  }


}
