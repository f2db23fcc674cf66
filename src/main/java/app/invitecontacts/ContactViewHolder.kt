/*
 * Binds one contact row: the full name and formatted phone number fill two labels, and the invite
 * label reports the bound contact to the listener through a debounced click handler.
 */
package app.invitecontacts

import android.view.View
import com.cyvator.xpass.common.CommonLabel
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener

/**
 * ViewHolder for a single contact row in the invite contacts list.
 */
class ContactViewHolder(view: View) : BaseViewHolder(view) {
  private val nameLabel: CommonLabel = view.findViewById(ResourceIds.ITEM_CONTACT_VIEW_ITEM_NAME)
  private val phoneLabel: CommonLabel = view.findViewById(ResourceIds.ITEM_CONTACT_VIEW_ITEM_PHONE)
  private val inviteButton: CommonLabel = view.findViewById(ResourceIds.ITEM_CONTACT_VIEW_ITEM_INVITE_BUTTON)

  fun bind(contact: ContactItem, listener: ContactClickListener) {
    nameLabel.text = contact.contactFullName
    phoneLabel.text = contact.formattedPhoneNumber
    
    // Each bind replaces the previous handler, so a recycled row always reports its current
    // contact, with repeat taps inside the 500L interval filtered.
    inviteButton.setOnClickListener(DebouncedClickListener(500L, scope) {
      listener.onContactSelected(contact)
    })
  }
}
