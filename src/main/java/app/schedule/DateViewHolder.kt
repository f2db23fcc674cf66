/*
 * Shows one date string in a row's single label through bindDate.
 */
package app.schedule

import android.view.View
import app.ui.base.BaseViewHolder
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonLabel

class DateViewHolder(view: View) : BaseViewHolder(view) {

  private val dateLabel: CommonLabel = view.findViewById(ResourceIds.date_label)

  fun bindDate(date: String) {
    dateLabel.setText(date)
  }
}
