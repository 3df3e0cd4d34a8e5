/*
 * A function object taking a SegmentedCard that, when invoked, shows a toast naming the card's
 * title.
 */
package com.belberio.lib.ui.view

import app.util.ToastUtil

private object SegmentedPickerDemoCallback : Function1<SegmentedCard, Unit> {
    override fun invoke(p1: SegmentedCard) {
        onSegmentSelected(p1)
    }

    fun onSegmentSelected(item: SegmentedCard) {
        ToastUtil.showToastWithDetail("select ${item.title}")
    }
}
