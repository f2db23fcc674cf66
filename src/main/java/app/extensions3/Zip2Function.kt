package app.extensions3

import vl.b_2

/**
 * Zip combiner that pairs the two emitted values in argument order.
 */
class Zip2Function<T1 : Any, T2 : Any> : b_2<T1, T2, Pair<T1, T2>>  {
    override fun a(t1: T1, t2: T2): Pair<T1, T2> = t1 to t2
}
