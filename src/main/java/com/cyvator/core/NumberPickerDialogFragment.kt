/*
 * Shows a NumberPicker inside an AlertDialog and reports the chosen value. show packs the bounds,
 * the starting value and the title and button string resource ids into the arguments, attaches the
 * listener and shows the dialog. onCreateDialog rebuilds the picker from those arguments, and the
 * positive button tells the listener only when the value changed, then dismisses.
 */
package com.cyvator.core

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Convenience class to use a [NumberPicker] with an [AlertDialog]
 */
class NumberPickerDialogFragment : DialogFragment() {

    /**
     * Kept only in this field and not in the arguments, so an instance recreated by the fragment
     * manager starts with no listener and the button just dismisses.
     */
    private var valueChangeListener: NumberPicker.OnValueChangeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Create the number picker.
        val numberPicker = NumberPicker(requireContext())
        val args = requireArguments()

        numberPicker.minValue = (args.getInt(KEY_MIN))
        numberPicker.maxValue = (args.getInt(KEY_MAX))

        val currentValue = args.getInt(KEY_CURRENT)
        // A starting value outside the bounds is not applied, and the picker keeps its own initial
        // value.
        if (currentValue <= numberPicker.maxValue && currentValue >= numberPicker.minValue) {
            numberPicker.value = currentValue
        }

        // The title and button text are string resource ids resolved with getString, so show must
        // be given ids and not plain numbers.
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(getString(args.getInt(KEY_TITLE)))
            .setPositiveButton(getString(args.getInt(KEY_POSITIVE_ACTION))) { dialog, which ->
                if (currentValue != numberPicker.value) {
                    valueChangeListener?.onValueChange(numberPicker, currentValue, numberPicker.value)
                }
                dismiss()
            }
            .setView(numberPicker)

        return builder.create()
    }

    fun setOnValueChangeListener(listener: NumberPicker.OnValueChangeListener) {
        valueChangeListener = listener
    }

    companion object {
        private const val KEY_MAX = "key_max"
        private const val KEY_MIN = "key_min"
        private const val KEY_CURRENT = "key_current"
        private const val KEY_TITLE = "key_title"
        private const val KEY_POSITIVE_ACTION = "key_positive_action"

        fun show(
            minValue: Int,
            maxValue: Int,
            currentValue: Int,
            title: Int,
            positiveAction: Int,
            listener: NumberPicker.OnValueChangeListener,
            fragmentManager: FragmentManager
        ) {
            val dialog = NumberPickerDialogFragment()
            val args = Bundle()
            args.putInt(KEY_MAX, maxValue)
            args.putInt(KEY_MIN, minValue)
            args.putInt(KEY_CURRENT, currentValue)
            args.putInt(KEY_TITLE, title)
            args.putInt(KEY_POSITIVE_ACTION, positiveAction)
            dialog.arguments = args
            dialog.setOnValueChangeListener(listener)
            dialog.show(fragmentManager, "NumberPickerDialog")
        }
    }

}
