/*
 * Callbacks for an info dialog's link tap and its dismissal.
 */
package com.cyvator.core

interface InfoDialogListener {
    fun onLinkClicked()
    fun onDismiss()
}
