/*
 * Collects an email in a form, validates it as the user types, and passes it to the auth view
 * model for checking. The view model's state drives only the form's loading flag. The view model
 * answers through named navigation actions, which this class routes to the login, registration,
 * studio-selection or Xpass screens, or to a browser page. Before the email is sent, the
 * fine-location permission is requested and its result is posted on the communication bus. Xpass
 * deep links received by the fragment are passed back to the view model as events.
 */
package com.cyvator.auth

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di2.ViewModelFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.hideKeyboard
import app.insets.validateField
import app.main.CommunicationBus
import app.main.UiEvent
import app.media.EmailValidator
import app.media.NotBlankValidator
import app.media.ValidationMessage
import app.model.Account
import app.model.EmailCheckFragmentArgs
import app.model.FormActions
import app.res.AppConfig
import app.res.BookingHours
import app.res.LayoutIds
import app.studio.AuthEvent
import app.studio.AuthViewModel
import app.studio.AuthViewState
import app.studio.detail.toStudioDto
import app.ui.binding.FormBinding3
import com.tbruyelle.rxpermissions3.RxPermissions
import com.cyvator.api.entities.Studio
import com.cyvator.core.auth.XpassDeepLinkParams
import app.ui.base.DeepLinkReceiver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import studios.isNotBft
import viewbinding.FragmentBindingDelegate
import web.LocationObserver
import java.util.concurrent.TimeUnit

class EmailCheckFragment(
    viewModelFactory: ViewModelFactory<AuthViewModel>,
    private val rxPermissions: RxPermissions,
    private val communicationBusProvider: CommunicationBus
) : AbstractFragment<AuthViewState, AuthEvent>(), FormActions, DeepLinkReceiver {

    /**
     * Holds the form's UI flags (loading, validity, visibility, lock and the back-button flags).
     * It is bound to the layout in onViewInflated, so its setters update the screen.
     */
    private val stateHolder = Account()
    private val browserHelper = LocationObserver(false)
    override val viewModel: AuthViewModel by viewModels { viewModelFactory }
    private val args: EmailCheckFragmentArgs by navArgs()

    override val binding: FormBinding3 by FragmentBindingDelegate(LayoutIds.fragment_email_check)

    override val logTag: String get() = "EmailCheckFragment"

    /**
     * Only the loading flag is taken from the view state. Navigation arrives separately through
     * onNavigationAction.
     */
    override fun onViewStateUpdate(viewState: AuthViewState) {
        stateHolder.setLoading(viewState.isLoading)
    }

    override fun onContinue() {
        sendEvent(AuthEvent.Continue)
    }

    /**
     * Hides the keyboard first so it does not stay open over the previous screen after the pop.
     */
    override fun onRefresh() {
        hideKeyboard()
        findNavController().popBackStack()
    }

    override fun onCancel() {
        sendEvent(AuthEvent.Cancel)
    }

    override fun onViewInflated() {
        super.onViewInflated()
        val mBinding = binding
        val brand = AppConfig.settings
        mBinding.setAccount(stateHolder)
        mBinding.setEnabled(brand.isNotBft())
        args.navParams?.let {
            // The error flag is set when the params carry a studio or ask for a back button. With
            // null navParams, neither this flag nor the enabled flag is touched.
            stateHolder.setError(it.studio != null || it.showBackButton)
            stateHolder.setEnabled(it.showBackButton)
        }
        // Email stays editable when navParams is null too; it is locked only when a professional
        // service is given, which the navigation params never carry (a studio to sign in at is no
        // such service).
        stateHolder.setLocked(false)
        mBinding.setProfile(this)
        mBinding.setNavigator(this)
        val disposable = validateField(
            mBinding.inputLayout, NotBlankValidator(ValidationMessage.EmptyMessage), EmailValidator()
        ).subscribe {
            stateHolder.setValid(it)
        }
        // The validation subscription is disposed on ON_DESTROY, so results stop reaching
        // stateHolder after the view is gone.
        bindToLifecycle(disposable, Lifecycle.Event.ON_DESTROY)
        stateHolder.setVisible(BookingHours.isXpassDisabled)
        // The observer is given a context here and registered for lifecycle callbacks, so
        // openXpassLogin can use it only after the view is inflated.
        browserHelper.attach(requireContext())
        attachLifecycleObserver(browserHelper)
    }

    override fun onSubmit() {
        hideKeyboard()
        // The email check is sent whether the permission is granted or denied; the grant value is
        // only posted on the bus. The 50 ms delay and the switch to the main thread come before
        // binding.inputField is read.
        val disposable = rxPermissions.request(ACCESS_FINE_LOCATION)
            .delay(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                communicationBusProvider.postResult(UiEvent.PermissionChange(ACCESS_FINE_LOCATION, it))
                sendEvent(AuthEvent.CheckEmail(binding.inputField.text.toString(), args.navParams))
            }
        bindToLifecycle(disposable)
    }

    override fun onNavigationAction(action: NavigationAction) {
        // Each screen name expects a fixed payload type. For example, "login" needs a Studio and
        // "register" a String, and the unchecked casts throw if the view model sends anything
        // else.
        if (action is NavigationAction.Navigate) {
            when (action.screenName) {
                "login" -> navigateToLogin(action.data as Studio)
                "register" -> navigateToRegister(action.data as String)
                "xpass_login" -> openXpassLogin(action.data as String)
                "xpass_choose_studio" -> navigateToXpassChoose(action.data as String)
                "studio_selection" -> navigateToStudioSelection(action.data as String?)
                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    private fun navigateToXpassChoose(email: String) {
        findNavController().navigate(AuthScreens.displayXpassWelnoRio(email))
    }

    private fun navigateToLogin(studio: Studio) {
        // A studio already in the navigation params takes priority over the one returned by the
        // email check.
        findNavController().navigate(
            AuthScreens.displayLogin(
                binding.inputField.text.toString(),
                args.navParams?.studio ?: studio.toStudioDto(),
                args.navParams
            )
        )
    }

    private fun navigateToRegister(email: String) {
        findNavController().navigate(
            AuthScreens.registerScreen(
                userEmail = email,
                studio = args.navParams?.studio,
                navParams = args.navParams
            )
        )
    }

    override fun openDeepLink(linkHandlingResult: XpassDeepLinkParams) {
        sendEvent(AuthEvent.OnXpassDeeplinkHandled(linkHandlingResult))
    }

    private fun openXpassLogin(studioId: String) {
        // The studio id is put into the URL's brand query parameter without encoding.
        browserHelper.open("https://members.fitness-portal.example/auth/login?mobile=true&brand=$studioId")
    }

    private fun navigateToStudioSelection(action: String?) {
        // A null action means no flow was chosen, so studio selection opens in guest mode.
        findNavController().navigate(AuthScreens.displayStudioSelection(args.navParams, null, action, guestMode = action == null))
    }
}
