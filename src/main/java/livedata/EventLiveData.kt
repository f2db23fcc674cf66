package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data for one-off events: each value that is set reaches the observers once, and is not
 * delivered again when an observer comes back (for example after a rotation).
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sends the event with no value. */
    fun call() {
        value = null
    }

    /** Sends the event with no value. */
    fun trigger() = call()

    /** Sends the event with no value. */
    fun emit() = call()

    /** Sends the value from any thread. */
    fun post(value: T?) = postValue(value)

    /** Sends the value on the main thread. */
    fun k(value: T?) {
        this.value = value
    }

    /** The last value sent. */
    fun e(): T? = value
}
