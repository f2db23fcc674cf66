/*
 * Callback the instructor list uses to report which instructor row was tapped.
 */
package app.instructor

import com.cyvator.xpass.models.common.XpassInstructorModel

internal interface InstructorClickListener {
    fun onInstructorClick(model: XpassInstructorModel)
}
