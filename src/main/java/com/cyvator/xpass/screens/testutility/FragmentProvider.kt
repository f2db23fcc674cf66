/*
 * Wraps one fixed Fragment in a function that returns it on every call.
 */
package com.cyvator.xpass.screens.testutility

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
