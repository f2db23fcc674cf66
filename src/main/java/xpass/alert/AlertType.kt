/*
 * Names which of an alert's two actions routeAction runs.
 */
package xpass.alert

enum class AlertType {
    PRIMARY, SECONDARY
}
