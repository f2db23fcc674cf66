/*
 * Combines AppBaseCallbacks and Refreshable2 into one type that implementers provide together.
 */
package app.model

import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.Refreshable2

interface ErrorListener : AppBaseCallbacks, Refreshable2
