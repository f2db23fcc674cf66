/*
 * Binds the guest home header: the home studio's display name as spanned text, the module state as
 * the summary, and the HomeView listener as the user.
 */
package app.home2

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import app.ui.adapter.BindingItem
import app.booking7.HomeModule.HeaderModule
import app.home3.HomeView
import app.res.LayoutIds

class GuestHeaderItem(private val listener: HomeView, private val data: HeaderModule) :
    BindingItem<GuestHeaderViewHolder>() {

    override val layoutId = LayoutIds.item_home_guest_header

    override fun bindViewHolder(viewHolder: GuestHeaderViewHolder) {
        // A missing home studio or display name yields empty text rather than null.
        val convertHtml = data.homeStudio?.displayName ?: ""
        val spanned = SpannableStringBuilder().append(convertHtml)
        // The builder is copied into an immutable SpannedString, then SpannableString.valueOf
        // turns that into a SpannableString with the same characters and spans.
        val envase = SpannableString.valueOf(SpannedString(spanned))
        viewHolder.itemBinding.apply {
            // Lets clickable spans in the subtitle respond to taps; LinkMovementMethod acts only
            // on clickable spans in the text.
            subtitleView.movementMethod = LinkMovementMethod.getInstance()

            setSummary(data.state)
            setUser(listener)
            setText(envase)
        }
    }

    /**
     * Compares the whole HeaderModule with equals, so any changed field counts as a content
     * change.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && (newItem as GuestHeaderItem).let {
            it.data == data
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is GuestHeaderItem

    override fun createViewHolder(view: View): GuestHeaderViewHolder = GuestHeaderViewHolder(view)
}
