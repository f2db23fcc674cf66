/*
 * Returns the same fragment given at construction on every call.
 */
package com.cyvator.account

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
