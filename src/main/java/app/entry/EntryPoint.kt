/*
 * Names the two places from which the app can be entered.
 */
package app.entry

enum class EntryPoint {
    APP, CONTACT
}
