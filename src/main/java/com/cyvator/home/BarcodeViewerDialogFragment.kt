/*
 * Shows a barcode image with its title, number and URL in a dialog that closes on an outside
 * touch. newInstance puts the three strings into the arguments and shows the fragment under a
 * fixed tag. Once the view exists, onViewCreated reads the arguments back into the binding and has
 * Glide load the image. onCreateView only returns the root built by the binding delegate, and
 * dismissDialog closes the dialog.
 */
package com.cyvator.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import app.ui.binding.ItemBaseBinding
import app.res.LayoutIds
import viewbinding.FragmentBindingDelegate
import widget.AppDialog

class BarcodeViewerDialogFragment : DialogFragment() {

  private val binding by FragmentBindingDelegate<ItemBaseBinding>(LayoutIds.dialogHomePageBarcodeViewer)

  override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog {
    return AppDialog(requireContext())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.setItem(this)
    dialog?.setCanceledOnTouchOutside(true)
    populateFromArguments()
  }

  private fun populateFromArguments() {
    with (binding) {
      // A missing title becomes an empty string, but the subtitle and caption receive null when
      // their keys are absent.
      setTitle(arguments?.getString(KEY_TITLE) ?: "")
      setSubtitle(arguments?.getString(KEY_BARCODE_NUMBER))
      setCaption(arguments?.getString(KEY_BARCODE_URL))
      // The same URL string is both the caption text and the image source.
      Glide.with(this@BarcodeViewerDialogFragment).load(arguments?.getString(KEY_BARCODE_URL)).into(icon)
    }
  }

  fun dismissDialog() {
    dismiss()
  }

  companion object {

    fun newInstance(
      title: String,
      barcodeUrl: String,
      barcode: String,
      fragmentManager: FragmentManager
    ): BarcodeViewerDialogFragment {
      val bundle = Bundle()
      bundle.putString(KEY_TITLE, title)
      bundle.putString(KEY_BARCODE_NUMBER, barcode)
      bundle.putString(KEY_BARCODE_URL, barcodeUrl)

      // Arguments are set before show, so they are already present when onViewCreated runs and are
      // kept if the fragment is recreated.
      return BarcodeViewerDialogFragment().apply {
        arguments = bundle
        show(fragmentManager, DIALOG_TAG)
      }
    }

    private const val DIALOG_TAG = "dialog_barcode_viewer"
    private const val KEY_BARCODE_URL = "key_barcode_url"
    private const val KEY_TITLE = "key_title"
    private const val KEY_BARCODE_NUMBER = "key_barcode_number"

  }

}
