/*
 * Wraps one fragment as a function that always returns that same instance.
 */
package com.cyvator.xpass.screens.search

import androidx.fragment.app.Fragment

class FragmentHolder(private val fragment: Fragment) : () -> Fragment
{
	override fun invoke() = fragment
}
