/*
 * Two-way data binding adapters. A RadioGroup's checkedValue is kept as an Int from 0 to 3 in the
 * view's tag, keyed by its own id. A LicenceBottomView's status maps onto its viewModel's count
 * LiveData. Each setter first compares with the stored value, so notifying binding does not loop.
 */
@file:JvmName("LicenceBinding")

package com.evrotix.home.licence.binding

import android.widget.RadioGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.evrotix.home.licence.widget.LicenceBottomView
import com.belberio.evrotix.R

@InverseBindingAdapter(attribute = "app:checkedValue")
fun getCheckedTag(view: RadioGroup): Int {
    // Throws if neither the setter nor the change listener has stored a tag yet.
    return view.getTag(view.id) as Int
}

@BindingAdapter("app:checkedValue")
fun setCheckedValue(view: RadioGroup, value: Int) {
    // 只有当我们认为的值和当前值不一致时才进行 check
    if (view.getTag(view.id) != value) {
        // The tag is stored before check, so the listener that check fires writes the same value
        // and the next setter call stops at the guard. A value such as 7 checks firstOption but
        // keeps 7 in the tag.
        view.setTag(view.id, value)
        view.check(when (value) {
            0 -> R.id.firstOption
            1 -> R.id.secondOption
            2 -> R.id.thirdOption
            3 -> R.id.fourthOption
            else -> R.id.firstOption
        })
    }
}

@BindingAdapter("app:checkedValueAttrChanged", requireAll = false)
fun bindCheckedChange(view: RadioGroup, attrChange: InverseBindingListener) {
    view.setOnCheckedChangeListener { rg, id ->
        rg.setTag(rg.id, when (id) {
            R.id.firstOption -> 0
            R.id.secondOption -> 1
            R.id.thirdOption -> 2
            R.id.fourthOption -> 3
            else -> 0
        })
        attrChange.onChange()
    }
}

@InverseBindingAdapter(attribute = "status")
fun getStatus(view: LicenceBottomView): Int {
    return view.viewModel.count.value!!
}

@BindingAdapter("status")
fun setStatus(view: LicenceBottomView, status: Int) {
    val current = view.viewModel.count.value
    if (current != status) {
        // postValue applies later on the main thread, and the observer registered below then
        // reports the change.
        view.viewModel.count.postValue(status)
    }
}

@BindingAdapter("statusAttrChanged")
fun setStatusListeners(view: LicenceBottomView, attrChange: InverseBindingListener) {
    // No observer is added when no lifecycle owner is found at bind time.
    view.findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
        view.viewModel.count.observe(lifecycleOwner) { attrChange.onChange() }
    }
}
