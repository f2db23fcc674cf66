/*
 * Combines two or three Singles into one Single of a Pair or Triple, with each source subscribed
 * on the given scheduler; the result emits once all sources succeed and errors if any source
 * errors.
 */
package app.extensions3

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

object RxZipHelper {
    fun <T1 : Any, T2 : Any> zip2(a: Single<T1>, b: Single<T2>, subscribeOn: Scheduler): Single<Pair<T1, T2>> {
        return Single.zip(
                a.subscribeOn(subscribeOn),
                b.subscribeOn(subscribeOn),
                Zip2Function()
        )
    }

    fun <T1 : Any, T2 : Any, T3 : Any> zip3(a: Single<T1>, b: Single<T2>, c: Single<T3>, subscribeOn: Scheduler): Single<Triple<T1, T2, T3>> {
        return Single.zip(
                a.subscribeOn(subscribeOn),
                b.subscribeOn(subscribeOn),
                c.subscribeOn(subscribeOn),
                Zip3Function()
        )
    }
}
