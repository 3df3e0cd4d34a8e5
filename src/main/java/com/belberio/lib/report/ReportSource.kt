/*
 * Annotation class whose companion holds fixed single-entry maps that tag a reported event with
 * its source under the key from.
 */
package com.belberio.lib.report

/**
 * 数据上报来源
 */
annotation class ReportSource {

    companion object {

        val moreFrom: Map<String, String> = mapOf("from" to "more")

        val textFrom: Map<String, String> = mapOf("from" to "text")

        val shareFrom: Map<String, String> = mapOf("from" to "share")

        val likeFrom: Map<String, String> = mapOf("from" to "like")

        val commentFrom: Map<String, String> = mapOf("from" to "comment")

        val imageFrom: Map<String, String> = mapOf("from" to "image")

    }

}
