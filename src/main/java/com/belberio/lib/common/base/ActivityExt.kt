/*
 * Narrows a flow of activity results to successful ones for the given request codes, emitting only
 * their data.
 */
package com.belberio.lib.common.base

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Success means RESULT_OK or 201; calling with no request codes lets nothing through.
 */
fun Flow<CallbackData>.onResult(vararg requestCodes: Int) =
    filter { (it.resultCode == Activity.RESULT_OK || it.resultCode == 201) && requestCodes.contains(it.requestCode) }
        .map { it.data }
