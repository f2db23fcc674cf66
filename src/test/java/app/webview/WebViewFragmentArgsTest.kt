/*
 * Checks WebViewFragmentArgs.fromBundle on three bundles. A bundle holding web_view_url gives that
 * URL back unchanged. A bundle without the key, and one with the key set to null, must both throw
 * IllegalArgumentException.
 */
package app.webview

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentArgsTest {

    @Test
    fun urlIsReadAndAMissingOrNullUrlIsRefused() {
        val args = WebViewFragmentArgs.fromBundle(Bundle().apply { putString("web_view_url", "https://example.com/map") })
        assertEquals("https://example.com/map", args.webViewUrl)

        assertThrows(IllegalArgumentException::class.java) { WebViewFragmentArgs.fromBundle(Bundle()) }
        assertThrows(IllegalArgumentException::class.java) {
            // A key that is present but holds null counts the same as a missing key.
            WebViewFragmentArgs.fromBundle(Bundle().apply { putString("web_view_url", null) })
        }
    }
}
