package com.belberio.lib.common.utils

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The text after each change, for as long as the flow is collected.
 */
fun TextView.textChanges(): Flow<CharSequence> = callbackFlow {
    val watcher = doAfterTextChanged { trySend(it ?: "") }
    awaitClose { removeTextChangedListener(watcher) }
}
