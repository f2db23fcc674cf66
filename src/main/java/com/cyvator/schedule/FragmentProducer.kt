/*
 * Hands back the fragment captured at construction on every call.
 */
package com.cyvator.schedule

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
