/*
 * Shows one brand screen, made of a header and a list of studios, driven by a view model built
 * directly from the backend manager. initViews reads the brand argument, wires the close button
 * and list insets, subscribes the observers and then calls loadView. Each brand emission fills the
 * header and asks for studios, and each studio list installs a new adapter. Error emissions pop
 * this screen, and studio selections navigate to the studio screen with its identifier.
 */
package com.cyvator.xpass.screens.brand

import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import xpass.screens.brand.XpassBrandViewModel
import app.ui.base.DebouncedClickListener
import com.cyvator.core.CyvatorApplication
import app.ui.binding.PlayerScreenBinding
import com.cyvator.xpass.models.common.XpassBrandModel
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import com.cyvator.xpass.models.common.XpassStudioModel
import app.extensions.loadImageUrl
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.cache.CrashLog
import app.cache.DialogNavigator
import kotlinx.coroutines.MainScope
import app.res.LayoutIds
import app.res.ResourceIds
import app.studio4.StudioAdapter

class XpassBrandFragment: BaseFragment(LayoutIds.xpass_fragment_brand) {

	private val viewBinding: PlayerScreenBinding by viewBinding(PlayerScreenBinding::bind)
	/**
	 * Created with each fragment instance rather than through a ViewModelProvider, so it does not
	 * outlive this fragment object.
	 */
	private val viewModel = XpassBrandViewModel(CyvatorApplication.requireInstance().appComponent.xpassBackendManager())
	private lateinit var studioAdapter: StudioAdapter

    /**
     * Assigned in initViews, and reading it before then throws.
     */
    private lateinit var brand: XpassDiscoverBrandModel
	private val brandObserver = Observer<XpassBrandModel> { brand ->
		handleLoadView(brand)
	}

	private val studiosObserver = Observer<List<XpassStudioModel>> { studios ->
		handleLoadStudios(studios)
	}

	private val loadingObserver = Observer<Boolean> { loading ->
		handleLoading(loading)
	}

	private val navigateObserver = Observer<Void?> { v ->
		handleNavigate(v)
	}

	private val studioObserver = Observer<XpassStudioModel> { studio ->
		handleTapStudio(studio)
	}


	override fun initViews() {
		// The cast throws if the navigation arguments are not an XpassDiscoverBrandModel.
		brand = DialogNavigator.instance.getArgs(this) as XpassDiscoverBrandModel
		viewModel.setSortType(brand.brand)
		// Debounced clicks run in the view's lifecycle scope, or a main scope when the view has no owner
		val clickScope = viewBinding.closeIcon.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
		viewBinding.closeIcon.setOnClickListener(DebouncedClickListener(500, clickScope) {
			viewModel.signalError()
		})

		// On each inset dispatch, the bottom padding becomes the system bottom inset while the
		// other sides stay unchanged, and the insets are passed on unconsumed.
		viewBinding.itemList.setOnApplyWindowInsetsListener { v, windowInsets ->
			val bottomInset = windowInsets.systemWindowInsetBottom
			v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)
			windowInsets
		}

		// The observers are tied to the view lifecycle so they detach when the view is destroyed,
		// and they are registered before loadView so its results reach the handlers.
		viewModel.brandLiveData.observe(viewLifecycleOwner, brandObserver)
		viewModel.studiosLiveData.observe(viewLifecycleOwner, studiosObserver)
		viewModel.loadingLiveData.observe(viewLifecycleOwner, loadingObserver)
		viewModel.errorLiveData.observe(viewLifecycleOwner, navigateObserver)
		viewModel.studioSelectedLiveData.observe(viewLifecycleOwner, studioObserver)
		viewModel.loadView()
	}


	private fun handleLoadStudios(studios: List<XpassStudioModel>) {
		CrashLog.log("handleLoadStudios")
		// Builds a fresh adapter on every studio emission, replacing the previous one, and the
		// scope is supplied lazily through the lambda.
		studioAdapter = StudioAdapter(viewModel) { lifecycleScope }
		viewBinding.itemList.adapter = studioAdapter
		studioAdapter.setItems(studios)
	}


	private fun handleLoadView(model: XpassBrandModel) {
		CrashLog.log("handleLoadView")

		viewBinding.heroImage.loadImageUrl(model.bannerImageName)
		viewBinding.footerLabel.text = model.metaDescription
		viewBinding.titleLabel.text = model.summary

		// Studios are requested only after brand data arrives, so a failed brand load leaves the
		// list empty.
		viewModel.loadStudios()
	}

	private fun handleLoading(loading: Boolean) {
		if (loading) {
			viewBinding.hudView.show()
		} else {
			viewBinding.hudView.hide()
		}
	}

	private fun handleTapStudio(studio: XpassStudioModel) {
		CrashLog.log("handleTapStudio: Tapped")
		DialogNavigator.instance.navigate(this, ResourceIds.action_to_studio, studio.identifier)
	}

    /**
     * The emitted value is ignored, so any error emission closes the screen.
     */
    private fun handleNavigate(v: Void?) {
        DialogNavigator.instance.popBack(this)
    }

	override fun onDestroyView() {
		super.onDestroyView()
		// Runs after the base teardown each time the view is destroyed.
		viewModel.signalErrorRetry()
	}

}
