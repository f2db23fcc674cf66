/*
 * Shows a web page whose base address comes from the navigation arguments, optionally extended
 * with the device's latitude and longitude. Location callbacks from the base fragment decide what
 * is loaded. A received location builds and loads a coordinate URL and keeps it in currentUrl. A
 * missing location falls back to onRetry, which loads currentUrl if one exists and otherwise the
 * plain argument URL.
 */
package com.cyvator.webview

import android.annotation.SuppressLint
import android.location.Location
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.LocationAwareFragment
import app.ui.binding.WebViewBinding
import app.di2.ViewModelFactory
import app.res.LayoutIds
import screen.ScreenPresenter
import screen.ScreenState
import viewbinding.FragmentBindingDelegate
import app.webview.WebViewFragmentArgs
import app.webview.WebViewLoadClient

class WebViewFragment(
    viewModelFactory: ViewModelFactory<ScreenPresenter>
) : LocationAwareFragment<ScreenState, Any>(), AppBaseCallbacks {
    override val binding by FragmentBindingDelegate<WebViewBinding>(LayoutIds.fragment_web_view)

    // viewModel
    override val viewModel: ScreenPresenter by viewModels { viewModelFactory }

    // kt ext
    private val args: WebViewFragmentArgs by navArgs()

    // Last URL built from a received location; empty until one arrives
    private var currentUrl = ""

    override val logTag: String
        get() = "WebViewFragment"

    /**
     * Enabling JavaScript triggers a lint warning, which the annotation silences; the WebView
     * settings made here apply to every later loadUrl call.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewInflated() {
        binding.setWebModel(this)
        binding.webView.webViewClient = WebViewLoadClient(binding)
        val mWebSettings = binding.webView.settings
        mWebSettings.domStorageEnabled = true
        mWebSettings.javaScriptEnabled = true
    }

    /**
     * Clears the error and loading flags before reloading, so a retry after a location fix keeps
     * the coordinates instead of dropping back to the bare address.
     */
    override fun onRetry() {
        binding.setError(false)
        binding.setLoading(false)
        binding.webView.loadUrl(if (currentUrl != "") currentUrl
        else args.webViewUrl)
    }

    override fun onLocationReceived(location: Location) {
        super.onLocationReceived(location)
        // Coordinates are appended as a path segment joined by a plus sign, e.g. base "base",
        // latitude -33.9 and longitude 18.4 give "base/-33.9+18.4".
        currentUrl = "${args.webViewUrl}/${location.latitude}+${location.longitude}"
        binding.setError(false)
        binding.setLoading(false)
        binding.webView.loadUrl(currentUrl)
    }

    // Without a location the page loads from the plain address, once the view is attached.
    override fun onLocationUnavailable() {
        binding.webView.post(::onRetry)
    }

}
