/*
 * ConfirmationDialogFragment implements this, running its stored callback and then dismissing
 * itself.
 */
package com.cyvator.core

interface ConfirmationDialogListener {
    fun onConfirmClicked()
}
