/*
 * Feeds a list of challenges to a RecyclerView, choosing one of three holder classes per item.
 * getItemViewType maps each challengeType string to a layout resource ID, onCreateViewHolder maps
 * that ID back to a holder, and onBindViewHolder dispatches by holder class. Unknown types and
 * unknown layouts both fall back to the brand holder with a log line. setChallenges replaces the
 * whole list and the compact flag for all rows at once.
 */
package challenge.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.utils.logInfo
import com.cyvator.R
import challenge.Challenge

class ChallengeAdapter(
    private val context: Context,
    private val onJoinClick: (Challenge, Int) -> Unit,
    private val onCardClickListener: ((Challenge) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own list, filled only by setChallenges; later changes to the caller's list do
     * not reach it.
     */
    private val challenges = ArrayList<Challenge>()
    private var useCompactLayout = false

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = challenges[position]
        // The position is captured when the row is bound, so onJoinClick reports the bind-time
        // position. Home cards get onJoinClick for both their join and card clicks;
        // onCardClickListener is not passed to them.
        when (holder) {
            is BrandChallengeViewHolder -> holder.bind(item, { onJoinClick(it, position) }, onCardClickListener, useCompactLayout)
            is ChallengeViewHolder2 -> holder.bind(item, { onJoinClick(it, position) }, onCardClickListener, useCompactLayout)
            is HomeChallengeViewHolder -> holder.bind(item, { onJoinClick(it, position) }, { onJoinClick(it, position) })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_home_challenge_card -> HomeChallengeViewHolder.create(context, parent)
            R.layout.item_challenge_center_brand -> BrandChallengeViewHolder.create(context, parent)
            R.layout.item_user_challenge -> ChallengeViewHolder2.create(context, parent)
            else -> {
                logInfo("ChallengeAdapter", "Unknown challenge view layout. Default to brand challenge holder")
                BrandChallengeViewHolder.create(context, parent)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setChallenges(
        challenges: List<Challenge>,
        isCompact: Boolean = false,
    ) {
        // The compact flag is stored before notifyDataSetChanged, so every rebound row reads the
        // new value.
        this.useCompactLayout = isCompact
        this.challenges.clear()
        this.challenges.addAll(challenges)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = challenges.size

    /**
     * The layout ID doubles as the view type. home_brand and home_user share one layout and are
     * told apart inside HomeChallengeViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (challenges[position].challengeType) {
            "home_brand" -> R.layout.item_home_challenge_card
            "home_user" -> R.layout.item_home_challenge_card
            "brand" -> R.layout.item_challenge_center_brand
            "user" -> R.layout.item_user_challenge
            else -> {
                logInfo("ChallengeAdapter", "Unknown challenge type. Default to brand challenge")
                R.layout.item_challenge_center_brand
            }
        }
}
