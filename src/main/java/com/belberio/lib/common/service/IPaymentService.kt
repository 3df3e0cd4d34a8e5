package com.belberio.lib.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.model.EShopWechatPay
import com.belberio.lib.common.model.PayBean

/**
 * Both payment calls report back through an (Int, String) callback; the point-deduct getter and
 * setter share one flag.
 */
interface IPaymentService : IProvider {

    /**
     * 拉起微信支付
     *
     * @param context 当前页面上下文
     * @param payInfo 微信支付信息
     * @param callback 支付结果回调
     */
    fun wechatPay(context: Context, payInfo: EShopWechatPay, callback: (Int, String) -> Unit)

    /**
     * 拉起支付
     *
     * @param context 当前页面上下文
     * @param payBean 支付信息 {@link PayBean}
     * @param callback 支付结果回调
     */
    fun pay(context: Context, payBean: PayBean, callback: (Int, String) -> Unit)

    /**
     * 获取积分抵扣状态
     */
    fun getPointDeductStatus(): Boolean

    /**
     * 设置积分抵扣状态
     */
    fun setPointDeductStatus(status: Boolean)
}
