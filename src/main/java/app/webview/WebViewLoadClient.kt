/*
 * Maps WebView page callbacks onto the binding's loading and error flags: a page start shows
 * loading and clears the error, a finish hides loading, and a failed main frame request hides
 * loading and shows the error. The error flag stays set until the next page start, the only place
 * it is cleared.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebViewBinding
import java.lang.ref.WeakReference

class WebViewLoadClient(binding: WebViewBinding) : WebViewClient() {
    /**
     * Held weakly so the client does not keep the binding alive; once it is collected, every
     * callback only calls super.
     */
    private val bindingRef: WeakReference<WebViewBinding>

    init {
        bindingRef = WeakReference(binding)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val binding = bindingRef.get()
        binding?.setLoading(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val binding = bindingRef.get()
        if (binding != null) {
            binding.setLoading(true)
            binding.setError(false)
        }
    }

    /**
     * Fires for any failed resource request of the page; only a failed main frame request shows
     * the error state.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        val binding = bindingRef.get()
        if (binding != null && request?.isForMainFrame == true) {
            binding.setLoading(false)
            binding.setError(true)
        }
    }
}
