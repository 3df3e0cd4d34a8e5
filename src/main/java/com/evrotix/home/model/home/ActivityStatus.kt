package com.evrotix.home.model.home

/**
 * 活动状态
 */
enum class ActivityStatus(val value: Int) {
    WARMING(0), // 暖场
    PROGRESS(1), // 进行中
    END(2), // 结束
    /**
     * Codes jump from 2 to 9, so use value, never the ordinal.
     */
    COLLECTING(9), // 收集作品中
    FILTERING(10), // 作品筛选中
    VOTING(11), // 作品投票中

    ;
}
