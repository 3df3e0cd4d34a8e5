package com.belberio.lib.common.utils

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.onResult
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Opens the page for a result; [onResult] gets the Intent the page returns with RESULT_OK (a page
 * of the app's BaseActivity hands its results on).
 */
fun Postcard.startActivityForResult(activity: Activity, requestCode: Int = 0x5e1, onResult: (Intent) -> Unit) {
    (activity as? BaseActivity)?.let { page ->
        page.lifecycleScope.launch { onResult(page.activityResult().onResult(requestCode).filterNotNull().first()) }
    }
    navigation(activity, requestCode)
}
