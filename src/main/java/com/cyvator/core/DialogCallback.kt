/*
 * Declares two no-argument callbacks, onConfirm and onDismiss, for implementers.
 */
package com.cyvator.core

interface DialogCallback {
    fun onConfirm()
    fun onDismiss()
}
