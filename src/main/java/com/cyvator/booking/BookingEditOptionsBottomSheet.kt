/*
 * Shows a bottom sheet of actions for an existing booking: add it to the calendar, edit it, or
 * switch account. show() packs the booking and a referrer into the arguments, and setupDialog
 * inflates the layout, binds the booking and click listener, and registers the permission
 * launcher. Add to calendar first requests calendar permission; the result callback either adds
 * the event or shows an info dialog, then closes the sheet. Edit and switch account navigate and
 * close the sheet at once.
 */
package com.cyvator.booking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvator.core.booking.wrappers.BookingEditOptionsDto
import app.ui.binding.BookingOptionsBinding
import calendar.CalendarHelper
import app.insets.showInfoDialog
import app.booking.mapping.toRequestParamsFromEdit
import app.res.LayoutIds
import navigation.BookingNavigationDirections
import app.res.ResourceIds

class BookingEditOptionsBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Stays null until setupDialog reads the "data" argument; while null, every click only
     * dismisses the sheet.
     */
    private var bookingDto: BookingEditOptionsDto? = null
    /**
     * Assigned in setupDialog, so onClick depends on setupDialog having run first.
     */
    private lateinit var singlePermission: ActivityResultLauncher<String>

    override fun setupDialog(dialog: Dialog, style: Int) {

        val view: View = View.inflate(context, LayoutIds.bottom_sheet_booking_edit_options, null)
        val binding: BookingOptionsBinding? = DataBindingUtil.bind(view)
        binding?.setClickListener(this)
        binding?.root?.let { dialog.setContentView(it) }
        // The "data" key must match the one written in show().
        this.bookingDto = requireArguments().getParcelable("data")
        binding?.setOptions(bookingDto)
        registerPermissionLauncher()
    }

    private fun registerPermissionLauncher() {
        singlePermission =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                when {
                    // Both outcomes fall through to dismiss(), so the sheet closes whether or not
                    // permission was granted.
                    isGranted -> addToCalendar(bookingDto)
                    else -> context?.let { context -> context.showInfoDialog(parentFragmentManager) }
                }
                dismiss()
            }
    }

    private fun addToCalendar(bookingResponse: BookingEditOptionsDto?) {
        // A null booking adds nothing; otherwise its event is handed to CalendarHelper with this
        // fragment.
        bookingResponse?.let { CalendarHelper.addEvent(this, it.event) }
    }

    override fun onClick(v: View) {

        bookingDto?.let { booking ->
            when (v.id) {
                ResourceIds.addToCalendar -> {
                    // Returning here skips the dismiss at the end, so the sheet is still alive
                    // when the permission result calls back into it.
                    singlePermission.launch("android.permission.READ_CALENDAR")
                    return
                }

                ResourceIds.editBooking -> {
                    // A missing "referrer" argument is passed on as empty rather than failing.
                    findNavController()
                        .navigate(
                            BookingNavigationDirections.displayBookingConfirmation(
                                booking.toRequestParamsFromEdit(true),
                                requireArguments().getString("referrer") ?: ""
                            )
                        )
                }

                ResourceIds.switchAccount -> {
                    findNavController().navigate(BookingNavigationDirections.displayAccountSwitch(booking.studioId))
                }
            }
        }

        // Runs for every click except add to calendar, which dismisses once the permission result arrives.
        dismiss()
    }

    companion object {
        /**
         * Writes the "data" and "referrer" keys that setupDialog and onClick read back, then shows
         * the sheet under a fixed tag.
         */
        fun show(data: BookingEditOptionsDto, referrer: String, fragmentManager: FragmentManager) {
            val optionSheet = BookingEditOptionsBottomSheet()

            val arguments = Bundle()
            arguments.putParcelable("data", data)
            arguments.putString("referrer", referrer)

            optionSheet.arguments = arguments

            optionSheet.show(fragmentManager, "booking_edit_bottom_sheet")
        }
    }
}
