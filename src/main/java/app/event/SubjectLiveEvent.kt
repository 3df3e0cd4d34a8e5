/*
 * One live event per subject: send sets the value, and removing the last observer drops the
 * subject from EventBus.
 */
package app.event

import androidx.lifecycle.Observer

/**
 * 事件功能分发枢纽，可观察主题类
 */
class SubjectLiveEvent(val mSubject: String) : EventLiveData<ConsumableEvent>() {

    public override fun removeObserver(observer: Observer<in ConsumableEvent>) {
        super.removeObserver(observer)
        // 没有观察者时从事件总线中移除该主题
        if (!hasObservers()) {
            EventBus.remove(mSubject)
        }
    }

    fun send(obj: ConsumableEvent) {
        value = obj
    }

}
