package app.extensions3

import ql.q_2
import ql.r_2

object RxZipHelper {
    /**
     * Both sources are subscribed on the same scheduler; the zipped result is emitted as a Pair.
     */
    fun <T1 : Any, T2 : Any> zip2(a: r_2<T1>, b: r_2<T2>, subscribeOn: q_2): r_2<Pair<T1, T2>> {
        return r_2.N(
                a.G(subscribeOn),
                b.G(subscribeOn),
                Zip2Function()
        )
    }

    /**
     * Same as zip2, but combines three sources into a Triple.
     */
    fun <T1 : Any, T2 : Any, T3 : Any> zip3(a: r_2<T1>, b: r_2<T2>, c: r_2<T3>, subscribeOn: q_2): r_2<Triple<T1, T2, T3>> {
        return r_2.M(
                a.G(subscribeOn),
                b.G(subscribeOn),
                c.G(subscribeOn),
                Zip3Function()
        )
    }
}
