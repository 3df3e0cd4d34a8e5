/*
 * Focuses an EditText and asks the window to keep the soft keyboard visible; focusability is set
 * first because requestFocus fails on non-focusable views.
 */
package com.belberio.lib.utils.extensions

import android.app.Activity
import android.view.WindowManager
import android.widget.EditText

/**
 * 聚焦输入框并弹出键盘
 */
fun EditText.focusEditText(activity: Activity) {
    isFocusable = true
    isFocusableInTouchMode = true
    // 请求获得焦点
    requestFocus()
    // 调用系统输入法
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
}
