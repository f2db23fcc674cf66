/*
 * RxJava zip combiner that pairs two emitted values into a Pair.
 */
package app.extensions3

import io.reactivex.rxjava3.functions.BiFunction

class Zip2Function<T1 : Any, T2 : Any> : BiFunction<T1, T2, Pair<T1, T2>>  {
    override fun apply(t1: T1, t2: T2): Pair<T1, T2> = t1 to t2
}
