/*
 * Fills one account row from an XpassAccountModel: avatar, title, subtitle, an optional selection
 * checkbox and a debounced action button. The adapter calls bind each time a row is reused, so
 * every view is set again from the model. The click handler is replaced on each bind, not added to
 * the previous one.
 */
package app.accounts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox as f_2
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonButton
import com.cyvator.xpass.models.common.XpassAccountModel

class XpassAccountViewHolder(
    view: View,
) : BaseViewHolder(view) {
    private val avatarView: ImageView = itemView.findViewById(ResourceIds.account_avatar)
    private val titleView: TextView = itemView.findViewById(ResourceIds.account_title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.account_subtitle)
    private val checkBox: f_2 = itemView.findViewById(ResourceIds.account_checkbox)
    private val actionButton: CommonButton = itemView.findViewById(ResourceIds.account_button)

    fun bind(
        model: XpassAccountModel,
        listener: AccountClickListener,
        selectionEnabled: Boolean,
    ) {
        avatarView.setImageResource(model.iconRes)
        titleView.text = model.title
        subtitleView.text = model.subtitle

        checkBox.visibility = if (selectionEnabled) View.VISIBLE else View.GONE
        // The checked state is written only while the box is shown. A hidden box keeps whatever
        // state an earlier bind left on it.
        if (checkBox.visibility == View.VISIBLE) {
            checkBox.isChecked = model.isSelected
        }

        // The listener gets a 500 ms delay and the holder's scope. The lambda captures this bind's
        // model, so a recycled row reports the account it currently shows.
        actionButton.setOnClickListener(
            DebouncedClickListener(
                delayMillis = 500,
                scope = scope,
            ) {
                listener.onAccountClick(model)
            },
        )
    }
}
