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
 * An observer is handed only the values set after it started observing, not the last one before.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    /** How many values were set. */
    private var version = 0

    /** Each observer and the one that stands for it, which skips the values set before it started. */
    private val since = HashMap<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            version++
            super.setValue(value)
        } else Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, fresh(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(fresh(observer))

    /** Given the observer (by a caller) or the one standing for it (by LiveData, when its owner is destroyed). */
    override fun removeObserver(observer: Observer<in T>) {
        since.values.removeAll { it === observer }
        val registered: Observer<in T> = since.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    private fun fresh(observer: Observer<in T>): Observer<in T> = since.getOrPut(observer) {
        val start = version
        Observer<T> { if (version > start) observer.onChanged(it) }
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
