package account.adapter

import app.ui.binding.ImageLabelItemBinding
import e4.b_2

/**
 * Holds the binding so the adapter can set views without looking them up again.
 */
class AccountItemViewHolder(val binding: ImageLabelItemBinding) : b_2(binding.root)
