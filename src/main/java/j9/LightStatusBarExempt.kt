package j9

/**
 * Marks a screen that keeps dark status bar icons: AbstractFragment never turns on the light
 * status bar for it.
 */
interface LightStatusBarExempt
