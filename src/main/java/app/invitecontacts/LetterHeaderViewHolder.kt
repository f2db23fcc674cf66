package app.invitecontacts

import android.view.View
import com.cyvator.xpass.common.CommonLabel
import app.res.ResourceIds
import app.ui.base.BaseViewHolder

/**
 * ViewHolder for the alphabet header section in the contact list.
 */
class LetterHeaderViewHolder(view: View) : BaseViewHolder(view) {
  private val label: CommonLabel = view.findViewById(ResourceIds.ALPHABET_INDEX_LABEL)

  /**
   * Takes a String so both Char and String headers from the adapter can be shown.
   */
  fun bindLetter(alphabetIndex: String) {
    label.text = alphabetIndex
  }
}
