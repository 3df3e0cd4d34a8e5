package observer

import rx.Subscriber

/**
 * An rx Subscriber of a plain value: onNext hands it to onSuccess and onCompleted calls onFinish.
 * Subclasses handle errors in onError.
 */
abstract class BaseObserver<T> : Subscriber<T>() {

    abstract fun onSuccess(t: T)

    open fun onFinish() {}

    override fun onNext(t: T) = onSuccess(t)

    override fun onCompleted() = onFinish()
}
