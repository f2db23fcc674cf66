/*
 * Wraps a fragment as a no-argument supplier that returns that same instance.
 */
package com.cyvator.booking

import androidx.fragment.app.Fragment

class FragmentProvider(
        private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
