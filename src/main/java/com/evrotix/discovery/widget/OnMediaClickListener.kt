/*
 * Callback that reports a tapped media view, its index and the full list.
 */
package com.evrotix.discovery.widget

import android.view.View
import com.belberio.lib.common.model.MediaContent

interface OnMediaClickListener {

    fun onMediaClick(v: View, pos: Int, mediaList: List<MediaContent>?)
}
