/*
 * Adds a class-detail action callback on top of Refreshable2.
 */
package app.classdetail

import com.cyvator.core.Refreshable2

interface ClassDetailCallbacks : Refreshable2 {
    fun onClassDetailAction()
}
