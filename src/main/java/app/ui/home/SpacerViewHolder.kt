package app.ui.home

import android.view.View
import e4.b_2

/**
 * A plain holder for the spacer row, which has no binding.
 */
class SpacerViewHolder(view: View) : b_2(view)
