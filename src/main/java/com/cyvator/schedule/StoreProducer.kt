package com.cyvator.schedule

import androidx.lifecycle.e1_2
import b1.s_2

/**
 * Resolves the lazy owner on each call and returns its m0() result.
 */
class StoreProducer(private val owner: Lazy<*>) : () -> e1_2 {
    override fun invoke() = s_2.a(owner).m0()
}
