package app.core.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Open so tests can override these with their own schedulers.
 */
open class SchedulersProvider {
    open fun ioScheduler(): Scheduler = Schedulers.io()
    open fun computationScheduler(): Scheduler = Schedulers.computation()
    open fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    // Some callers read the schedulers as properties; these hand on to the functions above.
    val ioScheduler: Scheduler get() = ioScheduler()
    val computationScheduler: Scheduler get() = computationScheduler()
    val mainThreadScheduler: Scheduler get() = mainThreadScheduler()
}
