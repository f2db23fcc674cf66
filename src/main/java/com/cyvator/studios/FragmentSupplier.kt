/*
 * Returns the fragment it was built with, the same instance on every call.
 */
package com.cyvator.studios

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
