/*
 * Shows a studio's purchases, offers, memberships, packages and single classes as one flat list of
 * binding rows, built from the state that PackagesViewModel pushes to onViewStateUpdate. Row
 * clicks and retries become PackagesEffect events sent to the view model. Screen changes come back
 * as NavigationAction.Navigate values keyed by a screen-name string and are dispatched in
 * onNavigationAction. onViewInflated must run first: it fills the lateinit args that onRetry
 * reads, attaches the adapter to the recycler and sends the initial LoadPackages event.
 */
package com.cyvator.purchase

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import app.res.NavDestinations
import com.cyvator.R
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.PostBookingDialog
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import app.purchases.OfferDto
import app.ui.binding.ListScreenBinding6
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.checkout.PackagesEffect
import app.checkout.PackagesState
import app.checkout.PackagesViewModel
import app.di2.ViewModelProviderFactory
import app.data.PreferenceStore
import app.media.ValidationMessage
import app.insets.getColorCompat
import app.res.ColorIds
import app.purchase.formatPrice
import app.purchase.purchasePrice
import membership.ui.CreditItem
import membership.ui.PackageItem
import membership.ui.PurchaseItem
import membership.ui.TitleSectionItem
import listitem.CallActionItem
import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import booking.ui.toSummary
import navigation.BookingNavigationDirections
import studios.Brand
import web.LocationObserver
import viewbinding.FragmentBindingDelegate
import javax.inject.Inject

/**
 * Lists the studio's purchases, offers, memberships, packages and single classes.
 *
 * [onViewStateUpdate] renders loading, error, the booking summary or the item list; purchase clicks
 * are relayed through [onBuyPackageClick], [onViewMembershipClick] and [onViewMembershipPortal];
 * call, website, spot-selection and other navigation actions are handled in [onNavigationAction].
 */
class PackagesFragment @Inject constructor(
    viewModelFactory: ViewModelProviderFactory<PackagesViewModel>,
    private val preferenceStore: PreferenceStore
) : AbstractFragment<PackagesState, PackagesEffect>(), AppBaseCallbacks {

  /**
   * Created lazily through the injected factory and scoped to this fragment, so the same view
   * model receives every event the fragment sends.
   */
  override val viewModel: PackagesViewModel by viewModels { viewModelFactory }
  override val binding: ListScreenBinding6 by FragmentBindingDelegate(R.layout.fragment_packages)

  /**
   * Assigned in onViewInflated; reading it earlier, for example from onRetry, throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var args: PackagesFragmentArgs

  /**
   * One adapter lives for the whole fragment; every rebuild replaces its items instead of creating
   * a new adapter.
   */
  private val adapter = ItemAdapter()
  /**
   * Attached to the context and the lifecycle in onViewInflated, and used by openWebsite to open
   * URLs.
   */
  private val trackingHelper = LocationObserver(false)

  private fun showBookingSummary(booking: Booking) {
    val summary = booking.toSummary()
    PostBookingDialog.newInstance(summary, parentFragmentManager)
  }

  /**
   * Builds a long snackbar with the recall message and the phone number as its action text;
   * tapping the action opens the dialer with that number.
   */
  private fun showCallSnackbar(phone: String) {
    val view = inflatedView
    val callMessage = ValidationMessage.Res(R.string.recall)
    val backgroundColor = view.context.getColorCompat(ColorIds.snackbarBackground)
    val textColor = view.context.getColorCompat(ColorIds.snackbarForeground)
    val actionColor = view.context.getColorCompat(ColorIds.snackbarForeground)
    val snackbar = Snackbar.make(view, callMessage.resolve(view.resources), Snackbar.LENGTH_LONG)
    val snackbarView = snackbar.view
    // Material's own text and action views are looked up by id so their colors can be set; the
    // action reuses the foreground color of the message.
    val messageView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    val actionView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
    messageView.setTextColor(textColor)
    snackbarView.setBackgroundColor(backgroundColor)
    actionView.setTextColor(actionColor)
    messageView.layoutParams = messageView.layoutParams as ViewGroup.MarginLayoutParams
    // Removes the line limit so a long recall message wraps in full instead of being cut off.
    messageView.maxLines = Int.MAX_VALUE
    snackbar.apply {
      setAction(phone) { dialNumber(phone) }
      show()
    }
  }

  private fun dialNumber(phone: String) {
    // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs no
    // call permission.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phone")
    startActivity(intent)
  }

  private fun openWebsite(key: String) {
    // The brand comes from a fixed key, so every website link resolves against that one brand;
    // only the page key from the navigation data changes.
    val url = Brand.fromKey("purebarre").websiteUrl(key)
    trackingHelper.open(url)
  }

  private fun openMembershipScreen(purchase: Purchase) {
    val navController = findNavController()
    // The membership screen receives the package name and the purchase price already resolved to a
    // display string.
    val action = MembershipDirections.toMembershipDetails(
        purchase.purchasedPackage.name,
        purchase.purchasePrice().resolveString(resources)
    )
    navController.navigate(action)
  }

  /**
   * Sections are added in a fixed order: purchased, offers, memberships, packages, single classes.
   * Each header is added only when its section has rows, so a state with two offers and nothing
   * else gives three rows: one header and two packages.
   */
  private fun buildItemList(state: PackagesState) {
    val buyPackageAction = this::onBuyPackageClick
    val membershipClick = this::onViewMembershipClick
    val membershipPortal = this::onViewMembershipPortal

    val list = ArrayList<BindingItem<*>>()

    // The purchased header also appears when floatingCredits is non-zero, but the credit row needs
    // a positive value. With no purchases and floatingCredits = -1, the header is added with no
    // rows under it.
    if (state.purchases.isNotEmpty() || state.floatingCredits != 0) {
      list.add(
          TitleSectionItem(
              title = getString(R.string.membership_details_title_purchased),
          )
      )
      list.addAll(state.purchases.map { PurchaseItem(it, membershipClick, membershipPortal) })
      if (state.floatingCredits > 0) {
        list.add(CreditItem(state.floatingCredits))
      }
    }

    if (state.offers.isNotEmpty()) {
      list.add(
          TitleSectionItem(
              title = getString(R.string.membership_details_title_offers),
              subtitle = getString(R.string.membership_details_subtitle_offers)
          )
      )
      list.addAll(
          state.offers.map { offer: OfferDto ->
            PackageItem(
                offer.packageInfo,
                billingCycle = offer,
                purchased = !offer.canBuy,
                buyVisible = state.isPurchaseVisible,
                onBuyClick = buyPackageAction
            )
          }
      )
    }

    if (state.memberships.isNotEmpty()) {
      list.add(
          TitleSectionItem(
              title = getString(R.string.membership_details_title_memberships),
              subtitle = getString(R.string.membership_details_subtitle_memberships)
          )
      )
      list.addAll(
          state.memberships.map { `package` ->
            PackageItem(
                `package`,
                purchased = !state.canBuyMembership,
                buyVisible = state.isPurchaseVisible,
                onBuyClick = buyPackageAction
            )
          }
      )
    }

    if (state.packages.isNotEmpty()) {
      list.add(
          TitleSectionItem(
              title = getString(R.string.membership_details_title_packages),
              subtitle = getString(R.string.membership_details_subtitle_packages)
          )
      )
      list.addAll(
          state.packages.map { PackageItem(it, buyVisible = state.isPurchaseVisible, onBuyClick = buyPackageAction) }
      )
    }

    if (state.singleSessions.isNotEmpty()) {
      list.add(
          TitleSectionItem(
              title = getString(R.string.single_class_title),
              subtitle = getString(R.string.single_class_subtitle)
          )
      )
      list.addAll(
          state.singleSessions.map { PackageItem(it, buyVisible = state.isPurchaseVisible, onBuyClick = buyPackageAction) }
      )
    }

    // Checked only after every section has been tried, so the contact row appears only when all
    // five sections are empty; presale studios get their own description.
    if (list.isEmpty()) {
      val descRes = if (state.isPresaleStudio) {
        R.string.store_presale_desc
      } else {
        R.string.no_purchase_desc
      }

      list.add(
          CallActionItem(
              title = getString(R.string.no_purchase_title),
              subtitle = getString(descRes),
              callAction = this::onCallActionClick
          )
      )
    }

    adapter.setItems(list, true)
  }

  private fun openPackageDetails(pkg: Package) {
    // A click that arrives while the fragment is paused or detached is dropped rather than
    // navigating.
    if (isAdded && isResumed) {
      val navController = findNavController()
      val action = PurchaseScreenDirections.toPurchaseScreen(
          pkg.id, pkg.name, pkg.formatPrice().resolveString(resources)
      )
      navController.navigate(action)
    }
  }

  private fun onBuyPackageClick(pkg: Package, offer: OfferDto?, isA2APackage: Boolean) {
    // The flag is inverted before it is sent: isA2APackage = true sends false.
    sendEvent(PackagesEffect.BuyPackage(pkg, offer, !isA2APackage))
  }

  private fun onCallActionClick(view: View) {
    // The dial URI is formed from the view model's studioId, placed after the tel: scheme.
    val uri = String.format("tel:%s", viewModel.studioId)
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse(uri)
    startActivity(intent)
  }

  private fun onViewMembershipClick(purchase: Purchase) {
    sendEvent(PackagesEffect.MembershipPurchase(purchase))
  }

  private fun onViewMembershipPortal() {
    // Opening the membership portal is sent to the view model as a Dismiss effect.
    sendEvent(PackagesEffect.Dismiss)
  }

  /**
   * Branch order sets priority: loading wins over error, error over after-booked, and after-booked
   * over the normal list. The header text is refreshed on every state.
   */
  override fun onViewStateUpdate(state: PackagesState) {
    binding.setSubtitle("@ ${state.studioName}")
    binding.setTitle(state.email)
    if (state.isLoading) {
      binding.setVisible(false)
      binding.setEnabled(true)
    } else if (state.error != null) {
      binding.setEnabled(false)
      binding.setVisible(true)
    } else if (state.isAfterBooked) {
      // With isAfterBooked set and booking null, nothing is rebuilt and the binding flags keep
      // their previous values.
      state.booking?.let {
        showBookingSummary(it)
        buildItemList(state)
      }
    } else {
      binding.setEnabled(false)
      binding.setVisible(false)
      buildItemList(state)
    }
  }

  override fun onRetry() {
    // Reload resends only the schedule entry and duration ids; the studio, the waitlist flag and
    // the after-booking action are not sent again.
    val scheduleEntryId = args.packagesParams?.scheduleEntryId
    val durationId = args.packagesParams?.durationId
    sendEvent(PackagesEffect.Reload(scheduleEntryId, durationId))
  }

  /**
   * The coordinator is the anchor view for the call snackbar.
   */
  override val inflatedView: View
    get() = binding.coordinator

  override fun onNavigationAction(action: NavigationAction) {
    // Each Navigate payload is cast to the type its screen name expects; a mismatched payload
    // throws ClassCastException. Unknown names and other action types fall through to the base
    // class.
    when {
      action is NavigationAction.Navigate -> {
        when (action.screenName) {
          "spot_select" -> {
            val data = action.data as SpotSelectionDto
            navigateTo(PurchaseScreenDirections.toSpotSelection(data))
          }
          "membership" -> {
            val data = action.data as Purchase
            openMembershipScreen(data)
          }
          "mobile_referral" -> navigateTo(PurchaseScreenDirections.toPurchaseHelp())
          "web" -> {
            val data = action.data as String
            openWebsite(data)
          }
          "auth" -> {
            val data = action.data as NavigationParams
            navigateTo(BookingNavigationDirections.findNewStudio(data))
          }
          "call" -> {
            val data = action.data as String
            showCallSnackbar(data)
          }
          "studio_switch" -> {
            val data = action.data as StudioSwitchDto
            navigateTo(BookingNavigationDirections.displayStudioSwitch(data))
          }
          "purchase" -> {
            val data = action.data as Package
            openPackageDetails(data)
          }
          else -> {
            super.onNavigationAction(action)
          }
        }
      }
      else -> {
        super.onNavigationAction(action)
      }
    }
  }

  override fun onViewInflated() {
    // The helper gets the context first and is then registered for lifecycle callbacks.
    trackingHelper.attach(requireContext())
    attachLifecycleObserver(trackingHelper)

    args = PackagesFragmentArgs.fromBundle(requireArguments())
    binding.setItem(this)
    // The initial loading flag is true only when the params carry a schedule entry or a duration;
    // missing params give false.
    binding.setLoading(args.packagesParams?.hasScheduleOrDuration() ?: false)

    val recyclerView = binding.recycler
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter

    val studioDto = args.packagesParams?.studio
    val scheduleEntryId = args.packagesParams?.scheduleEntryId
    val durationId = args.packagesParams?.durationId
    val isWaitlist = args.packagesParams?.waitlist
    val action = args.onAfterBookingAction
    // Missing packagesParams makes every value here null, so the first load is sent with only the
    // after-booking action.
    sendEvent(PackagesEffect.LoadPackages(studioDto, scheduleEntryId, durationId, isWaitlist, action))
  }

  override val logTag: String = "PackagesFragment"
}
