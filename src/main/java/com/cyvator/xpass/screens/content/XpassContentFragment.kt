/*
 * Shows a dialog screen that renders waiver and body HTML for a class and lets the user confirm or
 * close it. The fragment reads its params from DialogNavigator and passes them to
 * XpassContentViewModel, then reacts to four view model events: content to render, a flag that
 * enables the button, a class model that opens the booking alert, and a reload event that closes
 * this dialog. Button taps and checkbox changes only call the view model, so every screen change
 * comes back through an observer.
 */
package com.cyvator.xpass.screens.content

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.MainScope
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import com.cyvator.xpass.models.params.XpassContentParamsModel
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.model3.ClassType
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import contentsettings.XpassContentViewModel
import app.ui.binding.ScreenContentBinding
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.base.DebouncedClickListener

class XpassContentFragment : BaseFragment(LayoutIds.xpass_fragment_content) {
    // region Init
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * ownerLazy returns the fragment itself, so the view model lives in this fragment's own
     * ViewModelStore and uses the fragment's default extras and factory; the fallbacks apply only
     * if the cast fails.
     */
    private val viewModel: XpassContentViewModel by createViewModelLazy(
        XpassContentViewModel::class,
        { ownerLazy.value.viewModelStore },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    // View binding
    private val viewBinding: ScreenContentBinding by viewBinding(ScreenContentBinding::bind)

    // endregion

    // region Override methods
    override fun initViews() {
        // params
        val params: XpassContentParamsModel = DialogNavigator.instance.getArgs(this) as XpassContentParamsModel

        // click listener
        viewBinding.button.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.button.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                // Clicks are debounced at 500 ms; the lifecycle scope of the view's tree owner is
                // used when found, otherwise a new MainScope.
                viewModel.postClassModel()
            }
        )

        // close listener
        viewBinding.imageButton.setOnClickListener(
            DebouncedClickListener(500L, viewBinding.imageButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                // Nothing is closed here; the dialog closes only when reloadEvent reaches
                // closeObserver.
                viewModel.requestReload()
            }
        )

        // checked listener
        viewBinding.checkBox.setOnCheckedChangeListener { btn, checked ->
            handleCheckChanged(btn, checked)
        }

        // view model
        viewModel.contentEvent.observe(viewLifecycleOwner, contentObserver)
        // Observers are bound to viewLifecycleOwner, so they detach with the view and are added
        // again if the view is recreated.
        viewModel.reloadEvent.observe(viewLifecycleOwner, closeObserver)
        viewModel.flagEvent.observe(viewLifecycleOwner, checkedObserver)
        viewModel.classEvent.observe(viewLifecycleOwner, classObserver)

        // params
        viewModel.setParams(params)
    }

    /**
     * Any model the view model then posts on contentEvent is rendered by the same path as the
     * first load.
     */
    fun t1() {
        // view model
        viewModel.reloadContent()
    }
    // endregion

    // region Private methods
    private fun handleLoadView(result: XpassContentModel) {
        CrashLog.logMessage("handleLoadView")

        // load view
        renderContent(result)
    }

    /**
     * The Void value is ignored; any emission on reloadEvent closes the dialog.
     */
    private fun handleTapClose(result: Void?) {
        CrashLog.logMessage("handleTapClose")

        // dismiss
        DialogNavigator.instance.close(this)
    }

    /**
     * This dialog is closed before the booking alert is shown, and the alert receives the class
     * model with its flag set to true.
     */
    private fun handleTapBtnPrimary(result: XpassClassModel) {
        CrashLog.logMessage("handleTapBtnPrimary")

        // params for booking alert
        val params: XpassBookingAlertParamsModel = XpassBookingAlertParamsModel(result, true)

        // dismiss this alert, open the booking alert
        DialogNavigator.instance.close(this)
        DialogNavigator.instance.show(this, ResourceIds.xpass_booking_alert, params)
    }

    /**
     * The button follows the checkbox, so in the BOOK state it is enabled only while the box is
     * checked, once flagEvent echoes the change.
     */
    private fun handleTapCheck(result: Boolean) {
        CrashLog.logMessage("handleTapCheck")

        // enable button
        viewBinding.button.isEnabled = result
    }

    /**
     * The three HTML parts are joined in this order with no separator, so each part must carry its
     * own spacing or breaks.
     */
    private fun renderContent(result: XpassContentModel) {
        CrashLog.logMessage("loadView")

        // spannable
        val secondText: SpannableStringBuilder = SpannableStringBuilder()
            .append(htmlToSpannable(result.waiverModel.covid))
            .append(htmlToSpannable(result.waiverModel.terms))
            .append(htmlToSpannable(result.body))

        // inner views
        viewBinding.run {
            // title label
            fourthLabel.text = result.title
            // second label, with a fallback message when the content is (almost) empty
            if (secondText.length < 3) {
                // If covid, terms and body are all empty, the combined text has length 0 and the
                // error message is shown, formatted with the title.
                secondLabel.text = secondLabel.context.getString(ResourceIds2.na_fatal_error_message, result.title)
            } else {
                secondLabel.text = secondText
            }
            // bottom view
            secondDivider.isVisible = result.state == ClassType.BOOK
            // The when returns a string resource id and, in the BOOK branch, also updates views as
            // a side effect before getString runs.
            val btnText = button.context.run {
                getString(
                    when (result.state) {
                        // For BOOK the label gets the check description and the button gets the
                        // check title; any other state gets the link title.
                        ClassType.BOOK -> {
                            // The views shown here are never hidden again in the other branch, so
                            // a later non-BOOK render leaves checkBox and button as they were.
                            secondDivider.isVisible = true
                            checkBox.isVisible = true
                            button.isVisible = true
                            firstLabel.text = firstLabel.context.getString(ResourceIds2.na_check_description)
                            ResourceIds2.na_check_title
                        }
                        else -> ResourceIds2.na_link_title
                    }
                )
            }
            button.text = btnText
        }
    }

    /**
     * API 24 and above pass FROM_HTML_MODE_LEGACY, and older versions use the one-argument
     * fromHtml; both results are wrapped as a SpannableString.
     */
    private fun htmlToSpannable(text: String): Spannable {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> SpannableString.valueOf(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
            else -> SpannableString.valueOf(Html.fromHtml(text))
        }
    }

    /**
     * The button's enabled state is not set here; it changes only when flagEvent delivers the
     * value back.
     */
    private fun handleCheckChanged(btn: CompoundButton, checked: Boolean) {
        // set flag
        viewModel.postFlag(checked)
    }
    // endregion

    // region Observer
    private val contentObserver: Observer<XpassContentModel> = Observer { model -> handleLoadView(model) }
    /**
     * These observer fields are initialized when the fragment is constructed, so they already
     * exist when initViews registers them.
     */
    private val checkedObserver: Observer<Boolean> = Observer { result -> handleTapCheck(result) }
    private val classObserver: Observer<XpassClassModel> = Observer { model -> handleTapBtnPrimary(model) }
    private val closeObserver: Observer<Void> = Observer { result -> handleTapClose(result) }
    // endregion
}
