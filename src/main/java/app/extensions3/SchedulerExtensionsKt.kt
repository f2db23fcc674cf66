package app.extensions3

import app.core.utils.SchedulersProvider

import ql.b_2
import ql.f_2
import ql.k_2
import ql.r_2

/**
 * Each helper sets the upstream work on the io scheduler and delivers results on the main-thread
 * scheduler; the call order matters.
 */
fun b_2.observeOnCompletable(schedulersProvider: SchedulersProvider): b_2 {
    return r(schedulersProvider.ioScheduler).l(schedulersProvider.mainThreadScheduler)
}

fun <T : Any> f_2<T>.observeOnFlowable(schedulersProvider: SchedulersProvider): f_2<T> {
    return A(schedulersProvider.ioScheduler).q(schedulersProvider.mainThreadScheduler)
}

fun <T : Any> k_2<T>.observeOnObservable(schedulersProvider: SchedulersProvider): k_2<T> {
    return g0(schedulersProvider.ioScheduler).S(schedulersProvider.mainThreadScheduler)
}

fun <T: Any> r_2<T>.observeOnSingle(schedulersProvider: SchedulersProvider): r_2<T> {
    return G(schedulersProvider.ioScheduler).y(schedulersProvider.mainThreadScheduler)
}
