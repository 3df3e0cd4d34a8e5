package com.belberio.evrotix

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belberio.lib.utils.location.LocationFetcher

class LocationWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {
    override fun doWork(): Result {
        // The fetcher hands over a callback that is answered with true right away
        LocationFetcher.fetchLocation(applicationContext) { it(true) }
        // Success is returned whatever the fetch yields, so WorkManager never retries or marks
        // this work failed.
        return Result.success()
    }
}
