package app.invitecontacts

/**
 * Data model representing a contact from the phone's address book.
 */
class ContactItem(
  val formattedPhoneNumber: String,
  val contactFullName: String,
  val contactPhoneNumber: String
) {
  /**
   * Gets the first name from the full name.
   */
  val firstName: String
    get() = contactFullName.split(" ").first()
  
  /**
   * Gets the last name from the full name.
   */
  val lastName: String?
    get() {
      // Splits on single spaces; "Ann Marie Lee" gives last name "Marie Lee", and "Ann" alone
      // gives null.
      val parts = contactFullName.split(" ")
      return if (parts.size > 1) {
        parts.drop(1).joinToString(" ")
      } else null
    }
}
