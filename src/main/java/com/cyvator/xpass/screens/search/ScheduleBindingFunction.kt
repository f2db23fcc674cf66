package com.cyvator.xpass.screens.search

import android.view.View
import app.ui.binding.CalendarFragmentBinding

/**
 * Function to bind the schedule fragment layout into an CalendarFragmentBinding object.
 */
internal object ScheduleBindingFunction : (View) -> CalendarFragmentBinding
{
	// Used as a function reference so the binding is created from an already inflated view.
	override fun invoke(view: View): CalendarFragmentBinding
	{
		return CalendarFragmentBinding.bind(view)
	}
}
