package com.belberio.lib.common.utils

import com.belberio.evrotix.R

/**
 * A/B 分流辅助类，根据 userId 的 hash 结果选择资源。
 *
 * 若 userId 为空，默认使用 "a"。
 */
class UserBucket {

    companion object {
        /**
         * 返回分桶对应的资源 Id。
         */
        fun pickVariant(userId: String?): Int {
            val key = userId ?: "a"
            val bucket = hashBucket(key)
            return if (bucket == 0) R.color.variantA else R.color.variantB
        }

        /**
         * 对 userId 取哈希并分桶，结果落在 [0, 2)。
         */
        private fun hashBucket(userId: String): Int {
            return (userId.hashCode() and 0x7fffffff) % 2
        }
    }
}
