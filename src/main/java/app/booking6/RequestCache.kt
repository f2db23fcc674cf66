/*
 * Caches the latest value of a Single-producing request and shares one in-flight request between
 * overlapping callers.
 */
package app.booking6

import io.reactivex.rxjava3.core.Single

class RequestCache<T : Any>(private val request: () -> Single<T>) {
    private var value: T? = null
    private var pending: Single<T>? = null

    fun setValue(value: T) {
        this.value = value
    }

    fun get(forceUpdate: Boolean): Single<T> {
        val currentValue = value

        // A pending request is reused even when forceUpdate is set. cache() replays its result,
        // success stores the value, and doFinally clears pending.
        return when {
            currentValue != null && !forceUpdate -> Single.just(currentValue)
            pending != null -> pending!!
            else -> request().cache().doOnSuccess { setValue(it) }.doFinally { pending = null }.also { pending = it }
        }
    }
}
