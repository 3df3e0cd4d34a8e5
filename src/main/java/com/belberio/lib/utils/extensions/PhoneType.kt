/*
 * Lists three regions, each built with a distinct integer from 0 to 2.
 */
package com.belberio.lib.utils.extensions

enum class PhoneType(value: Int) {
    MAINLAND(0),
    MACAO(1),
    HK(2);
}
