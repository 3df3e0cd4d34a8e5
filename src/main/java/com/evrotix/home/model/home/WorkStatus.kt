package com.evrotix.home.model.home

// 上班状态
enum class WorkStatus(val value: Int) {
    /**
     * Codes start at 1, so value is always ordinal plus one.
     */
    AT_WORK(1), // 上班
    AT_REST(2) // 下班
    ;
}
