package app.actions

import android.widget.NumberPicker
import app.home3.MilestoneView

/**
 * Callbacks for a number-picker screen; value changes come through
 * NumberPicker.OnValueChangeListener.
 */
interface NumberPickerCallbacks
    : MilestoneView, NumberPicker.OnValueChangeListener{
    fun onConfirmed()
    fun onReset()
    fun onCancelled()
    /**
     * Called from the error layout's retry button.
     */
    fun onRetryClick()
}
