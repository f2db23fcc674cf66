/*
 * Declares a single no-argument callback, onRefresh, for implementers to supply.
 */
package com.cyvator.core

interface Refreshable {
    fun onRefresh()
}
