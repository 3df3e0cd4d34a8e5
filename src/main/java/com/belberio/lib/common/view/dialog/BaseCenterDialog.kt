package com.belberio.lib.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

/**
 * A dialog in the middle of the screen without a title bar; a subclass sets its content in
 * [onCreate].
 */
abstract class BaseCenterDialog(context: Context) : Dialog(context) {

    abstract fun onCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        onCreate()
    }
}
