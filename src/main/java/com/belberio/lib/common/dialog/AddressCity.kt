/*
 * Returns subAdminArea if it contains 市, otherwise locality, or empty when that is null.
 */
package com.belberio.lib.common.dialog

import android.location.Address

fun Address.cityName(): String =
    if (subAdminArea == null) locality.orEmpty() else if (subAdminArea.contains("市")) subAdminArea else locality.orEmpty()
