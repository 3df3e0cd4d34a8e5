package app.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of the event bus subjects: besides the lifecycle-bound observe, an observer can be kept
 * active in every state until its owner is destroyed. A value set off the main thread (the login
 * service and the house list send from network callbacks) is handed to it, each value in turn.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else Handler(Looper.getMainLooper()).post { super.setValue(value) }
    }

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
