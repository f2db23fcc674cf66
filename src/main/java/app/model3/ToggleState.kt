/*
 * Holds one private boolean, false at construction, replaced by setEnabled.
 */
package app.model3

class ToggleState {
    private var enabled_plus = false

    fun setEnabled(plus: Boolean) {
        this.enabled_plus = plus
    }
}
