/*
 * ViewModel exposing one observable LicenceRecord, which stays empty until a value is set.
 */
package com.evrotix.home.licence.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrotix.home.licence.service.LicenceRecord

class LicenceViewModel : ViewModel(){
    val records = MutableLiveData<LicenceRecord>()
}
