package app.core.utils

import ql.q_2

/**
 * Open so tests can override these with their own schedulers.
 */
open class SchedulersProvider {
    open fun ioScheduler(): q_2 = mm.a_2.b()
    open fun computationScheduler(): q_2 = mm.a_2.a()
    open fun mainThreadScheduler(): q_2 = sl.a_2.a()
}
