/*
 * Keeps one SubjectLiveEvent per subject string, created on first send or observe, so senders and
 * observers using the same string share one live value. SubjectLiveEvent calls remove when its
 * last observer goes, and a later call then makes a new subject.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 事件总线，数据持有者类，单例对象
 */
object EventBus {
    private val subjects = HashMap<String, SubjectLiveEvent>()
    private fun getOrCreate(subjectCode: String): SubjectLiveEvent =
        subjects[subjectCode] ?: SubjectLiveEvent(subjectCode).also {
            subjects[subjectCode] = it
        }

    fun send(subject: String, message: ConsumableEvent = ConsumableEvent()) =
        getOrCreate(subject).send(message)

    fun observe(subject: String, lifecycle: LifecycleOwner, action: Observer<ConsumableEvent>) {
        try {
            getOrCreate(subject).observe(lifecycle, action)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from registration is only printed, never passed to the
            // caller.
            e.printStackTrace()
        }
    }

    fun observeForever(subject: String, lifecycle: LifecycleOwner, action: Observer<ConsumableEvent>) {
        try {
            getOrCreate(subject).observeForeverWithLifecycle(lifecycle, action)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun remove(subject: String) {
        subjects.remove(subject)
    }
}
