package app.model

import com.cyvator.core.Refreshable

/**
 * The sign-in form's owner: besides going back, it picks another studio, offers the password
 * reset and signs in.
 */
interface Session : Refreshable {
    fun onStudioSelected()
    fun showForgotPasswordSheet()
    fun submitLogin()
}
