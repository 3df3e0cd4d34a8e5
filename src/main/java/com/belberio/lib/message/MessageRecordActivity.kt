/*
 * Shows recorded notification messages as a full-screen list under a clear button, with the whole
 * view built in code. The list adapter is refreshed in two cases. One is when the button empties
 * the shared record. The other is when the record's count LiveData changes, which happens on each
 * stored message while this screen is at least started.
 */
package com.belberio.lib.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * This path is the ARouter route that opens the screen.
 */
@Route(path = "/record/message/go/main")
class MessageRecordActivity : AppCompatActivity() {

    /**
     * Suppresses the lint warning about the hard-coded button text.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = MessageRecordAdapter()
        val messageList = RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = LinearLayoutManager(this@MessageRecordActivity)
            this.adapter = adapter
        }

        // A vertical layout places the button above the list and becomes the content view.
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val clearButton = Button(this@MessageRecordActivity).apply {
                text = "清空记录"
                setOnClickListener {
                    // Clearing posts no count change, so the adapter has to be refreshed directly
                    // here.
                    MessageRecord.instance.clearMessages()
                    adapter.notifyDataSetChanged()
                }
            }
            addView(clearButton)
            addView(messageList)

            setContentView(this)
        }

        // Observation is bound to this activity's lifecycle, so updates stop when the activity is
        // destroyed.
        MessageRecord.instance.observeCount(this) {
            // Count updates may be merged or repeat an old value, so the whole list is refreshed.
            adapter.notifyDataSetChanged()
        }
    }


}
