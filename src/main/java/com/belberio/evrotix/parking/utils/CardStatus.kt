/*
 * Lists card business states by string code. Each state can carry a private description and button
 * text, and both default to empty strings when left out.
 */
package com.belberio.evrotix.parking.utils

/**
 * 月卡业务状态
 */
enum class CardStatus(val status: String, private val desc: String = "", private val btnText: String = "") {

    /**
     * ONE sets only its code, so its description and button text stay empty.
     */
    ONE("1"),
    TWO("2", btnText = "去续费"),
    THREE("3", btnText = "重新办理"),
    FOUR("4", "已过期", "去续费"),
    FIVE("5", "已失效"),
    SIX("6", btnText = "去验证"),
    SEVEN("7", "待生效"),
    EIGHT("8", "审核中"),
    NINE("9", "未通过", "重新办理"),
    TEN("10", "排队中"),
    ELEVEN("11", "待激活", "去缴费"),
    TWELVE("12", "已失效"),
    THIRTEEN("13", "待生效"),
    FOURTEEN("14", "已失效"),
    FIFTEEN("15", "已失效"),
    SIXTEEN("16", "已过期"),
    SEVENTEEN("17", "生效中"),
    EIGHTEEN("18", "生效中");
}
