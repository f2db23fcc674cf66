/*
 * Four matching wrappers, one per RxJava type, start upstream work on the provider's io scheduler
 * and deliver emissions on its main-thread scheduler. Operators added after these calls also run
 * on the main thread, so they belong at the end of a chain.
 */
package app.extensions3

import app.core.utils.SchedulersProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

fun Completable.observeOnCompletable(schedulersProvider: SchedulersProvider): Completable {
    return subscribeOn(schedulersProvider.ioScheduler).observeOn(schedulersProvider.mainThreadScheduler)
}

fun <T : Any> Flowable<T>.observeOnFlowable(schedulersProvider: SchedulersProvider): Flowable<T> {
    return subscribeOn(schedulersProvider.ioScheduler).observeOn(schedulersProvider.mainThreadScheduler)
}

fun <T : Any> Observable<T>.observeOnObservable(schedulersProvider: SchedulersProvider): Observable<T> {
    return subscribeOn(schedulersProvider.ioScheduler).observeOn(schedulersProvider.mainThreadScheduler)
}

fun <T: Any> Single<T>.observeOnSingle(schedulersProvider: SchedulersProvider): Single<T> {
    return subscribeOn(schedulersProvider.ioScheduler).observeOn(schedulersProvider.mainThreadScheduler)
}
