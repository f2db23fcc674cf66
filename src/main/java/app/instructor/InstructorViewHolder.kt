package app.instructor

import android.view.View
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import app.extensions.loadImageUrl
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.common.CommonView
import com.cyvator.xpass.models.common.XpassInstructorModel

/**
 * Binds one instructor row. It loads the avatar from the model's image URL, shows the name, and
 * makes a tap on the container report the model to the listener.
 */
internal class InstructorViewHolder(view: View) : BaseViewHolder(view) {

    private val container: CommonView = view.findViewById(ResourceIds.instructor_container)
    private val avatarImage: CommonImageView = view.findViewById(ResourceIds.instructor_image)
    private val nameLabel: CommonLabel = view.findViewById(ResourceIds.instructor_name)

    fun bind(model: XpassInstructorModel, listener: InstructorClickListener) {
        avatarImage.loadImageUrl(model.image)
        nameLabel.setText(model.name)
        // The click is wrapped in DebouncedClickListener with a 500 ms window on the holder's
        // scope. Each bind replaces the previous listener, so a recycled row reports only its
        // current model.
        container.setOnClickListener(DebouncedClickListener(500L, scope) { listener.onInstructorClick(model) })
    }
}
