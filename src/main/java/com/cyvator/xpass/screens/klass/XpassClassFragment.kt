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
import com.cyvator.databinding.XpassFragmentClassBinding
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassUserModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import app.di2.ViewModelProviderFactory
import extensions.loadImageUrl
import extensions.pxToDp
import extensions.setMarginTop
import kotlinx.coroutines.MainScope
import observers.LocationObserver
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import app.ui.base.DebouncedClickListener
import support.DeepLinkReceiver
import waiver.BaseFragment
import waiver.viewBinding
import viewmodel.XpassClassViewModel

class XpassClassFragment(
    viewModelFactory: ViewModelProviderFactory<XpassClassViewModel>
) : BaseFragment(R.layout.xpass_fragment_class), DeepLinkReceiver {

    private val viewBinding: XpassFragmentClassBinding by viewBinding(XpassFragmentClassBinding::bind)
    private val viewModel: XpassClassViewModel by viewModels { viewModelFactory }
    private val backCallback = LocationObserver(false)

    override fun bindViews() {
        viewModel.also {
            // The navigation argument is cast to String without a check; any other type, or null,
            // throws ClassCastException here.
            it.setIdentifier(DialogNavigator.router().argument(this) as String)

            // Taps are debounced by 500 ms on the view's lifecycle scope, or a main scope if it has none
            viewBinding.btnBack.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.btnBack.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onBackClick()
                }
            )
            viewBinding.imgInstructor.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.imgInstructor.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onInstructorClick()
                }
            )
            viewBinding.btnPolicy.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.btnPolicy.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onPolicyClick()
                }
            )
            viewBinding.btnBook.setOnClickListener(
                DebouncedClickListener(
                    500L,
                    viewBinding.btnBook.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                ) {
                    viewModel.onBookClick()
                }
            )
            // The footer takes the bottom system inset as padding, while the nav bar is pushed
            // down by the top inset converted to dp. The insets are returned unchanged so other
            // listeners still get them.
            viewBinding.footerView.setOnApplyWindowInsetsListener { view, windowInsets ->
                viewBinding.viewNavBar.setMarginTop(top = windowInsets.systemWindowInsetTop.pxToDp().toFloat())
                view.updatePadding(bottom = windowInsets.systemWindowInsetBottom)
                windowInsets
            }
            // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
            // and are re-registered by the next bindViews call without piling up duplicates.
            it.classData.observe(viewLifecycleOwner, classObserver)
            it.userData.observe(viewLifecycleOwner, userObserver)
            it.exitData.observe(viewLifecycleOwner, exitObserver)
            it.identifierData.observe(viewLifecycleOwner, identifierObserver)
            it.bookData.observe(viewLifecycleOwner, bookObserver)
            it.policyData.observe(viewLifecycleOwner, policyObserver)
            it.hudData.observe(viewLifecycleOwner, hudObserver)
            it.upgradeData.observe(viewLifecycleOwner, upgradeObserver)
            // Load is requested only after every observer is attached, so the first emissions from
            // classData, userData and hudData reach the views.
            it.load()
            // The back callback is started with a context before it joins the fragment lifecycle,
            // so it is ready when lifecycle events begin to arrive.
            backCallback.start(requireContext())
            lifecycle.addObserver(backCallback)
        }
    }

    @SuppressLint("SetTextI18n")
    private val classObserver = Observer<XpassClassModel> { xpassClassModel ->
        xpassClassModel.also {
            viewBinding.ivHeader.loadImageUrl(it.bannerImageName)
            viewBinding.secondLabel.text = it.dayOfWeekLabel
            viewBinding.tenthLabel.text = it.title
            viewBinding.seventhLabel.text = it.brand.name
            viewBinding.ninthLabel.text = it.timeRangeLabel
            viewBinding.imgInstructor.loadImageUrl(it.instructor.imageUrl)
            viewBinding.thirdLabel.text = it.instructor.name
            viewBinding.fourthLabel.text = getString(R.string.class_packs_cancellation_policy)
            viewBinding.sixthLabel.text = it.studio.address
            viewBinding.firstLabel.text = it.studio.name
            viewBinding.eighthLabel.text = it.description
            viewBinding.btnBook.setText(getString(it.statusType.labelRes))
            viewBinding.fifthLabel.text = it.priceLabel
            viewBinding.vLineOne.visibility = View.VISIBLE
            viewBinding.imgInstructor.visibility = View.VISIBLE
            viewBinding.btnPolicy.visibility = View.VISIBLE
            // Past classes hide the bottom area that holds the book button; upcoming ones show it.
            viewBinding.viewBottom.visibility = if (it.isPast) View.GONE else View.VISIBLE
        }
    }

    /**
     * This overwrites fifthLabel, which classObserver also sets to the price, so whichever of the
     * two emits last decides the text.
     */
    private val userObserver = Observer<XpassUserModel> { user ->
        viewBinding.fifthLabel.text = user.paging.label
    }

    /**
     * The upgrade event hands backCallback to DialogRouter for this fragment; the event carries no
     * data.
     */
    private val upgradeObserver = Observer<Void> {
        DialogRouter.router().register(this, backCallback)
    }

    private val exitObserver = Observer<Void> {
        DialogNavigator.router().close(this)
    }

    private val identifierObserver = Observer<String> { identifier ->
        DialogNavigator.router().navigate(this, R.id.action_to_detail, identifier)
    }

    /**
     * The whole class model goes into the booking alert parameters, and its identifier is logged
     * first so the tap appears in crash reports.
     */
    private val bookObserver = Observer<XpassClassModel> { xpassClassModel ->
        xpassClassModel.also {
            CrashLog.log("handleTapBook: " + xpassClassModel.identifier)
            DialogNavigator.router().navigate(
                this,
                R.id.action_to_booking_alert,
                XpassBookingAlertParamsModel(xpassClassModel)
            )
        }
    }

    private val policyObserver = Observer<XpassContentParamsModel> {
        it.also { contentParamsModel ->
            CrashLog.log("handleTapPolicy: Tapped " + contentParamsModel.content.title)
            DialogNavigator.router().navigate(this, R.id.action_to_content, contentParamsModel)
        }
    }

    /**
     * True shows the HUD and false removes it from layout, so it takes up no space while hidden.
     */
    private val hudObserver = Observer<Boolean> {
        viewBinding.hudView.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Only the access token from the deep link is passed on; the other fields of the params are
     * not used.
     */
    override fun onDeepLink(response: XpassDeepLinkParams) {
        DialogNavigator.router().navigate(this, R.id.action_to_deep_link, response.accessToken)
    }
}
