package com.cyvator.schedule

import androidx.lifecycle.ViewModelStoreOwner

/**
 * The cast throws if the producer yields anything that is not ViewModelStoreOwner, including null.
 */
class OwnerProducer(private val producer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = producer() as ViewModelStoreOwner
}
