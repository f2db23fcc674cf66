package app.ui2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.app.AppCompatDialog

import app.cache.CrashLog
import app.res.AnimRes
import app.res.TextColorRes

abstract class BaseDialogFragment(
    @LayoutRes private val layoutResId: Int
) : AppCompatDialogFragment() {

    private val fragmentName
        get() = javaClass.simpleName

    @CallSuper
    override fun onResume() {
        super.onResume()
        val fragmentName = fragmentName
        CrashLog.logMessage("fragmentName: $fragmentName")
        requireDialog().window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    open fun onViewReady() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses inside the dialog are routed to dismiss instead of the default dialog behavior.
        return object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialogTheme style with style value 0 before the dialog is created; it must
        // run in onCreate so it is set in time.
        setStyle(0, TextColorRes.dialogTheme)
    }

    /**
     * Final so every subclass inflates layoutResId. The inflated view is returned, not
     * attached to the container.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResId, container, false)
    }

    //region res animation loaders

    fun loadEnterAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, AnimRes.enter)
    }

    fun loadExitAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, AnimRes.exit)
    }

    fun loadPopEnterAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, AnimRes.popEnter)
    }

    fun loadPopExitAnimation(context: Context): Animation {
        return AnimationUtils.loadAnimation(context, AnimRes.popExit)
    }

    //endregion
}
