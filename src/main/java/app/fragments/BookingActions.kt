/*
 * Extends AppBaseCallbacks with two further callbacks that take no arguments.
 */
package app.fragments

import com.cyvator.core.AppBaseCallbacks

interface BookingActions : AppBaseCallbacks {
    fun onBookClicked()

    fun onCancelClicked()
}
