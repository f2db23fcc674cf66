package model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.res.LayoutIds
import app.ui.binding.ButtonBarBinding3
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that offers a member the password reset: its button hands the request to the screen
 * that showed it, and the sheet closes.
 */
class ForgotPasswordSheet : BottomSheetDialogFragment() {
    private var onSubmit: (() -> Unit)? = null

    fun setOnSubmitListener(listener: () -> Unit) {
        onSubmit = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ButtonBarBinding3>(inflater, LayoutIds.forgot_password_bottomsheet, container, false)
        binding.setClickListener {
            onSubmit?.invoke()
            dismiss()
        }
        return binding.root
    }
}
