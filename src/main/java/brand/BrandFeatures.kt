package brand

import studios.Brand

/**
 * Whether a refused sign-in offers the password reset along with its message; every brand's
 * members reset their password from the sign-in screen.
 */
fun Brand.showsPasswordResetPrompt(): Boolean = true
