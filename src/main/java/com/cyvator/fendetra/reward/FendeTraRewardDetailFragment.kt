/*
 * Shows a reward's details and lets the user redeem items from it, driven by a
 * RedeemScreenViewModel through events and state. When the view is inflated, the header is filled
 * from the navigation arguments, the item list is set up and an InitEvent is sent; each
 * RedeemScreenState that follows is rendered into the list and the header. The view model asks for
 * screen changes through Navigate actions, which open pop-ups built by DisplayFactory, show a
 * message, or return to the previous screen with a result. Redeeming runs as a loop: a
 * VIEW_CONFIRM_REDEEM action opens ConfirmRedeemDialog, the dialog's fragment result reaches the
 * listener set in onCreate, and that listener sends RedeemItemAgreed with the same index.
 */
package com.cyvator.fendetra.reward

import adapter.ItemAdapter
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.ui.adapter.BindingItem
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import com.cyvator.fendetra.milestone.PointsMilestone
import app.ui.binding.DetailFragmentBinding as FragmentFendetraRewardDetailBinding
import detail.DismissListener
import detail.RedeemHeader
import app.rewards5.RewardDetailArgs
import app.insets.addItemDecorationOnce
import app.insets.disableChangeAnimations
import rewards.detail.RewardDetailBodyDelegate as RedeemHeaderItem
import rewards.detail.RewardDetailHeaderDelegate as RedeemItemEntry
import redeem.RedeemEvent
import redeem.RedeemModule
import redeem.RedeemScreenState
import redeem.RedeemScreenViewModel
import web.LocationObserver
import decorations.SpacingItemDecoration
import app.extensions.loadImageUrl
import util.parseHtml
import viewbinding.FragmentBindingDelegate
import app.di2.ViewModelProviderFactory

/**
 * [Fragment] that displays information for the reward.
 */
internal class FendeTraRewardDetailFragment(
    viewModelFactory: ViewModelProviderFactory<RedeemScreenViewModel>
) : AbstractFragment<RedeemScreenState, RedeemEvent>(), DismissListener {

    override val logTag = "FendeTraRewardDetailFragment"

    /**
     * Dismissal is only reported as an event; the view model decides what follows.
     */
    override fun onDismissClick() {
        sendEvent(RedeemEvent.Dismissed)
    }

    override fun onSecondaryClick() {}

    override val viewModel: RedeemScreenViewModel by viewModels(factoryProducer = {
        viewModelFactory
    })

    override val binding: FragmentFendetraRewardDetailBinding by
        FragmentBindingDelegate<FragmentFendetraRewardDetailBinding>(R.layout.fragment_fendetra_reward_detail)

    private val rewardArgs by navArgs<RewardDetailArgs>()

    private val header = RedeemHeader()

    /**
     * Attached to the context and the lifecycle in onViewInflated, and used to show the xpass
     * message.
     */
    private val messageHelper = LocationObserver(false)

    private val rewardAdapter = ItemAdapter().apply {
        // Moves the item list back to its first position when the adapter reports new items.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.itemList.scrollToPosition(0)
            }
        })
    }

    /**
     * Render the state of the [RedeemScreenViewModel] and
     * update the UI accordingly.
     *
     * @param state a [RedeemScreenState] to be rendered.
     */
    private fun renderState(state: RedeemScreenState) {
        binding.logoImage.isVisible = state.showLockIcon

        val adapterItems = mutableListOf<BindingItem<*>>()
        // Modules are shown in id order whatever order the state lists them in; for ids 3 and 1,
        // the module with id 1 comes first. Module types other than header and redeem item add no
        // row.
        val sortedModules = state.modules.sortedBy { it.id }
        for (module in sortedModules) {
            when (module) {
                is RedeemModule.HeaderModule -> adapterItems += RedeemHeaderItem(module)
                is RedeemModule.RedeemItemModule -> adapterItems += RedeemItemEntry(module) {
                    // Only guest pass and retail discount rewards forward the tap to the view
                    // model; a null reward or any other type ignores it.
                    when (module.reward?.rewardType) {
                        UserRewardType.GUEST_PASS, UserRewardType.RETAIL_DISCOUNT -> {
                            sendEvent(RedeemEvent.RedeemItemTapped(it))
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
                else -> {}
            }
        }
        rewardAdapter.setItems(adapterItems, true)

        // The call-to-action text is parsed as HTML only when present; a null value is passed
        // through as null.
        header.setRedeemCta(state.redeemCta?.let(::parseHtml))
        header.setShowRedeem(state.showRedeem)
        header.setDisableRedeem(state.disableRedeem)
    }

    private fun returnWithShownPoints() {
        // The result is set before navigating up so the previous screen can read SHOW_POINTS as
        // true under REWARD_DETAIL_RESULT.
        setFragmentResult(REWARD_DETAIL_RESULT, bundleOf(SHOW_POINTS to true))
        findNavController().navigateUp()
    }

    private fun showXpassMessage() {
        val message = getString(R.string.xpass_app_message)
        messageHelper.showMessage(message)
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                VIEW_XPASS_APP -> showXpassMessage()
                // action.data must be a Map with every key present and of the cast type; a missing
                // key or wrong type makes the cast throw.
                VIEW_REFER_FRIEND_POPUP -> (action.data as Map<*, *>).let { data ->
                    val reward = data["reward"] as UserReward
                    val index = data["index"] as Int
                    val brandName = data["brandName"] as String
                    val studioName = data["studioName"] as String
                    showDisplay(DisplayFactory.referFriend(reward, index, brandName, studioName))
                }
                VIEW_RETAILER_POPUP -> (action.data as Map<*, *>).let { data ->
                    val title = data["title"] as String
                    val name = data["name"] as String
                    val expiration = data["expiration"] as String
                    // The safe cast passes null to fromValue when the value is missing or is not a
                    // String.
                    val mustHaveUserTierMembership =
                        PointsMilestone.fromValue(data["mustHaveUserTierMembership"] as? String)
                    // The member line is formatted from a string resource with the name as its
                    // argument.
                    val member = getString(R.string.retail_discount_member, name)
                    showDisplay(DisplayFactory.retailDiscount(title, member, expiration, mustHaveUserTierMembership))
                }
                VIEW_EARN_REWARDS -> returnWithShownPoints()
                VIEW_CONFIRM_REDEEM -> (action.data as Map<*, *>).let { data ->
                    val index = data["index"] as Int
                    // This index goes to ConfirmRedeemDialog, which hands it back through its
                    // fragment result.
                    showDisplay(DisplayFactory.confirmRedeem(index))
                }
                else -> {
                    // do nothing, fragment does not respond to any other message.
                }
            }
            else -> {
                // Actions other than Navigate are left to the base class.
                return super.onNavigationAction(action)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so it exists when the dialog's result arrives.
        // getInt gives 0 if the index key is absent.
        setFragmentResultListener(ConfirmRedeemDialog.CONFIRM_REDEEM_KEY) { _, data ->
            val index = data.getInt(ConfirmRedeemDialog.REDEEM_INDEX)
            sendEvent(RedeemEvent.RedeemItemAgreed(index))
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()

        val reward = rewardArgs.reward
        header.setTitle(reward.title)
        header.setDescription(reward.description)

        binding.apply {
            header.setup(appBar.context)

            setContentModel(this@FendeTraRewardDetailFragment)
            setHeaderModel(header)
            toolbarInclude.setModel(this@FendeTraRewardDetailFragment)
            reward.imageUrl?.let {
                backgroundImage.loadImageUrl(it)
            }
            itemList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = rewardAdapter
                // The spacing dimension is converted to whole pixels, dropping any fraction.
                addItemDecorationOnce(SpacingItemDecoration(resources.getDimension(R.dimen.reward_item_spacing).toInt()))
                disableChangeAnimations()
            }
        }

        // The init event is sent only after the list and header are bound, so the first state has
        // a ready view to render into.
        sendEvent(RedeemEvent.InitEvent(rewardArgs.reward, rewardArgs.isActivity))

        messageHelper.attach(requireContext())
        attachLifecycleObserver(messageHelper)
    }

    /**
     * Each state update rebuilds all list items and resets every header field.
     */
    override fun onViewStateUpdate(viewState: RedeemScreenState) {
        super.onViewStateUpdate(viewState)
        renderState(viewState)
    }

    companion object {
        const val REWARD_DETAIL_RESULT = "REWARD_DETAIL_RESULT"
        const val SHOW_POINTS = "SHOW_POINTS"
        const val VIEW_XPASS_APP = "VIEW_XPASS_APP"
        const val VIEW_REFER_FRIEND_POPUP = "VIEW_REFER_FRIEND_POPUP"
        const val VIEW_RETAILER_POPUP = "VIEW_RETAILER_POPUP"
        const val VIEW_EARN_REWARDS = "VIEW_EARN_REWARDS"
        const val VIEW_CONFIRM_REDEEM = "VIEW_CONFIRM_REDEEM"
    }
}
