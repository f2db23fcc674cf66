package com.cyvator.schedule

import androidx.lifecycle.f1_2

/**
 * The cast throws if the producer yields anything that is not f1_2, including null.
 */
class OwnerProducer(private val producer: () -> Any?) : () -> f1_2 {
    override fun invoke() = producer() as f1_2
}
