/*
 * Shows the details of one class and routes the user's actions from it. initViews reads the class
 * id from the navigator's args into the view model, wires four debounced buttons to view-model
 * calls, registers one observer per view-model stream and then calls loadView. Observers either
 * fill the bound views from a model or open another destination through DialogNavigator or
 * DialogRouter. The view model holds the screen's state, and the fragment only renders it and
 * navigates.
 */
package com.cyvator.xpass.screens.klass

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvator.R
import com.cyvator.core.auth.XpassDeepLinkParams
import app.ui.binding.ContentBinding
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassUserModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import app.di2.ViewModelProviderFactory
import app.extensions.loadImageUrl
import extensions.pxToDp
import extensions.setMarginTop
import kotlinx.coroutines.MainScope
import web.LocationObserver
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.ui.base.DebouncedClickListener
import app.ui.base.DeepLinkReceiver
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.xpass.classview.XpassClassViewModel

class XpassClassFragment(
    viewModelFactory: ViewModelProviderFactory<XpassClassViewModel>
) : BaseFragment(R.layout.xpass_fragment_class), DeepLinkReceiver {

    private val viewBinding: ContentBinding by viewBinding(ContentBinding::bind)
    /**
     * The viewModels delegate builds the view model lazily on first access with the injected
     * factory and keeps it in the fragment's ViewModelStore.
     */
    private val viewModel: XpassClassViewModel by viewModels { viewModelFactory }
    /**
     * The same instance is attached in initViews and passed to showLoginError when an upgrade
     * event fires.
     */
    private val backCallback = LocationObserver(false)

    override fun initViews() {
        viewModel.also {
            // The args must be a non-null String or this cast throws, and classId has to be set
            // before loadView runs below.
            it.classId = DialogNavigator.instance.getArgs(this) as String

            // Taps are debounced by 500 ms on the view's lifecycle scope, or a main scope if it has none
            viewBinding.leftIcon.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.leftIcon.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onRetryClicked()
                }
            )
            viewBinding.rightIcon.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.rightIcon.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    // The right icon shows the instructor image that classObserver loads.
                    viewModel.publishTitle()
                }
            )
            viewBinding.secondaryButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.secondaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.showCancellationPolicy()
                }
            )
            viewBinding.primaryButton.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.primaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onActionClicked()
                }
            )
            // The panel's top margin follows the status-bar inset, converted with pxToDp, and the
            // footer's bottom padding uses the raw bottom inset. The insets are returned unchanged
            // so other views still receive them.
            viewBinding.footerView.setOnApplyWindowInsetsListener { view, windowInsets ->
                viewBinding.panelView.setMarginTop(top = windowInsets.systemWindowInsetTop.pxToDp().toFloat())
                view.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
                windowInsets
            }
            // Each observer is bound to viewLifecycleOwner, so it stops receiving updates when the
            // fragment's view is destroyed, even though the view model lives on.
            it.classLiveData.observe(viewLifecycleOwner, classObserver)
            it.profileLiveData.observe(viewLifecycleOwner, userObserver)
            it.errorEvent.observe(viewLifecycleOwner, exitObserver)
            it.titleLiveData.observe(viewLifecycleOwner, identifierObserver)
            it.classEvent.observe(viewLifecycleOwner, bookObserver)
            it.contentParamsLiveData.observe(viewLifecycleOwner, policyObserver)
            it.loadingLiveData.observe(viewLifecycleOwner, hudObserver)
            it.upgradeEvent.observe(viewLifecycleOwner, upgradeObserver)
            it.loadView()
            // backCallback is registered on the fragment's lifecycle rather than the view's, so it
            // follows the fragment itself.
            backCallback.attach(requireContext())
            lifecycle.addObserver(backCallback)
        }
    }

    /**
     * Fills every label from the class model and reveals the divider, instructor icon and policy
     * button, which stay in their layout state until the first class arrives.
     */
    @SuppressLint("SetTextI18n")
    private val classObserver = Observer<XpassClassModel> { xpassClassModel ->
        xpassClassModel.also {
            viewBinding.image.loadImageUrl(it.bannerImageName)
            viewBinding.secondLabel.text = it.dayOfWeekLabel
            viewBinding.tenthLabel.text = it.title
            viewBinding.seventhLabel.text = it.brand.getBrandLabel()
            viewBinding.ninthLabel.text = it.timeRangeLabel
            viewBinding.rightIcon.loadImageUrl(it.instructor.image)
            viewBinding.thirdLabel.text = it.instructor.name
            viewBinding.fourthLabel.text = getString(R.string.class_packs_cancellation_policy)
            viewBinding.sixthLabel.text = it.studio.fullAddress
            viewBinding.firstLabel.text = it.studio.name
            viewBinding.eighthLabel.text = it.description
            // The action button's text comes from the status type's string resource.
            viewBinding.primaryButton.setText(getString(it.statusType.labelRes))
            // userObserver also writes fifthLabel, so whichever of the price or the user's paging
            // label arrives last is what stays on screen.
            viewBinding.fifthLabel.text = it.priceLabel
            viewBinding.dividerView.visibility = View.VISIBLE
            viewBinding.rightIcon.visibility = View.VISIBLE
            viewBinding.secondaryButton.visibility = View.VISIBLE
            // For example, a class with isPast true hides the overlay, and an upcoming class shows
            // it.
            viewBinding.overlayView.visibility = if (it.isPast) View.GONE else View.VISIBLE
        }
    }

    private val userObserver = Observer<XpassUserModel> { user ->
        viewBinding.fifthLabel.text = user.paging.label
    }

    /**
     * Void observers react to the event alone, since these streams carry no payload.
     */
    private val upgradeObserver = Observer<Void> {
        DialogRouter.default.showLoginError(this, backCallback)
    }

    private val exitObserver = Observer<Void> {
        // Closes this screen through the navigator whenever the error event fires.
        DialogNavigator.instance.close(this)
    }

    /**
     * Opens the detail destination with the emitted identifier as its args.
     */
    private val identifierObserver = Observer<String> { identifier ->
        DialogNavigator.instance.navigateWithArgs(this, R.id.action_to_detail, identifier)
    }

    /**
     * Logs the tapped class's identifier, then opens the booking alert with params wrapping the
     * whole class model.
     */
    private val bookObserver = Observer<XpassClassModel> { xpassClassModel ->
        xpassClassModel.also {
            CrashLog.logMessage("handleTapBook: " + xpassClassModel.identifier)
            DialogNavigator.instance.navigateWithArgs(
                this,
                R.id.action_to_booking_alert,
                XpassBookingAlertParamsModel(xpassClassModel)
            )
        }
    }

    /**
     * Logs the content's title, then opens the content destination with the params model as its
     * args.
     */
    private val policyObserver = Observer<XpassContentParamsModel> {
        it.also { contentParamsModel ->
            CrashLog.logMessage("handleTapPolicy: Tapped " + contentParamsModel.model.title)
            DialogNavigator.instance.navigateWithArgs(this, R.id.action_to_content, contentParamsModel)
        }
    }

    private val hudObserver = Observer<Boolean> {
        // The loading flag shows or removes the progress bar, and GONE also frees its layout
        // space.
        viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Only the access token from the deep-link params is forwarded as the destination's args.
     */
    override fun openDeepLink(response: XpassDeepLinkParams) {
        DialogNavigator.instance.navigateWithArgs(this, R.id.action_to_deep_link, response.accessToken)
    }
}
