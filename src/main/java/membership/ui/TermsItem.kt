/*
 * Renders the order total row with a terms checkbox. The title is the hint, the price is the
 * title, and the subtitle is a disclaimer whose view_terms phrase is underlined and bold. Checking
 * the box updates this item's accepted flag and reports it through acceptTermsAction. Tapping the
 * disclaimer calls viewTermsAction.
 */
package membership.ui

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import app.insets.spanSubstring
import app.res.LayoutIds
import app.res.ResourceIds2
import app.ui.adapter.BindingItem

internal class TermsItem(
    private val title: String,
    private val price: String,
    private var accepted: Boolean,
    private val enabled: Boolean,
    private val acceptTermsAction: (Boolean) -> Unit,
    private val viewTermsAction: () -> Unit,
) :
    BindingItem<PriceTotalViewHolder>() {

    private val layoutRes = LayoutIds.item_price_total

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return (newItem as? TermsItem)?.let {
            // Compares the price and, with ==, the accept callback, which for lambdas is reference
            // equality. accepted and enabled are not compared, so a change in only those does not
            // count as new content.
            it.price == price && it.acceptTermsAction == acceptTermsAction
        } ?: false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Rows are matched by title alone; a non-TermsItem gives false.
        return (newItem as? TermsItem)?.let {
            it.title == title
        } ?: false
    }

    override fun createViewHolder(view: View): PriceTotalViewHolder {
        return PriceTotalViewHolder(view)
    }

    /**
     * Looks up the disclaimer and the view_terms strings, then applies an underline and a bold
     * span to that phrase inside the disclaimer through spanSubstring.
     */
    private fun Resources.buildTermsText(): CharSequence {
        val termsText = getString(ResourceIds2.terms_policy_disclaimer)
        val textToHighlight = getString(ResourceIds2.view_terms)
        return SpannableStringBuilder(termsText).spanSubstring(
            textToHighlight,
            UnderlineSpan(),
            StyleSpan(Typeface.BOLD)
        )
    }

    override fun bindViewHolder(viewHolder: PriceTotalViewHolder) {
        viewHolder.itemBinding.apply {
            setHint(this@TermsItem.title)
            setTitle(price)
            setSubtitle(viewHolder.itemView.resources.buildTermsText())
            setChecked(accepted)
            setEnabled(this@TermsItem.enabled)
            // Writing isChecked back to accepted makes a later bind of this same item show the
            // user's latest choice instead of the value it was built with.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                accepted = isChecked
                acceptTermsAction(isChecked)
            }
            subtitleText.setOnClickListener {
                viewTermsAction()
            }
        }
    }
}
