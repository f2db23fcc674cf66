/*
 * Helpers for small Fragment and Context UI actions: showing toasts, hiding or toggling the soft
 * keyboard through InputMethodManager, and opening an email chooser with an alert-dialog fallback.
 */
package app.insets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvator.R
import com.cyvator.core.CommonAlertDialogFragment

fun Context.showToast(message: String, duration: Int) {
    Toast.makeText(this, message, duration).show()
}

fun Fragment.showFragmentToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    // Does nothing when the fragment is not attached to a context.
    context?.showToast(message, duration)
}

fun Fragment.hideKeyboard() {
    activity?.apply {
        // The keyboard is hidden from the focused view's window token, so nothing is done when no
        // view has focus.
        if (currentFocus != null) {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
            inputMethodManager?.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }
}

/**
 * Opens an email chooser addressed to [email], or shows an alert dialog when no app can handle it.
 */
fun Fragment.sendEmail(email: String) {
    try {
        val emailMessageIntent = Intent(Intent.ACTION_SENDTO)
        emailMessageIntent.type = "message/rfc822"
        emailMessageIntent.data = Uri.parse("mailto:$email")
        // If starting the activity throws ActivityNotFoundException, the catch builds an alert
        // dialog about unsupported email on the parent fragment manager.
        startActivity(Intent.createChooser(emailMessageIntent, getString(R.string.send_email)))
    } catch (anfe: ActivityNotFoundException) {
        CommonAlertDialogFragment.newInstance(
            title = getString(R.string.oops),
            message = getString(R.string.email_unsupported_description),
            buttonText = getString(android.R.string.ok),
            cancelable = true,
            fragmentManager = parentFragmentManager
        )
    }
}

fun Fragment.toggleKeyboard() {
    activity?.apply {
        // Toggles only while some view in the activity has focus, matching hideKeyboard.
        if (currentFocus != null) {
            val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }
    }
}
