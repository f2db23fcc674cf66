// Stand-in for an outside SDK's shared instance (named w2.a_2 in the app's code) that is told the
// signed-in member's identifier on promo brands; it keeps the last identifier set. Only the
// members the app calls.
package w2

class a_2 private constructor() {
    var userId: String = ""
        private set

    /** Sets the member identifier; an empty string clears it. */
    fun g0(id: String) {
        userId = id
    }

    companion object {
        private val instance = a_2()

        /** The shared instance. */
        @JvmStatic
        fun a(): a_2 = instance
    }
}
