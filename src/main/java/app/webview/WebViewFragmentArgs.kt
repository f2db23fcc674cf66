/*
 * Reads the required web view URL navigation argument from a Bundle. fromBundle throws
 * IllegalArgumentException when the web_view_url key is absent or maps to null, with a different
 * message for each case.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val webViewUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("web_view_url")) {
                throw IllegalArgumentException("Required argument \"web_view_url\" is missing and does not have an android:defaultValue")
            }
            val result = WebViewFragmentArgs(bundle.getString("web_view_url") ?: throw IllegalArgumentException("Argument \"web_view_url\" is marked as non-null but was passed a null value."))
            return result
        }
    }
}
