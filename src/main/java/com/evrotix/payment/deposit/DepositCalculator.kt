/*
 * Turns deposit amount input into a bonus points result for display. Each requester set on
 * pointsRequester gives an immediate locally built response; after timeoutMillis with no newer
 * requester, it may also give a server response, and pointsResult merges the two. The other
 * methods are standalone helpers for the amount edit box and its label: they trim the input text,
 * parse it, add arrears to the amount and highlight the points figure.
 */
package com.evrotix.payment.deposit

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.text.toSpanned
import com.belberio.lib.common.utils.ResourceUtils.getColorRes
import com.belberio.lib.utils.Logger
import com.evrotix.payment.deposit.data.DepositCalculateRequester
import com.evrotix.payment.deposit.data.DepositCalculateResponse
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import com.evrotix.payment.api.DepositApi
import com.belberio.evrotix.R
import app.util.AppConfig
import app.util.ToastUtil

/**
 * 预存金额计算：万象星赠送计算及金额输入处理
 * */
class DepositCalculator(timeoutMillis: Long = 200) {

    /**
     * Created on first access and bound to the main thread dispatcher.
     */
    val calculatorScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Starts at the init requester, which both result streams filter out, so nothing is emitted
     * until a real request is set; as a StateFlow it skips a value equal to the current one.
     */
    val pointsRequester: MutableStateFlow<DepositCalculateRequester> by lazy {
        MutableStateFlow(DepositCalculateRequester.initRequester)
    }
    val pointsResult: Flow<DepositCalculateResponse> by lazy {
        /*
        * 本地结果：每次请求变化后立即由请求本身生成结果；
        * 远程结果：请求防抖后，仅对需要远程计算的请求调用服务端计算，两者合并输出。
        * */
        val defaultResult = pointsRequester.filter { !it.isInit() }.map {
            Logger.e("DepositCalculator", "local pointsRequester")
            it.makeDepositCalculateResponse()
        }

        // Only the last requester in a burst reaches the server: typing 1, 10, 100 within 200 ms
        // sends one call for 100, and flatMapLatest cancels a call still running when a newer
        // requester arrives.
        val debounceResult = pointsRequester.debounce(timeoutMillis)
            .filter { !it.isInit() && it.needRemoteCalculate() }
            .flatMapLatest { requester ->
                Logger.e("DepositCalculator", "remote pointsRequester - start requester - ${System.currentTimeMillis()}")
                // Failed responses are dropped, so only the local result shows for that request;
                // debug builds also show the error in a toast.
                DepositApi.service().calculateDeposit(requester).filter {
                    val isSuccess = it.isSuccess()
                    if (!isSuccess && AppConfig.debug) {
                        ToastUtil.showToastWithDetail("计算万象星错误: ${it.message}")
                    }
                    isSuccess
                }.map {
                    // Copies the requester's amount and type onto the response so the result
                    // describes the request it answers.
                    it.data!!.apply {
                        this.amount = requester.amount
                        this.type = requester.type
                    }
                }
            }
        merge(defaultResult, debounceResult)
    }

    companion object {
        /**
         * Always two decimals, e.g. 5 becomes "5.00".
         */
        val amountFormat = DecimalFormat("#0.00")
    }

    /**
     * 计算含欠费总额
     * @param amount 预存金额
     * @param arrearsMoney 欠费金额
     * */
    fun calculateTotalAmount(amount: String, arrearsMoney: String?): BigDecimal {
        // An empty amount gives zero even with arrears. Amount "20" with arrears "30.5" gives
        // 50.5, and any non-numeric text throws.
        return when {
            amount.isEmpty() -> BigDecimal.ZERO
            !arrearsMoney.isNullOrEmpty() -> arrearsMoney.toBigDecimal() + amount.toBigDecimal()
            else -> amount.toBigDecimal()
        }
    }

    /**
     * 构造万象星结果文本展示
     *
     * @param point
     * @return string
     */
    fun buildPointsText(point: Long): Spanned {
        return if (point > 0L) {
            val textColor = getColorRes(R.color.pointsHighlight)
            val packageText = "赠${point}万象星"
            SpannableString(packageText).apply {
                // The span skips the leading character at index 0 and covers only the digits: for
                // 25 it runs from 1 to 3.
                setSpan(
                    ForegroundColorSpan(textColor),
                    1,
                    point.toString().length + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }.toSpanned()
        } else SpannableString("")
    }

    /**
     * 输入过滤，小数点后最多保留两位，并处理以“.”或“0”开头的输入
     *
     * @param editable 可编辑的内容
     * @return 当前的输入
     */
    fun filterDecimalInput(editable: Editable): String {
        var currentInput = editable.toString()
        // Non-numeric text returns an empty string but leaves the edit box unchanged.
        if (currentInput.toDoubleOrNull() == null) {
            return ""
        }

        //小数点的位置
        val dd: Int = currentInput.indexOf(".")
        //编辑框中小数点后的位数
        val l = currentInput.length - 1 - dd
        // Keeps two decimals, e.g. "12.345" has three digits after the dot and becomes "12.34".
        // The contains check matters because without a dot indexOf is -1.
        if (currentInput.contains(".") && l > 2) {
            val sequence = currentInput.subSequence(0, currentInput.indexOf(".") + 3)
            currentInput = sequence.toString()
            editable.replace(0, editable.length, sequence)
        }

        // 如果第一个输入的是“.”,则自动填补为0.
        if (currentInput.trim() == ".") {
            editable.replace(0, editable.length, "0.")
        }

        //	如果第一个数字为0，第二个不为点，则只保留0
        if (currentInput.startsWith("0") && currentInput.trim().length > 1) {
            if (currentInput[1] != '.') {
                currentInput = currentInput.subSequence(0, 1).toString()
                editable.replace(0, editable.length, currentInput.subSequence(0, 1))
            }
        }

        return currentInput
    }

    /**
     * 将输入解析为整数金额，无法解析时为0。
     *
     * @param editable  可编辑的内容
     * @param hasArrears 是否含欠费金额
     * @return 当前输入的int
     */
    fun parseAmountInput(
        editable: Editable,
        hasArrears: Boolean
    ): Int {
        // Only whole numbers parse, so "12.5" or "0" gives 0, and without arrears the box is then
        // cleared.
        val currentInputRich = editable.toString().toIntOrNull() ?: 0

        if (currentInputRich == 0 && editable.isNotEmpty() && !hasArrears) {
            // 输入不为空但解析结果为0，且不含欠费金额时，清空编辑框
            editable.clear()
        }

        return currentInputRich
    }
}
