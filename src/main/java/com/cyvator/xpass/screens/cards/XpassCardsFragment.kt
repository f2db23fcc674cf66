/*
 * Shows the card screen: it binds HudCardBinding to the layout, takes a CardsViewModel from the
 * injected factory, and links the view model's LiveData to the views. initViews installs the
 * back-button listener and every observer before it calls loadCards. Each card update or load
 * failure sets the action button's label and its click target. A present card calls emitThird, and
 * a missing card or a failure calls emitFirst. The add, replace and back events open the add_card
 * screen or close this fragment through DialogNavigator.
 */
package com.cyvator.xpass.screens.cards

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.cards.CardsViewModel
import app.di2.ViewModelProviderFactory
import app.res.LayoutIds
import com.cyvator.R
import app.res.ResourceIds
import app.ui.base.DebouncedClickListener
import app.ui.binding.HudCardBinding
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassCardModel
import kotlinx.coroutines.MainScope
import java.util.Locale

class XpassCardsFragment(viewModelFactory: ViewModelProviderFactory<CardsViewModel>) :
    BaseFragment(LayoutIds.xpass_fragment_cards) {

    /**
     * FragmentSupplier returns this fragment as the owner, so the view model is scoped to the
     * fragment and not to its activity.
     */
    private val viewModel: CardsViewModel by viewModels(
        ownerProducer = FragmentSupplier(this),
        factoryProducer = ViewModelFactorySupplier(viewModelFactory)
    )

    private val viewBinding: HudCardBinding by viewBinding(CardsBindingFactory)

    override fun initViews() {
        viewBinding.backButton.apply {
            // Clicks are debounced on the view's lifecycle scope, or on a main scope when there is none
            setOnClickListener(
                DebouncedClickListener(500L, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { _ ->
                    viewModel.emitSecond()
                }
            )
        }

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // and the next initViews adds them again.
        viewModel.dateLiveData.observe(viewLifecycleOwner, showEmail)
        viewModel.cardLiveData.observe(viewLifecycleOwner, updateCard)
        viewModel.errorEvent.observe(viewLifecycleOwner, handleLoadViewFailure)
        viewModel.firstEvent.observe(viewLifecycleOwner, handleTapAdd)
        viewModel.secondEvent.observe(viewLifecycleOwner, handleTapBack)
        viewModel.thirdEvent.observe(viewLifecycleOwner, handleTapReplace)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, setLoading)
        viewModel.loadCards()
    }

    /**
     * The back button calls emitSecond, but this method calls emitSecondAgain.
     */
    fun onViewGone() {
        viewModel.emitSecondAgain()
    }

    private val showEmail = Observer<String> { email ->
        viewBinding.detailLabel.text = email
    }

    /**
     * A null card hides cardView and shows the hint; a non-null card hides the hint and fills in
     * the card details.
     */
    private val updateCard = Observer<XpassCardModel?> { data ->
        viewBinding.cardView.isVisible = data != null
        // This check reads back the visibility set just above, so it is true only when data is
        // non-null, and the !! below cannot fail.
        if (viewBinding.cardView.isVisible) {
            bindCardDetails(data!!)
            viewBinding.hintLabel.isVisible = false
            viewBinding.actionButton.apply {
                text = context.getString(R.string.xcard_text_add_new_card)
                // setOnClickListener replaces the earlier listener, so only the listener for the
                // latest state fires.
                setOnClickListener(
                    DebouncedClickListener(500L, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { _ ->
                        viewModel.emitThird()
                    }
                )
            }
        } else {
            viewBinding.hintLabel.isVisible = true
            viewBinding.actionButton.apply {
                text = context.getString(R.string.xcard_text_try_again)
                setOnClickListener(
                    DebouncedClickListener(500L, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { _ ->
                        viewModel.emitFirst()
                    }
                )
            }
        }
    }

    private val setLoading = Observer<Boolean> { value ->
        if (value) {
            viewBinding.hudView.show()
        } else {
            viewBinding.hudView.hide()
        }
    }

    /**
     * The failure path sets the button to retry but leaves hintLabel as it is.
     */
    private val handleLoadViewFailure = Observer<Void> { _ ->
        CrashLog.logMessage("handleLoadViewFailure")
        viewBinding.actionButton.apply {
            text = context.getString(R.string.xcard_text_try_again)
            setOnClickListener(
                DebouncedClickListener(500L, findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) { _ ->
                    viewModel.emitFirst()
                }
            )
        }
        // INVISIBLE keeps the card's layout space, while a null card in updateCard collapses it
        // through isVisible.
        viewBinding.cardView.visibility = View.INVISIBLE
        // The primary action dismisses only the dialog through DialogRouter, and the secondary
        // action closes this whole fragment.
        DialogNavigator.instance.show(this, ResourceIds.alert_dialog, XpassAlertModel.createError("Could not load cards").apply {
            setPrimary(R.string.xcard_text_got_it_thanks) {
                DialogRouter.default.dismissConfirm()
            }
            setSecondary(R.string.xcard_text_back) {
                // A qualified this is needed here because inside apply a bare this is the alert
                // model.
                DialogNavigator.instance.close(this@XpassCardsFragment)
            }
        })
    }

    private val handleTapAdd = Observer<Void> { _ ->
        CrashLog.logMessage("handleTapAdd")
        // The add event and the replace event both open the same add_card screen.
        DialogNavigator.instance.show(this, ResourceIds.add_card)
    }

    private val handleTapBack = Observer<Void> { _ ->
        CrashLog.logMessage("handleTapBack")
        DialogNavigator.instance.close(this)
    }

    private val handleTapReplace = Observer<Void> { _ ->
        CrashLog.logMessage("handleTapReplace")
        DialogNavigator.instance.show(this, ResourceIds.add_card)
    }

    private fun bindCardDetails(detail: XpassCardModel) {
        // capitalize changes only the first character, so "ab12" becomes "Ab12".
        viewBinding.footerLabel.text =
            getString(R.string.xcard_text_last_four_value, detail.lastDigits.capitalize(Locale.US))
        viewBinding.statusLabel.text =
            getString(R.string.xcard_text_expiration_value, detail.expiration)
        // viewModel.detail is read once when a card is bound and is not observed, so later changes
        // to it do not reach valueLabel.
        val cardsDetail = viewModel.detail
        if (cardsDetail != null) {
            // When detail or its card is null, setTextValue is skipped and valueLabel keeps
            // whatever text it already had.
            cardsDetail.card?.apply {
                viewBinding.valueLabel.setTextValue(
                    "${cardsDetail.identifier}   ${toDisplayString(requireContext())}"
                )
            }
        }
        // valueLabel is hidden whenever its text is null or empty.
        viewBinding.valueLabel.isVisible = !viewBinding.valueLabel.text.isNullOrEmpty()
    }

    /**
     * Used by the viewBinding delegate to turn the fragment's root view into HudCardBinding.
     */
    private object CardsBindingFactory : (View) -> HudCardBinding {
        override fun invoke(view: View): HudCardBinding = HudCardBinding.bind(view)
    }

    private class FragmentSupplier(private val fragment: Fragment) :
        () -> Fragment {
        override fun invoke(): Fragment = fragment
    }

    private class ViewModelFactorySupplier(private val factory: ViewModelProviderFactory<CardsViewModel>) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = factory
    }
}
