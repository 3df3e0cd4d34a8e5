@file:JvmName("ScanControllerKt")

package com.belberio.lib.common.scan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the flow in the given scope; the collector also receives the collecting job.
fun <T> Flow<T>.collect(scope: CoroutineScope, collector: ((T, Job?) -> Unit)?): Job {
  // Declared before launch so the collector can be handed its own job; null until launch returns.
  var job: Job? = null
  job = scope.launch {
    collect { collector?.invoke(it, job) }
  }
  return job
}
