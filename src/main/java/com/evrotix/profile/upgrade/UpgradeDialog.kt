/*
 * A non-cancellable dialog styled by ProfileStyleRes.resId that shows the ProgressStateBinding
 * layout across the full window width and exposes that layout through getCustomView.
 */
package com.evrotix.profile.upgrade

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.evrotix.profile.ProfileStyleRes

import profile.binding.ProgressStateBinding

class UpgradeDialog(context: Context) : AlertDialog(context, ProfileStyleRes.resId) {
    private var viewBinding: ProgressStateBinding

    init {
        // Neither a back press nor a tap outside the dialog closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Inflating here rather than in onCreate lets getCustomView return a usable view before
        // the dialog is first shown.
        viewBinding = ProgressStateBinding.inflate(LayoutInflater.from(context))
    }


    fun getCustomView(): View {
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the dialog has no window, these null-safe calls skip the width change.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        setContentView(viewBinding.root)
    }
}
