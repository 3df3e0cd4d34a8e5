/*
 * Hosts the community screen: on creation it restores any saved state and inflates the
 * activity_main layout as its content.
 */
package com.evrotix.community

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belberio.evrotix.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
