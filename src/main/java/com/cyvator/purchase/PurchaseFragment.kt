package com.cyvator.purchase

import adapters.ItemAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.inject.AbstractFragment
import app.inject.NavigationAction
import billing.ui.BankAccountItem
import billing.ui.PaymentItem
import app.booking3.ClassCatalogRepository
import app.checkout.CheckoutIntent
import app.checkout.CheckoutPresenter
import app.checkout.CheckoutState
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PackagePlan
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.PackageDetailsResponse
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.IBackView
import com.cyvator.core.WarningDialogFragment
import com.cyvator.core.account.wrappers.PackageDto
import com.cyvator.purchase.PaymentDirections
import databinding.FragmentPurchaseBinding
import app.di2.ViewModelProviderFactory
import membership.ui.GiftCardItem
import membership.ui.PriceSectionItem
import membership.ui.PromoCodeItem
import membership.ui.TermsItem
import app.data.PreferenceStore
import app.data.WarningType
import app.purchase.MembershipAction
import app.purchase.PurchaseFragmentArgs
import app.purchase.PurchaseViewState
import com.cyvator.R
import studios.isNonRegionalPlan
import studios.isNotAuExcluded
import utils.showFragmentToast
import viewbinding.FragmentBindingDelegate

class PurchaseFragment(
    viewModelFactory: ViewModelProviderFactory<CheckoutPresenter>,
    private val brandService: ClassCatalogRepository
) : AbstractFragment<CheckoutState, CheckoutIntent>(), IBackView {

    override val viewModel: CheckoutPresenter by viewModels { viewModelFactory }
    override val binding by FragmentBindingDelegate<FragmentPurchaseBinding>(R.layout.fragment_purchase)
    private val itemAdapter = ItemAdapter()
    private val purchaseViewState = PurchaseViewState()
    /**
     * Must be assigned before a purchase confirmation is handled, or reading it throws.
     */
    lateinit var preferenceStore: PreferenceStore
    private val args by navArgs<PurchaseFragmentArgs>()

    private fun buildPriceSection(plan: PackagePlan): PriceSectionItem {
        val label = getString(R.string.purchase_tax_label)
        val cost = plan.todayTax.formatted
        return PriceSectionItem(label, cost)
    }

    private fun buildTermsItem(
        total: String,
        state: CheckoutState,
        pkg: Package,
        packageDetail: PackageDetailsResponse
    ): TermsItem {
        val cta = getString(R.string.purchase_terms_cta)
        return TermsItem(
            cta = cta,
            total = total,
            hasAcceptedTerms = state.acceptedTerms,
            isContract = pkg.contract,
            onAcceptTermsChecked = ::onAcceptTermsChecked,
            onOpenTerms = {
                try {
                    // The contract URL opens in an external app; if no app handles it, an error
                    // dialog is shown.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(packageDetail.packageDetail.contractUrl)))
                } catch (e: ActivityNotFoundException) {
                    CommonAlertDialogFragment.newInstance(
                        getString(R.string.error_title),
                        getString(R.string.open_link_error),
                        true,
                        parentFragmentManager
                    )
                }
            }
        )
    }

    private fun onAcceptTermsChecked(checked: Boolean) {
        sendEvent(CheckoutIntent.AcceptTerms(checked))
    }

    private fun onPaymentScreenDirection(detail: PackageDto) {
        // Both payment routes pass the same source label and package title and subtitle from this
        // screen's arguments.
        val direction = PaymentDirections.toAddBank("Payment Screen", detail, args.packageTitle, args.packageSubtitle, true)
        findNavController().navigate(direction)
    }

    private fun onAddCreditPaymentMethod(detail: PackageDto) {
        val direction = PaymentDirections.toAddPayment("Payment Screen", detail, args.packageTitle, args.packageSubtitle, true)
        findNavController().navigate(direction)
    }

    private fun showCovidWaiverIfNeeded(studio: Studio) {
        // Nothing is shown when the studio hides warnings or has no warning text.
        if (studio.hideWarning) return
        val warning = studio.warning ?: return
        // The warning shows at most once per studio for purchases, because it is marked seen right
        // after it is shown.
        val show = !preferenceStore.hasSeenAction(studio.id, WarningType.PURCHASE)
        if (show) {
            WarningDialogFragment.newInstance(warning, parentFragmentManager)
            preferenceStore.markActionSeen(studio.id, WarningType.PURCHASE)
        }
    }

    private fun renderState(state: CheckoutState) {
        val items = mutableListOf<Any>()
        val packageDetail = state.packageDetails
        if (packageDetail != null) {
            // Free packages skip payment, promo code and gift card rows entirely, but still get
            // the subtotal, tax, fee and terms rows below.
            if (!packageDetail.packageDetail.free) {
                // With no payment source, both add rows can appear, with the bank row first and
                // only for non-regional plans.
                if (state.paymentSource == null) {
                    if (brandService.brand.isNonRegionalPlan) {
                        items.add(
                            BankAccountItem(
                                paymentSource = null,
                                onAddPaymentSource = ::onBankingInfoCtaClicked
                            )
                        )
                    }
                    items.add(
                        PaymentItem(
                            paymentSource = null,
                            onAddPaymentSource = ::onPaymentInfoCtaClicked
                        )
                    )
                } else {
                    // An "ach" source is shown only as a bank row, and only for non-regional
                    // plans; any other type is shown as a card row.
                    if (state.paymentSource?.type == "ach")  {
                        if (brandService.brand.isNonRegionalPlan) {
                            items.add(
                                BankAccountItem(
                                    paymentSource = state.paymentSource,
                                    onAddPaymentSource = ::onBankingInfoCtaClicked
                                )
                            )
                        }
                    } else {
                        items.add(
                            PaymentItem(
                                paymentSource = state.paymentSource,
                                onAddPaymentSource = ::onPaymentInfoCtaClicked
                            )
                        )
                    }
                }

                items.add(
                    PromoCodeItem(
                        promoCode = state.promoCode,
                        onApplyPromoCode = { (code, action) ->
                            if (action == MembershipAction.REMOVE || !code.isBlank()) {
                                sendEvent(CheckoutIntent.ApplyPromoCode(code))
                            }
                        }
                    )
                )

                if (state.isGiftCardEnabled) {
                    items.add(
                        GiftCardItem(
                            state.giftCard,
                            onApplyGiftCard = { (code, action) ->
                                when {
                                    action == MembershipAction.REMOVE -> sendEvent(
                                        CheckoutIntent.Dismiss
                                    )
                                    !code.isBlank() -> sendEvent(CheckoutIntent.ApplyGiftCard(code))
                                }
                            }
                        )
                    )
                }
            }

            val packageDetailItem = packageDetail.packageDetail
            val plan = packageDetail.plan
            purchaseViewState.selected = packageDetailItem.contract
            items.add(PriceSectionItem(getString(R.string.purchase_subtotal_label), plan.todaySubtotal.formatted))
            // Discount shown is the list price total minus today's subtotal, e.g. 120 − 100 gives
            // a "-$20" line; zero or a negative difference adds no line.
            val offerPrice = packageDetailItem.price.total - plan.todaySubtotal.total
            if (offerPrice > 0) {
                items.add(PriceSectionItem(getString(R.string.purchase_discount_label), "-$$offerPrice"))
            }

            // Only fees due today are considered, and only the first of them is listed; any
            // further due-today fees are not shown.
            val fees = plan.fees.filter { it.isDueToday }
            val paymentFee = fees.firstOrNull()
            val giftCardBalanceValue = state.giftCardDetails?.giftCard?.balance?.toDouble()
            // The gift card line and the reduced total appear only when the card is applied and
            // its balance parses; otherwise the unreduced formatted total goes to the terms item.
            if (state.giftCard.applied && giftCardBalanceValue != null) {
                items.add(PriceSectionItem(getString(R.string.purchase_gift_card_label), "-$${state.giftCardDetails?.giftCard?.balance}"))
                // The formatted total starts with the currency symbol, which is dropped before subtracting the balance
                val total = (plan.todayTotal.formatted.substring(1).toDouble() - giftCardBalanceValue).toFloat()
                if (brandService.brand.isNotAuExcluded) {
                    items.add(buildPriceSection(plan))
                }
                if (paymentFee != null) {
                    items.add(PriceSectionItem(paymentFee.name ?: "", paymentFee.amount.formatted))
                }
                items.add(buildTermsItem("$$total", state, packageDetailItem, packageDetail))
            } else {
                if (brandService.brand.isNotAuExcluded) {
                    items.add(buildPriceSection(plan))
                }
                if (paymentFee != null) {
                    items.add(PriceSectionItem(paymentFee.name ?: "", paymentFee.amount.formatted))
                }
                items.add(buildTermsItem(plan.todayTotal.formatted, state, packageDetailItem, packageDetail))
            }
        }
        // The whole list is rebuilt and replaced on each render, so every row reflects the latest
        // state; with no package details yet, the list is emptied.
        itemAdapter.setItems(items, true)
    }

    private fun onPaymentInfoCtaClicked() {
        sendEvent(CheckoutIntent.CancelPurchase)
    }

    private fun onBankingInfoCtaClicked() {
        sendEvent(CheckoutIntent.ConfirmPurchase)
    }

    override fun onViewStateUpdate(state: CheckoutState) {
        binding.account = state.email
        purchaseViewState.checked = state.isProcessing
        purchaseViewState.expanded = state.acceptedTerms
        // Order matters: loading is checked before error, and only the final branch renders rows,
        // so a loading or error state leaves the list as last rendered.
        when {
            state.loading -> {
                purchaseViewState.busy = false
                purchaseViewState.enabled = true
            }
            state.error != null -> {
                purchaseViewState.enabled = false
                purchaseViewState.busy = true
                state.error?.let { showFragmentToast(it) }
            }
            else -> {
                purchaseViewState.enabled = false
                purchaseViewState.busy = false
                // The remaining view flags come only from a settled state with no error: a payment
                // source present, or a package marked free.
                purchaseViewState.removable = state.paymentSource != null
                purchaseViewState.showing = state.packageDetails?.packageDetail?.free == true
                renderState(state)
            }
        }
    }

    override fun onShowExpiryError() {
        val expiredErrorMessage = getString(R.string.card_expired_error)
        sendEvent(CheckoutIntent.ShowExpiryCardError(expiredErrorMessage))
    }

    override fun refresh() {
        sendEvent(CheckoutIntent.RetryLoad)
    }

    override fun onViewInflated() {
        purchaseViewState.title = args.packageTitle
        purchaseViewState.subtitle = args.packageSubtitle
        binding.listener = this@PurchaseFragment
        binding.itemInfo = purchaseViewState
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = itemAdapter
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        // The package is requested only after the list and bindings are wired, so the first state
        // update has an adapter to fill.
        sendEvent(CheckoutIntent.FetchPackage(args.packageId))
    }

    override fun getInflatedView(): View = binding.contentView

    override fun getLogTag(): String = "PurchaseFragment"

    /**
     * Navigate carries a Studio and Navigate2 a PackageDto; the casts throw if another type
     * arrives. Unknown screen names fall back to the base handler.
     */
    override fun onNavigationAction2(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                (action.data as Studio).apply(::showCardNotes)
            }

            is NavigationAction.Navigate2 -> when(action.screenName){
                "add_credit_payment_method" -> (action.data as PackageDto).apply(::onAddCreditPaymentMethod)
                "add_bank_payment_method" -> (action.data as PackageDto).apply(::onPaymentScreenDirection)
                else -> super.onNavigationAction2(action)
            }

            else -> super.onNavigationAction2(action)
        }
    }

    private fun showCardNotes(studio: Studio) {
        val title = getString(R.string.purchase_confirmation_title)
        val message = getString(R.string.purchase_confirmation_message)
        val buttonText = getString(R.string.purchase_confirmation_button)
        ConfirmationDialogFragment.newInstance(title, message, buttonText, parentFragmentManager).apply {
            // After confirmation, any pending studio warning is shown before the screen pops back.
            onConfirmListener = {
                showCovidWaiverIfNeeded(studio)
                this@PurchaseFragment.findNavController().popBackStack()
            }
        }
    }

}
