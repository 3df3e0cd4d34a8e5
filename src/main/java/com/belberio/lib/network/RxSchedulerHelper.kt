/*
 * Applies one threading setup to RxJava streams: subscribe and unsubscribe on io threads, and
 * deliver on the Android main thread. subscribeWithCallback also attaches a BaseObserver, so its
 * onSuccess and onFailure run on the main thread.
 */
package com.belberio.lib.network

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class RxSchedulerHelper {

    /**
     * As a member extension, this can only be called within the scope of a RxSchedulerHelper
     * instance, such as in a subclass.
     */
    fun <T> Observable<T>.applyIoMainSchedulersExt(): Observable<T> =
        subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> applyIoMainSchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun <T> subscribeWithCallback(observable: Observable<BaseResponse<T>>, callback: BaseObserver<T>) {
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
    }
}
