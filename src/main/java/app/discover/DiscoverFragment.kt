/*
 * Shows discover brands in a recycler view and opens a brand's details when one is picked.
 * initViews subscribes observers to the view model's LiveData for the view lifecycle, builds the
 * adapter around the view model, which implements BrandListener, and then asks the view model for
 * data. That request fires refreshSignal, whose observer starts a network fetch that answers on
 * brands, and posts the current list to savedBrands. Both list observers replace the adapter
 * items, so the cached list shows first and the fetched one replaces it.
 */
package app.discover

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.di2.ViewModelProviderFactory
import app.discover2.DiscoverBrandAdapter
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.binding.CommonRecyclerViewBinding
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel

class DiscoverFragment(
    viewModelFactory: ViewModelProviderFactory<DiscoverViewModel>
) : BaseFragment(LayoutIds.xpass_fragment_discover) {
    private val viewBinding: CommonRecyclerViewBinding by viewBinding(CommonRecyclerViewBinding::bind)
    private lateinit var adapter: DiscoverBrandAdapter
    private val viewModel: DiscoverViewModel by viewModels { viewModelFactory }
    private val viewLoadObserver: Observer<Void> = Observer { handleLoadView(it) }
    /**
     * These observers assume the view model never posts a null value.
     */
    private val brandsObserver: Observer<List<XpassDiscoverBrandModel>> = Observer {
        handleLoadBrands(it!!)
    }

    private val brandSelectedObserver: Observer<XpassDiscoverBrandModel> = Observer {
        handleBrandSelected(it!!)
    }

    private val savedBrandsObserver: Observer<List<XpassDiscoverBrandModel>> = Observer {
        handleSelectedBrands(it!!)
    }

    private fun handleLoadBrands(brands: List<XpassDiscoverBrandModel>) {
        CrashLog.log("handleLoadBrands")
        adapter.setItems(brands)
    }

    private fun handleLoadView(ignored: Void?) {
        CrashLog.log("handleLoadView")
        viewModel.fetchDiscover()
    }

    private fun handleBrandSelected(brand: XpassDiscoverBrandModel) {
        val navigator = DialogNavigator.instance
        // Navigation goes through the shared DialogNavigator instance, passing the picked brand to
        // the brand details destination.
        navigator.navigate(this, ResourceIds.brand_details_destination, brand)
    }

    private fun handleSelectedBrands(brands: List<XpassDiscoverBrandModel>) {
        adapter.setItems(brands)
    }

    override fun initViews() {
        viewModel.refreshSignal.observe(viewLifecycleOwner, viewLoadObserver)
        viewModel.brands.observe(viewLifecycleOwner, brandsObserver)
        viewModel.selectedBrand.observe(viewLifecycleOwner, brandSelectedObserver)
        viewModel.savedBrands.observe(viewLifecycleOwner, savedBrandsObserver)
        adapter = DiscoverBrandAdapter(viewModel) { lifecycleScope }
        viewBinding.recyclerView.adapter = adapter
        // Called last because the observers write into the lateinit adapter, which must exist
        // before any data is posted.
        viewModel.loadCachedBrands()
    }

    /**
     * The shared navigator keeps no fragment, so there is nothing to unregister when the view goes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
