/*
 * Supplies a fragment's arguments Bundle on demand and never returns null.
 */
package com.cyvator.studios

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsSupplier(
    private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        // The arguments are read at call time, so arguments set after construction are seen.
        val args = fragment.arguments
        if (args == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
        return args
    }
}
