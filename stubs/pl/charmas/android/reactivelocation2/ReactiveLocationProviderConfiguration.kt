// Stand-in for Android-ReactiveLocation 2's provider configuration
// (pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration; the library is not
// served here): whether a suspended connection is retried. Only the members the app calls (the
// one-letter name is the one the app's code uses: d = retry on suspension).
package pl.charmas.android.reactivelocation2

class ReactiveLocationProviderConfiguration private constructor(val retryOnConnectionSuspended: Boolean) {

    class Builder internal constructor() {
        private var retry = false

        fun d(retryOnConnectionSuspended: Boolean): Builder = apply { retry = retryOnConnectionSuspended }

        fun build(): ReactiveLocationProviderConfiguration = ReactiveLocationProviderConfiguration(retry)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
