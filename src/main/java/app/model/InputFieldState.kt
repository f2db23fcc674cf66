/*
 * Holds observable flags and text for one input field; each setter stores its value and then
 * notifies data-binding listeners by numeric id, and some also notify an id that another setter
 * uses.
 */
package app.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Observable state for a validated input field.
 */
class InputFieldState : BaseObservable() {
    @Bindable var isDirty = false
        set(value) { field = value; notifyPropertyChanged(40) }

    @Bindable var isActive = false
        set(value) { field = value; notifyPropertyChanged(132); notifyPropertyChanged(40) }

    @Bindable var text: CharSequence = ""
        set(value) { field = value; notifyPropertyChanged(392) }

    @Bindable var isVisible = true
        set(value) { field = value; notifyPropertyChanged(242); notifyPropertyChanged(65) }

    @Bindable var isEnabled = true
        set(value) { field = value; notifyPropertyChanged(105); notifyPropertyChanged(65) }

    /**
     * Computed on each read, not stored: true only when the field is active and not dirty.
     */
    val isReady: Boolean get() = !isDirty && isActive

    val isDisabled: Boolean
        get() = !isEnabled
}
