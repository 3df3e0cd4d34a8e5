package com.evrotix.community

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Only inflates activity_main; keeps no state of its own.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.belberio.evrotix.R.layout.activity_main)
    }
}
