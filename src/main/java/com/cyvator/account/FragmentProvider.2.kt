package com.cyvator.account

import androidx.fragment.app.Fragment

/**
 * Supplies the captured fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke() = fragment
}
