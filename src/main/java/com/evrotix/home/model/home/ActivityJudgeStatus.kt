/*
 * Maps each community activity review state to its integer type code and a Chinese label.
 */
package com.evrotix.home.model.home

/**
 * 社区活动判别状态
 */
enum class ActivityJudgeStatus(
    val type: Int,
    private val chnName: String,
) {
    NOT_COMMENT(0, "未评价"), // 可评价但未评价状态
    HAS_COMMENT(1, "已评价"), // 已评价状态
    PROHIBIT_COMMENT(2, "不可评价"); // 不可评价状态
}
