/*
 * Combines AppBaseCallbacks and Refreshable2 with two further callbacks that take no arguments.
 */
package app.fragments

import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.Refreshable2

interface FilterActions : AppBaseCallbacks, Refreshable2 {
    fun onFilterApplied()

    fun onReset()
}
