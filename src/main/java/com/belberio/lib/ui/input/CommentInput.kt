package com.belberio.lib.ui.input

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.belberio.evrotix.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Comment input sheet: shows the hint, and on send closes and hands the trimmed text to the callback.
 * An empty text is not sent. A null theme takes the context's bottom sheet theme.
 */
class CommentInput(context: Context, theme: Int? = null, layoutId: Int = R.layout.comment_input) :
    BottomSheetDialog(context, theme ?: 0) {

    private val view = LayoutInflater.from(context).inflate(layoutId, null)
    private val input: EditText = view.requireViewById<EditText>(R.id.comment_input_edit)
    private val send: TextView = view.requireViewById<TextView>(R.id.comment_input_send)

    init {
        setContentView(view)
    }

    fun show(hint: String, onSend: (String) -> Unit) {
        input.hint = hint
        send.setOnClickListener {
            val content = input.text.toString().trim()
            if (content.isNotEmpty()) {
                dismiss()
                onSend(content)
            }
        }
        show()
    }
}
