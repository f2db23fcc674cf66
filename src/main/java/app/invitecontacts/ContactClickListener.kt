package app.invitecontacts

/**
 * Listener interface for contact selection events.
 */
interface ContactClickListener {
  /**
   * Called from the debounced invite button, not from a tap on the row itself.
   */
  fun onContactSelected(contact: ContactItem)
}
