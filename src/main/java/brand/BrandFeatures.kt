package brand

import studios.Brand
import studios.isStretchlabName

/**
 * Whether a refused sign-in offers the password reset along with its message; every brand's
 * members reset their password from the sign-in screen.
 */
fun Brand.showsPasswordResetPrompt(): Boolean = true

/**
 * Whether the class schedule shows its alternate header layout: the session brands' layout.
 */
fun Brand.hasAlternateLayout(): Boolean = isStretchlabName()

/**
 * Whether the class schedule opens by asking for the session length: only brands that sell
 * sessions do.
 */
fun Brand.offersSessionSelection(): Boolean = isStretchlabName()
