/*
 * Holds a loading flag shared by the fragments of one activity, starting false.
 */
package com.evrotix.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DiscoveryViewModel : ViewModel() {
    /**
     * 为 true 时显示 actionButton
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
}
