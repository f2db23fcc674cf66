/*
 * A list item that binds an icon and a two-part styled text to OnboardingHintsBinding. Items count
 * as the same row when the image resource matches, and their contents are compared by both texts
 * and the centered flag, so a new text with the same image updates the existing row. Binding
 * builds one spannable: the header in the primary text color, then a newline, then the body in the
 * secondary color. Both texts are uppercased when a boolean resource asks for it.
 */
package app.onboarding

import app.ui.adapter.BindingItem
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.core.utils.logErrorWithCause
import app.res.BoolResIds
import app.res.ColorIds
import app.res.LayoutIds
import app.insets.getColorCompat
import app.insets.getDrawableCompat
import app.ui.binding.OnboardingHintsBinding
import java.util.Locale

class OnboardingAdapterItem constructor(
    private val imageRes: Int,
    private val primaryText: String,
    private val secondaryText: String,
    private val centered: Boolean,

) : BindingItem<OnboardingViewHolder>() {

    override val layoutId: Int
        get() = LayoutIds.item_onboarding

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is OnboardingAdapterItem && newItem.imageRes == imageRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is OnboardingAdapterItem && newItem.primaryText == primaryText &&
            newItem.secondaryText == secondaryText && newItem.centered == centered

    override fun createViewHolder(view: View): OnboardingViewHolder {
        return OnboardingViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: OnboardingViewHolder) {
        val context = viewHolder.itemView.context
        // When the uppercase_text boolean resource is true, both texts are uppercased in the
        // default locale before the spans are applied.
        val forceCapitalize: Boolean = context.getResources().getBoolean(BoolResIds.uppercase_text)
        var headerText = this.primaryText

        var bodyText = this.secondaryText
        if (forceCapitalize) {
            headerText = headerText.uppercase(Locale.getDefault())
            bodyText = bodyText.uppercase(Locale.getDefault())
        }

        val builder = SpannableStringBuilder()

        // Arguments are evaluated left to right, so start is the length before the append and end
        // is the length after it. With header "Hi" on an empty builder, the span covers 0 to 2.
        builder.setSpan(
            ForegroundColorSpan(context.getColorCompat(ColorIds.primary_text)),
            builder.length,
            builder.append(headerText).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The newline is not colored because the header span is exclusive at its end.
        builder.append("\n")

        builder.setSpan(
            ForegroundColorSpan(context.getColorCompat(ColorIds.secondary_text)),
            builder.length,
            builder.append(bodyText).length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Copies the builder into an immutable SpannedString and wraps that in a SpannableString
        // for the binding.
        val description = SpannableString.valueOf(SpannedString(builder))
        val view: OnboardingHintsBinding = viewHolder.itemBinding
        // If the drawable is missing, the error is logged, the icon is left unset and the text is
        // still bound.
        try {
            view.setIcon(context.getDrawableCompat(imageRes))
        } catch (error: Resources.NotFoundException) {
            logErrorWithCause(
                "OnboardingAdapterItem",
                error,
                "Error loading onboarding image: " + imageRes + "())"
            )
        }

        view.setText(description)
        // The centered flag is passed to the view as its highlighted state.
        view.setHighlighted(centered)
    }

    companion object
}
