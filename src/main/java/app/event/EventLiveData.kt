package app.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of the event bus subjects: besides the lifecycle-bound observe, an observer can be kept
 * active in every state until its owner is destroyed.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    fun observeForeverWithLifecycle(owner: LifecycleOwner, observer: Observer<in T>) {
        observeForever(observer)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    removeObserver(observer)
                }
            }
        })
    }
}
