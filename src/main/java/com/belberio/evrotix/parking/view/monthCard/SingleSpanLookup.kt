/*
 * Makes every grid position occupy exactly one column, whatever the position.
 */
package com.belberio.evrotix.parking.view.monthCard

import androidx.recyclerview.widget.GridLayoutManager

class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
