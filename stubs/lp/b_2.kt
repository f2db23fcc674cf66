// Stand-in for Android-ReactiveLocation 2's provider configuration
// (ReactiveLocationProviderConfiguration, named lp.b_2 in the app's code; the library is not
// served here): whether a suspended connection is retried. Only the members the app calls (the
// one-letter names are the ones the app's code uses: a = builder, d = retry on suspension,
// c = build).
package lp

class b_2 private constructor(val retryOnConnectionSuspended: Boolean) {

    class Builder internal constructor() {
        private var retry = false

        fun d(retryOnConnectionSuspended: Boolean): Builder = apply { retry = retryOnConnectionSuspended }

        fun c(): b_2 = b_2(retry)
    }

    companion object {
        @JvmStatic
        fun a(): Builder = Builder()
    }
}
