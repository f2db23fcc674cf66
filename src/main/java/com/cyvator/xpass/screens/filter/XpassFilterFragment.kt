/*
 * Runs a filter dialog screen whose state lives in the view model: user input from the search box,
 * buttons and focus changes is forwarded to it, and the LiveData streams it exposes are rendered
 * back into two lists, the search text and the visibility of the main panel. initViews must run
 * first, because it reads the dialog arguments, creates both adapters and attaches every observer.
 * Both the dismiss and apply events close the dialog through DialogNavigator.
 */
package com.cyvator.xpass.screens.filter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import autocomplete.SearchAdapter as ActionType
import app.ui2.BaseFragment
import app.ui2.viewBinding
import com.cyvator.R
import com.cyvator.databinding.XpassFragmentFilterBinding
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import app.ui.base.DebouncedClickListener
import app.di2.ViewModelProviderFactory
import app.extensions.hideKeyboard
import app.filter.SectionAdapter as FilterAdapter
import app.filter.XpassFilterViewModel as FilterViewModel
import app.xpass.models.LocationSuggestion as AutocompleteItem
import app.xpass.models.ChartFilter as Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.cache.CrashLog
import app.cache.DialogNavigator

class XpassFilterFragment(
    viewModelFactory: ViewModelProviderFactory<FilterViewModel>
) : BaseFragment(R.layout.xpass_fragment_filter) {
    /**
     * The factory is captured from the constructor and only used when the view model is first
     * accessed.
     */
    private val viewModel: FilterViewModel by viewModels {
        viewModelFactory
    }
    private val viewBinding: XpassFragmentFilterBinding by viewBinding(XpassFragmentFilterBinding::bind)
    private lateinit var adapter : FilterAdapter
    private lateinit var rvAutocompleteAdapter : ActionType

    /**
     * Each observer is held in a field, so the same instance is registered on every view
     * lifecycle.
     */
    private val loadViewObserver = Observer<List<Item>> {
        handleLoadView(it)
    }
    private val registerObserver = Observer<Void> {
        handleRegister(it)
    }
    private val loadingObserver = Observer<Boolean> {
        handleLoading(it)
    }
    private val paramsObserver = Observer<XpassFilterParamsModel> {
        handleParams(it)
    }
    private val autocompleteObserver = Observer<List<AutocompleteItem>> {
        handleAutocompleteItems(it)
    }
    private val queryObserver = Observer<String> {
        handleQuery(it)
    }
    private val tapObserver = Observer<AutocompleteItem> {
        handleTapAutocomplete(it)
    }
    private val clearObserver = Observer<Void> {
        handleClear(it)
    }
    private val headerObserver = Observer<String> {
        handleHeader(it)
    }

    override fun initViews() {
        // The cast throws if the navigator's arguments for this fragment are not an
        // XpassFilterParamsModel, so this screen must be opened with that type.
        val params = DialogNavigator.getInstance().getArgs(this) as XpassFilterParamsModel
        viewModel.filterParams = params

        // Both lateinit adapters are assigned here, before any observer that calls them is
        // attached further down.
        adapter = FilterAdapter(viewModel) { lifecycleScope }
        rvAutocompleteAdapter = ActionType(viewModel) { lifecycleScope }

        with(viewBinding) {
            rvFilter.adapter = adapter
            include.rvAutocomplete.adapter = rvAutocompleteAdapter
            // Each debounced listener gets 500L and a scope from clickScope for its own button.
            btnClear.setOnClickListener(DebouncedClickListener(500L, clickScope(btnClear)) { viewModel.discardChanges() })
            btnSave.setOnClickListener(DebouncedClickListener(500L, clickScope(btnSave)) { viewModel.applyFilters() })
            include2.ivSearch.setOnFocusChangeListener { view, hasFocus -> onSearchFocusChanged(view, hasFocus) }

            // Calling setText in setHeader also fires this watcher, so headers and clears are sent
            // back to setAutocompleteInput as well.
            include2.ivSearch.doAfterTextChanged { s ->
                if (s != null) viewModel.setAutocompleteInput(s.toString())
            }

            include2.btnReset.setOnClickListener(DebouncedClickListener(500L, clickScope(include2.btnReset)) {
                // The panel's current state is passed in: true when viewMain is gone.
                viewModel.onLocationToggled(include.viewMain.isGone)
            })
        }

        with(viewModel) {
            results.observe(viewLifecycleOwner, loadViewObserver)
            dismissEvent.observe(viewLifecycleOwner, registerObserver)
            applyEvent.observe(viewLifecycleOwner, paramsObserver)
            autocompleteInput.observe(viewLifecycleOwner, queryObserver)
            locationText.observe(viewLifecycleOwner, headerObserver)
            loadingState.observe(viewLifecycleOwner, loadingObserver)
            autocompleteResults.observe(viewLifecycleOwner, autocompleteObserver)
            selectedAutocomplete.observe(viewLifecycleOwner, tapObserver)
            clearEvent.observe(viewLifecycleOwner, clearObserver)

            // Called last, once every observer is attached.
            restoreState()
        }
    }

    // Lifecycle scope of the view's owner, or a main scope when the view has none.
    private fun clickScope(view: View): CoroutineScope =
        view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    private fun handleQuery(str : String) {
        rvAutocompleteAdapter.setQuery(str)
    }

    /**
     * The chosen item's displayName replaces the search text, which then feeds
     * setAutocompleteInput, and the keyboard is closed.
     */
    private fun handleTapAutocomplete(model: AutocompleteItem) {
        CrashLog.logMessage("handleTapAutocompleteViewHolder: ${model.displayName}")
        setHeader(model.displayName)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        viewBinding.include2.ivSearch.hideKeyboard()
    }

    /**
     * show hides the reset button and the main panel together, and false shows both.
     */
    private fun setLoadingState(show: Boolean) {
        with(viewBinding) {
            include2.btnReset.isGone = show
            include.viewMain.isVisible = !show
        }
    }

    private fun handleHeader(header : String) {
        setHeader(header)
    }

    private fun handleLoading(show: Boolean) {
        // The flag is inverted. A true loading state gives setLoadingState(false), which makes
        // btnReset and viewMain visible. A false state hides both.
        setLoadingState(!show)
    }

    private fun setHeader(header: String) {
        CrashLog.logMessage("loadHeader: $header")
        viewBinding.include2.ivSearch.setText(header)
    }

    private fun handleParams(model: XpassFilterParamsModel) {
        // The emitted params are not read. Any apply event closes the dialog.
        DialogNavigator.getInstance().close(this)
    }

    private fun setAutocompleteItems(items: List<AutocompleteItem>) {
        rvAutocompleteAdapter.setItems(items)
    }

    private fun handleClear(it: Void?) {
        // An empty header clears the search box, and the watcher then passes "" to
        // setAutocompleteInput.
        setHeader("")
        hideKeyboard()
    }

    private fun handleAutocompleteItems(it: List<AutocompleteItem>) {
        setAutocompleteItems(it)
    }

    private fun onSearchFocusChanged(view: View, show: Boolean) {
        // Only a gain of focus reaches the view model. Losing focus does nothing.
        if (show) viewModel.showLoading()
    }

    private fun handleRegister(it: Void?) {
        // A dismiss event closes the dialog exactly as an apply event does.
        DialogNavigator.getInstance().close(this)
    }

    private fun handleLoadView(it: List<Item>) {
        CrashLog.logMessage("handleLoadView")
        // The new list replaces what rvFilter shows through the shared adapter.
        adapter.submitItems(it)
    }
}
