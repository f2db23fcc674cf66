/*
 * RxJava zip combiner that packs three emitted values, in argument order, into a Triple.
 */
package app.extensions3

import io.reactivex.rxjava3.functions.Function3

class Zip3Function<T1 : Any, T2 : Any, T3 : Any> : Function3<T1, T2, T3, Triple<T1, T2, T3>>  {
    override fun apply(t1: T1, t2: T2, t3: T3): Triple<T1, T2, T3> = Triple(t1, t2, t3)
}
