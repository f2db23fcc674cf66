/*
 * Shows a promo offer screen and forwards the user's taps to XpassOfferPromoViewModel. initViews
 * reads an XpassPlansListModel from the dialog arguments, subscribes observers to the view model's
 * streams, then posts that model back to the view model. The resulting promo model fills the
 * labels and the redeem button. The other streams open purchase, package or error dialogs, close
 * this dialog, show or hide a login button, or open a login page through urlLauncher.
 */
package com.cyvator.xpass.screens.offer

import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import app.extensions.highlightText
import com.cyvator.xpass.models.common.XpassAlertModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.offer.promo.XpassOfferPromoModel
import app.offer.promo.XpassOfferPromoViewModel
import xpass.alert.AlertType
import com.cyvator.R
import app.di2.ViewModelProviderFactory
import web.LocationObserver
import app.ui.binding.XpassFragmentOfferPromoBinding
import app.ui2.BaseFragment
import app.ui2.viewBinding
import zi.onDebouncedClick

class XpassOfferPromoFragment(
    viewModelFactory: ViewModelProviderFactory<XpassOfferPromoViewModel>
) : BaseFragment(R.layout.g4) {

    private val viewModel: XpassOfferPromoViewModel by viewModels { viewModelFactory }
    private val viewBinding: XpassFragmentOfferPromoBinding by viewBinding(XpassFragmentOfferPromoBinding::bind)

    /**
     * True shows the button with a plain string followed by a highlighted one in the given color.
     * Its click asks the view model for a brand key, which arrives later through updateBrandKey.
     * False uses GONE so the hidden button takes no layout space.
     */
    private val loginScreenObserver = Observer<Boolean> { visible ->
        if (visible) {
            viewBinding.btnLogin.visibility = View.VISIBLE
            viewBinding.btnLogin.text = SpannableStringBuilder(getString(R.string.Ec))
                .append(
                    requireContext().highlightText(
                        getString(R.string.Fc),
                        textColor = ContextCompat.getColor(requireContext(), R.color.b)
                    )
                )
            viewBinding.btnLogin.onDebouncedClick {
                viewModel.updateBrandKey()
            }
        } else {
            viewBinding.btnLogin.visibility = View.GONE
        }
    }

    private val purchaseModelObserver = Observer<XpassPurchaseModel> {
        CrashLog.logMessage("handleShowPurchase")
        DialogNavigator.instance.show(this, R.id.Ga, it)
    }

    private val showPackageObserver = Observer<Void?> {
        CrashLog.logMessage("handleShowCard")
        DialogNavigator.instance.show(this, R.id.ma)
    }

    private val errorMessageObserver = Observer<String> {
        CrashLog.logMessage("handleErrorRedeem")
        // The alert is built from the error text, with its secondary value set to 0 and its back
        // action mapped to AlertType.PRIMARY.
        val model = XpassAlertModel.createError(it).apply {
            setSecondary(0)
            setAlertBackAction(AlertType.PRIMARY)
        }
        DialogNavigator.instance.show(this, R.id.na, model)
    }
    private val closeEventObserver = Observer<Void?> {
        CrashLog.logMessage("handleTapClose")
        DialogNavigator.instance.close(this)
    }

    private val promoModelObserver = Observer<XpassOfferPromoModel> {
        CrashLog.logMessage("handleLoadView")
        val promoModel = it
        // The click handler is re-set on each emission, so redeem always sends the id of the
        // latest promo model.
        viewBinding.btnRedeemOffer.onDebouncedClick {
            viewModel.doTapRedeem(promoModel.id)
        }
        viewBinding.apply {
            titleLabel.text = promoModel.title
            bodyLabel.text = promoModel.name
            subtitleLabel.text = promoModel.description
            footerLabel.text = promoModel.footer
        }
    }

    private val updateBrandKey = Observer<String> {
        CrashLog.logMessage("handleTapLogin")
        openLogin(it)
    }

    /**
     * It is attached to a context and to the lifecycle in initViews, and openLogin relies on that
     * having happened.
     */
    private val urlLauncher = LocationObserver(false)


    override fun initViews() {
        // The cast throws ClassCastException if the dialog arguments are missing or of another
        // type.
        val model = DialogNavigator.instance.getArgs(this) as XpassPlansListModel
        // Closing is indirect: refresh is requested here, and the dialog closes only when
        // refreshEvent reaches closeEventObserver.
        viewBinding.btnClose.onDebouncedClick {
            viewModel.refresh()
        }

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again for each new view.
        viewModel.apply {
            promoModel.observe(viewLifecycleOwner, promoModelObserver)
            refreshEvent.observe(viewLifecycleOwner, closeEventObserver)
            noPackageEvent.observe(viewLifecycleOwner, showPackageObserver)
            purchaseModel.observe(viewLifecycleOwner, purchaseModelObserver)
            errorMessage.observe(viewLifecycleOwner, errorMessageObserver)
            brandKey.observe(viewLifecycleOwner, this@XpassOfferPromoFragment.updateBrandKey)
            loggedOut.observe(viewLifecycleOwner, loginScreenObserver)
        }
        viewModel.postPromoModel(model)
        requireContext().let {
            urlLauncher.attach(it)
        }
        lifecycle.addObserver(urlLauncher)
    }

    private fun openLogin(brand: String) {
        // The brand value is inserted into the query without encoding.
        urlLauncher.open("https://members.fitness.example/auth/login?mobile=true&brand=$brand")
    }

    override fun onResume() {
        super.onResume()
        // Every resume is forwarded to the view model, including the first one after initViews.
        viewModel.doResume()
    }
}
