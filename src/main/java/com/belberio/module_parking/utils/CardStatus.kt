/*
 * Wraps card status codes "1" to "15" as constants named by their number; codes 1, 2 and 12 to 15
 * pass no desc, so theirs stays the default empty string.
 */
package com.belberio.module_parking.utils

/**
 * 月卡状态
 *
 * 状态值：
 *  3：该月卡无法续费，
 *  4：已过期，
 *  5：已失效，
 *  6：该月卡需要验证手机号才能续费，
 *  7：待生效，
 *  8：审核中，
 *  9：未通过，
 *  10：排队中
 *  11: 待激活
 *
 */
enum class CardStatus(val status: String, val desc: String? = "") {
    ONE("1"),
    TWO("2"),
    THREE("3", desc = "该月卡无法续费"),
    FOUR("4", desc = "已过期"),
    FIVE("5", desc = "已失效"),
    SIX("6", desc = "该月卡需要验证手机号才能续费"),
    SEVEN("7", desc = "待生效"),
    EIGHT("8", desc = "审核中"),
    NINE("9", desc = "未通过"),
    TEN("10", desc = "排队中"),
    ELEVEN("11", desc = "待激活"),
    TWELVE("12"),
    THIRTEEN("13"),
    FOURTEEN("14"),
    FIFTEEN("15"),
}
