/*
 * Two visibility flags start false. showAll turns both on, and it must run on the main thread.
 */
package com.evrotix.payment.arrears

import androidx.lifecycle.MutableLiveData

data class ArrearsPageShowViewModel(
    val topView: MutableLiveData<Boolean> = MutableLiveData(false),
    val bottomView: MutableLiveData<Boolean> = MutableLiveData(false),
) {
    fun showAll() {
        topView.value = true
        bottomView.value = true
    }
}
