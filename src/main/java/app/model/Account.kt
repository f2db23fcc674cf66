/*
 * Observable form state: six private flags, each behind an is/set pair whose setter stores the
 * value and then notifies bindings with its own fixed id, plus one derived submit flag.
 */
package app.model

import androidx.databinding.BaseObservable

// The numbers passed to notifyPropertyChanged are the generated data binding property ids.
class Account : BaseObservable() {
    private var loading = false
    private var error = false
    private var enabled = false
    private var locked = false
    private var valid = false
    private var visible = true

    /**
     * Computed on each read, so it is never stale, but no setter here notifies a change for it.
     * Example: locked=false and valid=true gives true.
     */
    val isSubmittable: Boolean
        get() = !locked && valid

    fun isError(): Boolean {
        return error
    }

    fun setError(error: Boolean) {
        this.error = error
        // Assigning before notifying lets observers read the new value. Setters notify even when
        // the value is unchanged.
        notifyPropertyChanged(14)
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyPropertyChanged(15)
    }

    fun isValid(): Boolean {
        return valid
    }

    fun setValid(valid: Boolean) {
        this.valid = valid
        notifyPropertyChanged(95)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyPropertyChanged(128)
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        notifyPropertyChanged(242)
    }

    fun isVisible(): Boolean {
        return visible
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyPropertyChanged(395)
    }
}
