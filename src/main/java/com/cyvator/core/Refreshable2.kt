/*
 * Declares a single refresh operation for implementers to run on demand.
 */
package com.cyvator.core

interface Refreshable2 {
	fun refresh()
}
