package app.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer

/**
 * 事件功能分发枢纽，可观察主题类
 */
class SubjectLiveEvent(val mSubject: String) : EventLiveData<ConsumableEvent>() {

    public override fun removeObserver(observer: Observer<in ConsumableEvent>) {
        super.removeObserver(observer)
        // 没有观察者时从事件总线中移除该主题
        if (!hasObservers()) {
            // Once the last observer leaves, the next send or observe on this subject creates a
            // fresh instance.
            EventBus.remove(mSubject)
        }
    }

    fun send(obj: ConsumableEvent) {
        // Senders on worker threads (the house list loaded after login) hand the event to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) value = obj else Handler(Looper.getMainLooper()).post { value = obj }
    }

}
