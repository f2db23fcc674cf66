/*
 * Shows a city search screen whose text input, result list and close button all go through one
 * CitySearchViewModel. initViews attaches the autocomplete adapter to the list, asks the view
 * model for the initial cities and forwards each edit of the search field to viewModel.search.
 * Results come back as LiveData streams tied to the view lifecycle: query text and city lists feed
 * the adapter, while filter params and dismiss events close the screen through DialogNavigator.
 * The adapter must be assigned before those streams are observed, because the observers read it.
 */
package com.cyvator.xpass.screens.filter

import autocomplete.SearchAdapter as ActionType
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import app.cache.DialogNavigator
import app.xpass.models.LocationSuggestion as CityItem
import kotlinx.coroutines.MainScope
import app.res.LayoutIds
import app.di2.ViewModelProviderFactory
import app.ui.binding.XpassFragmentCitySearchBinding
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.base.DebouncedClickListener
import zj.CitySearchViewModel

class XpassCitySearchFragment(
    viewModelFactory: ViewModelProviderFactory<CitySearchViewModel>
) : BaseFragment(LayoutIds.xpass_fragment_city_search) {

    private val viewBinding by viewBinding(XpassFragmentCitySearchBinding::bind)
    private lateinit var autocompleteAdapter: ActionType

    /**
     * Created lazily on first access, in initViews when the adapter is built, using the injected
     * factory.
     */
    private val viewModel: CitySearchViewModel by viewModels(factoryProducer = { viewModelFactory })

    override fun initViews() {
        // The adapter gets the lifecycleScope through a lambda, so the scope is read only when
        // that lambda is called.
        autocompleteAdapter = ActionType(viewModel, { lifecycleScope })
        viewBinding.headerSection.rvAutocomplete.adapter = autocompleteAdapter

        viewBinding.bodySection.ivSearch.requestFocus()
        viewModel.loadInitialCities()
        viewBinding.headerSection.rvAutocomplete.isVisible = true

        viewBinding.bodySection.ivSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Only the final text is used. A null Editable is skipped, and clearing the field
            // still sends an empty string to search.
            override fun afterTextChanged(text: Editable?) {
                text?.let {
                    viewModel.search(it.toString())
                }
            }
        })

        // Debounce clicks in the button's view-tree lifecycle scope, falling back to a main scope
        val closeScope = viewBinding.btnClose.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        viewBinding.btnClose.setOnClickListener(DebouncedClickListener(
            500L,
            scope = closeScope,
        ) {
            viewModel.close()
        })

        viewModel.clearRequests().observe(viewLifecycleOwner, clearQueryObserver)
        viewModel.queryChanges().observe(viewLifecycleOwner, onQueryChangedObserver)
        viewModel.cities().observe(viewLifecycleOwner, updateCitiesObserver)
        viewModel.filterParams().observe(viewLifecycleOwner, applyFilterObserver)
        viewModel.dismissEvents().observe(viewLifecycleOwner, dismissObserver)
    }

    /**
     * The Boolean value is ignored, so every emission clears the query.
     */
    private val clearQueryObserver = Observer<Boolean> {
        viewModel.clearQuery()
    }

    private val onQueryChangedObserver = Observer<String> {
        autocompleteAdapter.setQuery(it)
    }
    private val updateCitiesObserver = Observer<List<CityItem>> {
        autocompleteAdapter.setItems(it)
    }
    /**
     * The filter params are not read here. Any emission closes this screen, the same as a dismiss
     * event.
     */
    private val applyFilterObserver = Observer<XpassFilterParamsModel> {
        DialogNavigator.get().close(this)
    }

    private val dismissObserver = Observer<Void> {
        DialogNavigator.get().close(this)
    }
}
