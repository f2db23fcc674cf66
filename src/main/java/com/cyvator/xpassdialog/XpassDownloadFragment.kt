/*
 * Shows a screen with two lists, reviews in castList and brands in episodeList, both filled from
 * the view-model's ViewState. onViewInflated must run before onViewStateUpdate, because it creates
 * the lateinit adapters that every state update feeds. The binding's model is the fragment itself,
 * which handles going back and opening a web page.
 */
package com.cyvator.xpassdialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.inject.AbstractFragment
import app.ui.binding.DetailBaseBinding
import com.cyvator.R
import app.di2.ViewModelProviderFactory
import listing.BrandAdapter
import player.PlayerControl
import listing.ReviewAdapter
import app.home4.CarouselViewModel
import app.home4.ViewState
import viewbinding.FragmentBindingDelegate

class XpassDownloadFragment(
    viewModelFactory: ViewModelProviderFactory<CarouselViewModel>
) : AbstractFragment<ViewState, Any>(), PlayerControl {
    override val viewModel: CarouselViewModel by viewModels { viewModelFactory }

    override val binding: DetailBaseBinding by FragmentBindingDelegate(R.layout.fragment_xpass_download_screen)

    private lateinit var reviewAdapter: ReviewAdapter
    private lateinit var brandAdapter: BrandAdapter

    override val logTag: String
        get() = "XpassDownloadFragment"

    override fun onViewInflated() {
        reviewAdapter = ReviewAdapter()
        brandAdapter = BrandAdapter()

        binding.castList.adapter = reviewAdapter
        binding.episodeList.adapter = brandAdapter

        // Passing the fragment as the model lets the layout reach its navigateBack and openWebsite
        // methods.
        binding.setModel(this)
    }

    /**
     * Each new state replaces both lists in full.
     */
    override fun onViewStateUpdate(state: ViewState) {
        reviewAdapter.submitList(state.reviewList)
        brandAdapter.submitList(state.brandList)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun openWebsite() {
        // Opens the fixed address with ACTION_VIEW.
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fitness.example"))
        startActivity(intent)
    }

}
