/*
 * Lists phone regions with an integer value and a dialing prefix, and prints each as prefix then
 * description.
 */
package com.belberio.lib.common.documentType

/**
 * 手机前缀
 */
enum class PhoneType(
    val value: Int,
    val prefix: String,
    private val desc: String
) {
    MAINLAND(0, "+86", "中国大陆"),
    HONGKONG(2, "+852", "中国香港"),
    MACAU(1, "+853", "中国澳门"),
    TAIWAN(3, "+886", "中国台湾");

    //重写toString() 方法
    override fun toString(): String {
        // For example, MAINLAND prints as "+86 中国大陆".
        return "$prefix $desc"
    }
}
