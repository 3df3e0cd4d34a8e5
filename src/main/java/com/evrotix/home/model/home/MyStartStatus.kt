package com.evrotix.home.model.home

/**
 * 我发起的活动的状态, read from CommunityActivityContent.activityStatus
 */
enum class MyStartStatus(val value: Int) {
    waitAudit(0), // 待审核
    waitPublish(1), // 待发布
    waitBegin(2), // 未开始
    join(3), // 报名中
    going(4), // 进行中
    withdraw(5), // 已撤回
    end(6), // 已结束
    noPass(7), // 不通过
    soldOut(8), // 已下架
    ;
}
