/*
 * Lists the reasons a visit can have, each pairing an integer code with the Chinese label shown
 * for it.
 */
package com.evrotix.home.view.visitor

/**
 * 访客原因
 */
enum class VisitReason(val value: Int, val reason: String) {

    FRIEND(1, "亲友拜访"),

    HOUSE_SERVICE(2, "家政保洁"),

    MOVE_HOUSE(3, "搬家搬物"),

    OTHERS(4, "其他"),

    REPAIR(5, "维修"),

    FOOD(6, "送外卖"),

    WORK(7, "小区办事"),

    DEOCRATE(8, "装修"),

    EXPRESS(9, "送快递"),

    INTERMEDIARY(10, "中介"),

    HOUSE_VIEW(11, "看房");
}
