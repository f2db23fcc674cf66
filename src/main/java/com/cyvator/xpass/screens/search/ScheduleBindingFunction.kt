package com.cyvator.xpass.screens.search

import android.view.View
import com.cyvator.databinding.XpassFragmentScheduleBinding

/**
 * Function to bind the schedule fragment layout into an XpassFragmentScheduleBinding object.
 */
internal object ScheduleBindingFunction : (View) -> XpassFragmentScheduleBinding
{
	// Used as a function reference so the binding is created from an already inflated view.
	override fun invoke(view: View): XpassFragmentScheduleBinding
	{
		return XpassFragmentScheduleBinding.bind(view)
	}
}
