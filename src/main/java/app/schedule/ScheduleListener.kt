/*
 * Callbacks for a class row: selecting the class or tapping its book button.
 */
package app.schedule

import com.cyvator.xpass.models.common.XpassClassModel

interface ScheduleListener {
  fun onClassSelected(item: XpassClassModel)
  fun onBookClicked(item: XpassClassModel)
}
