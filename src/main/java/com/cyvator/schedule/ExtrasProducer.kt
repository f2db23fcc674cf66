package com.cyvator.schedule

import androidx.lifecycle.k_2
import b1.s_2

class ExtrasProducer(private val producer: (() -> Any?)?, private val owner: Lazy<*>) : () -> g1.a_2 {
    override fun invoke(): g1.a_2 {
        // Extras from the producer win; a null producer or null result falls through to defaults.
        val extras = producer?.invoke() as g1.a_2?
        if (extras != null) return extras
        val storeOwner = s_2.a(owner)
        val defaultsOwner = storeOwner as? k_2
        // Owners that are not k_2 get the shared fallback extras instead.
        return if (defaultsOwner != null) defaultsOwner.U() else g1.a_2.a_3.b
    }
}
