/*
 * Renders the home challenges module as a list item. Binding puts a status view model and the
 * action listener on the layout, loads the module into that view model, and fills the inner list
 * through a ChallengeAdapter whose item callback asks the listener to retry. Any two instances
 * count as the same list item, and their contents match only when both module and listener are
 * equal.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.R
import challenge.ui.ChallengeAdapter
import decorations.SpacingItemDecoration
import app.home3.HomeActionView
import app.booking7.HomeModule
import booking.viewmodel.ClassStatusViewModel

class ChallengesAdapterItem(
        private val data: HomeModule.ChallengeModule,
        private val listener: HomeActionView
) : BindingItem<ChallengesViewHolder>() {
    override val layoutId: Int = R.layout.item_home_challenges
    private val state = ClassStatusViewModel()
    override fun createViewHolder(view: View): ChallengesViewHolder {
        return ChallengesViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ChallengesViewHolder) {
        viewHolder.itemBinding.apply {
            val ctx = root.context
            setPrimaryModel(state)
            setSecondaryModel(listener)
            state.setData(data)
            // A new adapter is built on every bind and replaces the old one; the callback ignores
            // both of its arguments.
            val adapter = ChallengeAdapter(ctx, { _, _ ->
                listener.onRetry()
            })
            itemList.adapter = adapter
            val spacingDecoration = ctx.resources.getDimensionPixelSize(R.dimen.challenge_item_spacing)
            // The spacing decoration is added only once per view holder, even when it is rebound.
            if ((0 until itemList.itemDecorationCount).none { itemList.getItemDecorationAt(it) is SpacingItemDecoration }) {
                itemList.addItemDecoration(SpacingItemDecoration(spacingDecoration))
            }
            val list = data.challenges
            // A null challenge list is shown as an empty one.
            adapter.setChallenges(list ?: emptyList())
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && with(newItem as ChallengesAdapterItem) {
            data == this@ChallengesAdapterItem.data && listener == this@ChallengesAdapterItem.listener
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is ChallengesAdapterItem
    }
}
