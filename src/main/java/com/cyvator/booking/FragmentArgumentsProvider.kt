/*
 * Supplies the fragment's arguments each time it is invoked, not at construction.
 */
package com.cyvator.booking

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
        private val fragment: Fragment
) : () -> Bundle {

    override fun invoke(): Bundle {
        // Null arguments throw IllegalStateException.
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
