package com.belberio.lib.common.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belberio.evrotix.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Asks a user with unclaimed assets for their real name, which the page then checks with the
 * property office. One dialog per page: create gives the page's dialog again while that dialog lives.
 */
class IdentityVerificationDialog private constructor(activity: Activity) : Dialog(activity) {
    private var callback: ((String) -> Unit)? = null
    private val nameInput = EditText(activity).apply { setHint(R.string.identity_verify_hint) }

    /** True once built for showing, until dismissed. */
    var isShown = false
        private set

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(activity).apply { setText(R.string.identity_verify_title) })
            addView(nameInput)
            addView(Button(activity).apply {
                setText(R.string.identity_verify_confirm)
                setOnClickListener { nameInput.text.toString().trim().takeIf { it.isNotEmpty() }?.let { callback?.invoke(it) } }
            })
        })
        setOnDismissListener { isShown = false }
    }

    fun build(): IdentityVerificationDialog = apply { isShown = true }

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    companion object {
        // The dialog holds its activity, so the value is weak too, or the weak key would never clear.
        private val dialogs = WeakHashMap<Activity, WeakReference<IdentityVerificationDialog>>()

        fun create(activity: Activity): IdentityVerificationDialog =
            dialogs[activity]?.get() ?: IdentityVerificationDialog(activity).also { dialogs[activity] = WeakReference(it) }
    }
}
