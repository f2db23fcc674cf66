/*
 * Binds one class model to a schedule row. The booked flag drives the labels, the image, the
 * button text and whether clicks are wired at all. The button text and colour come from the
 * model's status type. Taps on unbooked rows reach a ScheduleListener through debounced listeners.
 */
package app.schedule

import android.view.View
import android.widget.Button
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import app.extensions.setImageState
import app.extensions.setTextOrBlank
import app.extensions.toPx
import app.insets.applyButtonStyle
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.models.common.XpassClassModel

class ClassViewHolder(view: View) : BaseViewHolder(view) {

  private val button: Button = view.findViewById(ResourceIds.buttonBook)
  private val titleLabel: CommonLabel = view.findViewById(ResourceIds.date_label)
  private val subtitleLabel: CommonLabel = view.findViewById(ResourceIds.detailLabel)
  private val timeLabel: CommonLabel = view.findViewById(ResourceIds.summary_label)
  private val locationLabel: CommonLabel = view.findViewById(ResourceIds.location_label)
  private val imageView: CommonImageView = view.findViewById(ResourceIds.class_imageView)
  private val priceLabel: CommonLabel = view.findViewById(ResourceIds.label_text)

  /**
   * Each path sets or clears both click listeners, so a recycled row never keeps the previous
   * model's handlers.
   */
  fun bind(model: XpassClassModel, listener: ScheduleListener) {
    titleLabel.ensureIconView(100.toPx, 15.toPx)
    timeLabel.ensureIconView(180, 10.toPx)
    locationLabel.ensureIconView(120.toPx, 10.toPx)
    priceLabel.ensureIconView(80.toPx, 10.toPx)
    subtitleLabel.ensureIconView(80.toPx, 10.toPx)

    imageView.setImageState(model.booked, drawId = model.brandCapacity)

    titleLabel.setTextAndVisibility(model.booked, model.title)
    timeLabel.setTextAndVisibility(model.booked, model.summaryLabel)
    locationLabel.setTextAndVisibility(model.booked, model.instructorStudioLabel)
    priceLabel.setTextAndVisibility(model.booked, model.priceLabel)
    subtitleLabel.setTextAndVisibility(model.booked, model.instructor.name)
    imageView.setImageState(model.booked, drawId = model.brandCapacity)

    // labelRes is a string resource id, resolved with the button's context so the text follows the
    // current configuration.
    val buttonText = button.context.getString(model.statusType.labelRes)
    button.setTextOrBlank(model.booked, buttonText)

    if (!model.booked) {
      // Booking is offered only for unbooked classes. The tap goes through DebouncedClickListener
      // with 500L and the holder's scope.
      button.setOnClickListener(DebouncedClickListener(500L, scope) {
        listener.onBookClicked(model)
      })
    } else {
      // Clearing the listener stops a booked row from reusing the book handler it had while it was
      // bound to an unbooked model.
      button.setOnClickListener(null)
    }
    button.applyButtonStyle(model.statusType.colorRes)

    // For booked rows the whole row is also made inert. Returning here skips the selection
    // listener below, so only unbooked rows call onClassSelected.
    if (model.booked) {
      itemView.setOnClickListener(null)
      return
    }
    itemView.setOnClickListener(DebouncedClickListener(500L, scope) {
      listener.onClassSelected(model)
    })
  }
}
